/*
 * Feeds a SpinnerProviderModel from the screen into title and provider-list streams, and a
 * selected index into a selection broadcast followed by a close request. bind must be called
 * before anything flows: it passes the lifecycle object to disposeBag, then subscribes to the
 * model and index relays. The latest model is kept in a state so a selection can read its
 * dropDownType. listOutputs and closeOutput wrap the private states as read-only observables.
 */
package viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.base.SpinnerProviderModel
import com.evneren.perdana4d.base.SpinnerProviderModelListData
import io.reactivex.rxjava3.core.Observable

/**
 * Lists the providers of a passed SpinnerProviderModel with their pool images; a pick posts
 * "SPINNER_SELECTION" with a SpinnerOutputModel on the bus and closes the picker.
 */
class SpinnerProviderViewModel(
    application: Application,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    private val model = StateFactory.createState<SpinnerProviderModel>()
    private val titleText = StateFactory.createState<String>()
    private val titleResId = StateFactory.createState<Int>()
    private val providers = StateFactory.createState<ArrayList<SpinnerProviderModelListData?>>()
    private val closeActivity = StateFactory.createEvent<Unit>()

    /**
     * A function, so each call builds a new wrapper, yet every wrapper reads the same three
     * private states.
     */
    fun listOutputs(): ListOutputs = object : ListOutputs {
        override val titleText: Observable<String> = this@SpinnerProviderViewModel.titleText
        override val titleResId: Observable<Int> = this@SpinnerProviderViewModel.titleResId
        override val providers: Observable<ArrayList<SpinnerProviderModelListData?>> = this@SpinnerProviderViewModel.providers
    }

    fun closeOutput(): CloseOutput = object : CloseOutput {
        override val closeActivity: Observable<Unit> = this@SpinnerProviderViewModel.closeActivity
    }

    fun bind(bindings: Bindings) {
        disposeBag.onNext(bindings.lifecycleAutoDispose())
        bindings.modelRelay().subscribeObserveMain { providerModel ->
            model.onNext(providerModel)
            // A null titleLabel or titleId posts nothing, while providers receives spinnerList for
            // every model.
            providerModel.titleLabel?.let { titleText.onNext(it) }
            providerModel.titleId?.let { titleResId.onNext(it) }
            providers.onNext(providerModel.spinnerList)
        }
        bindings.selectedIndexRelay().subscribeObserveMain { position ->
            val output = SpinnerOutputModel(model.value?.dropDownType, position)
            // Emitted before closeActivity, so receivers of "SPINNER_SELECTION" get the output
            // under "OBJECT" before the close is signalled.
            signalManager.emit("SPINNER_SELECTION") { putExtra("OBJECT", output) }
            closeActivity.onNext(Unit)
        }
    }

    interface Bindings {
        fun lifecycleAutoDispose(): LifecycleAutoDispose
        fun modelRelay(): Observable<SpinnerProviderModel>
        fun selectedIndexRelay(): Observable<Int>
    }

    interface ListOutputs {
        val titleText: Observable<String>
        val titleResId: Observable<Int>
        val providers: Observable<ArrayList<SpinnerProviderModelListData?>>
    }

    interface CloseOutput {
        val closeActivity: Observable<Unit>
    }
}
