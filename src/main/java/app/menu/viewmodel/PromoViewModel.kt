/*
 * Republishes one click stream as an exposed event and swallows another. bindInput subscribes
 * clickEvents to a no-op and forwards each clickEvent emission to the subject behind
 * events.clicks; outputs holds no state.
 */
package app.menu.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.util.StateFactory
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable as h_2

/**
 * 促销页面 ViewModel
 */
class PromoViewModel(
    application: Application,
    private val screenName: String,
) : BaseViewModel(application) {

    public override val screenTag: String get() = screenName

    // Events outputs
    private val clickEvents = StateFactory.createEvent<Unit>()

    val events: PromoEvents
        get() = object : PromoEvents {
            // Hands out the subject itself, typed as PublishSubject, so holders of events can also
            // push into it.
            override val clicks: PublishSubject<Unit> = clickEvents
        }

    /**
     * Returns a new empty object on every read.
     */
    val outputs: PromoOutputs
        get() = PromoEmptyOutputs() // 无状态输出

    fun bindInput(input: PromoInput) {
        subscribeObserveMain(input.clickEvents) { ignoreClick(it) }
        input.clickEvent.subscribeObserveMain { clickEvents.onNext(Unit) }
    }

    private fun ignoreClick(it: Unit) {
        // 不做处理
    }

    // region Abstract Interfaces

    interface PromoInput {
        val clickEvents: h_2<Unit>
        val clickEvent: h_2<Unit>
    }

    interface PromoEvents {
        val clicks: h_2<Unit>
    }

    interface PromoOutputs {

    }

    class PromoEmptyOutputs : PromoOutputs

    // endregion
}
