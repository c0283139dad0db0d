/*
 * Mirrors the partnership list it is given into listOutputs, forwards close clicks to
 * outputs.closeFragment, and turns a tapped row position into that row's URL on outputs.openLink.
 * Nothing flows until setInputs wires the inputs, and a click can open a link only after the list
 * has emitted at least once.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.Partnership

class PartnershipViewModel(
    app: Application,
    private val screenName: String
) : BaseViewModel(app) {

    override val screenTag: String get() = screenName

    interface Inputs {
        val navigator: LifecycleAutoDispose
        val closeClicks: Observable<Unit>
        val itemClicks: Observable<Int>
        val partnerships: Observable<ArrayList<Partnership>>
    }

    interface Outputs {
        val openLink: Observable<String>
        val closeFragment: Observable<Unit>
    }

    interface ListOutputs {
        val partnerships: Observable<ArrayList<Partnership>>
    }

    private val partnerships = StateFactory.createStateSubject<ArrayList<Partnership>>()
    private val openLink = StateFactory.createEventSubject<String>()
    private val closeFragment = StateFactory.createEventSubject<Unit>()

    val outputs: Outputs = object : Outputs {
        override val openLink: Observable<String>
            get() = this@PartnershipViewModel.openLink
        override val closeFragment: Observable<Unit>
            get() = this@PartnershipViewModel.closeFragment
    }

    val listOutputs: ListOutputs = object : ListOutputs {
        override val partnerships: Observable<ArrayList<Partnership>>
            get() = this@PartnershipViewModel.partnerships
    }

    fun setInputs(input: Inputs) {
        disposeBag.onNext(input.navigator)
        input.partnerships.subscribeObserveMain(partnerships::onNext)
        input.closeClicks.subscribeObserveMain(closeFragment::onNext)
        input.itemClicks.subscribeObserveMain(::onItemClicked)
    }

    /** A partner without a URL opens nothing. */
    private fun onItemClicked(position: Int) {
        // Looks up the position in the last list seen. With two partners, a click on position 5
        // gets null from getOrNull, and a null or empty url also stops the chain, so no event is
        // sent.
        partnerships.value?.getOrNull(position)?.url?.takeIf { it.isNotEmpty() }?.let { openLink.onNext(it) }
    }
}
