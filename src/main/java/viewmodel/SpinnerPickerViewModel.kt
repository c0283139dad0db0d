/*
 * Turns a SpinnerModel from the screen into title and list streams, and a clicked position into a
 * selection broadcast followed by a close request. Nothing flows until setCallback is called,
 * which hands the callback's lifecycle host to disposeBag and then subscribes to its model and
 * click streams. The latest model is kept in a state so a click can read its dropDownType. uiState
 * and finishEvents expose the private states read-only.
 */
package viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the list of a passed SpinnerModel; a pick posts "SPINNER_SELECTION" with a
 * SpinnerOutputModel on the bus and closes the picker.
 */
class SpinnerPickerViewModel(
    application: Application,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    private val model = StateFactory.createState<SpinnerModel>()
    private val titleText = StateFactory.createState<String>()
    private val titleRes = StateFactory.createState<Int>()
    private val spinnerList = StateFactory.createState<ArrayList<SpinnerModelListData?>>()
    private val finish = StateFactory.createEvent<Unit>()

    /**
     * Built once with the view model, so every read returns the same object over the same streams.
     */
    val uiState: UiState = object : UiState {
        override val titleText: Observable<String> = this@SpinnerPickerViewModel.titleText
        override val titleRes: Observable<Int> = this@SpinnerPickerViewModel.titleRes
        override val spinnerList: Observable<ArrayList<SpinnerModelListData?>> = this@SpinnerPickerViewModel.spinnerList
    }

    val finishEvents: FinishEvents = object : FinishEvents {
        override val finish: Observable<Unit> = this@SpinnerPickerViewModel.finish
    }

    fun setCallback(callback: Callback) {
        disposeBag.onNext(callback.getLifecycleHost())
        callback.getModelObservable().subscribeObserveMain { spinnerModel ->
            model.onNext(spinnerModel)
            // A null titleLabel or titleId posts nothing to its stream, whereas spinnerList is
            // posted for every model.
            spinnerModel.titleLabel?.let { titleText.onNext(it) }
            spinnerModel.titleId?.let { titleRes.onNext(it) }
            spinnerList.onNext(spinnerModel.spinnerList)
        }
        callback.getClickObservable().subscribeObserveMain { position ->
            val output = SpinnerOutputModel(model.value?.dropDownType, position)
            // The broadcast goes out before finish, so a receiver gets the output under the
            // "OBJECT" key before the picker is told to close.
            signalManager.emit("SPINNER_SELECTION") { putExtra("OBJECT", output) }
            finish.onNext(Unit)
        }
    }

    interface Callback {
        fun getLifecycleHost(): LifecycleAutoDispose
        fun getClickObservable(): Observable<Int>
        fun getModelObservable(): Observable<SpinnerModel>
    }

    interface UiState {
        val titleText: Observable<String>
        val titleRes: Observable<Int>
        val spinnerList: Observable<ArrayList<SpinnerModelListData?>>
    }

    interface FinishEvents {
        val finish: Observable<Unit>
    }
}
