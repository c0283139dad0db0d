/*
 * Holds the latest LotteryData for a screen: bind feeds each value from the input's request
 * stream, observed on the main thread, into a state subject that State exposes to readers, while
 * Outputs carries nothing.
 */
package app.bet

import android.app.Application
import app.base.BaseViewModel
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.LotteryData
import io.reactivex.rxjava3.core.Observable as h_2

class LotteryViewModel(
    application: Application,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    private val lotteryState = StateFactory.createStateSubject<LotteryData>()

    fun createOutputs(): Outputs = EmptyOutputs()

    fun createState(): State = object : State {
        override fun getLotteryData(): h_2<LotteryData> = lotteryState
    }

    /**
     * State receives nothing until this is called; the base state is pushed to disposeBag before
     * the subscription is made.
     */
    fun bind(input: Input) {
        disposeBag.onNext(input.getBaseState())
        subscribeObserveMain(input.getLotteryRequests(), ::onLotteryLoaded)
    }

    private fun onLotteryLoaded(it: LotteryData) {
        lotteryState.onNext(it)
    }

    interface Input {
        fun getBaseState(): LifecycleAutoDispose
        fun getLotteryRequests(): h_2<LotteryData>
    }

    interface Outputs

    class EmptyOutputs : Outputs

    interface State {
        fun getLotteryData(): h_2<LotteryData>
    }
}
