/*
 * Loads order-history master data and tells a tabbed screen which tab to show and whether swiping
 * between pages is allowed. Refresh, retry and reload all run the same loadHistory call. On
 * success the list is published and the tab index comes from the last order type received. Named
 * signals on the shared event bus switch swiping on or off. bindInputs must be called first, and
 * it also hands the screen's lifecycle to disposeBag.
 */
package app.bank

import android.app.Application
import android.content.Intent
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.IntentEventBus
import io.reactivex.rxjava3.core.Observable
import constant.OpenType
import app.util.StateFactory
import app.util.LifecycleAutoDispose
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.HistoryMasterDataCover
import com.evneren.perdana4d.server.response.JsonHistoryMasterData

class OrderHistoryViewModel(
        application: Application,
        private val repository: WalletApi,
        private val signalManager: IntentEventBus,
        private val screenName: String
    ) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    // selected order type
    private val orderType = StateFactory.stateSubject<OpenType>()


    private val historyList =
        StateFactory.stateSubject<ArrayList<HistoryMasterDataCover>>()
    private val tabIndex =
        StateFactory.stateSubject<Int>()

    private val swipeEnabled =  StateFactory.stateSubject<Boolean>()

    fun historyOutputs(): HistoryOutputs = object : HistoryOutputs {
        // These vals are set once when the object is built and hold the subjects themselves.
        override val historyList2: Observable<ArrayList<HistoryMasterDataCover>> = historyList
        override val tabIndex2: Observable<Int> = tabIndex
        override val swipeEnabled2: Observable<Boolean> = swipeEnabled
    }

    private fun onOrderTypeChanged(type: OpenType) {
        orderType.onNext(type)
    }

    /**
     * Any other signal name leaves swipeEnabled unchanged.
     */
    private fun onSwipeCommand(pair: Pair<String, Intent?>) {
        val name = pair.first
        if (name == "ENABLE_VIEW_PAGER_SWIPE") {
            swipeEnabled.onNext(true)
        } else if (name == "DISABLE_VIEW_PAGER_SWIPE") {
            swipeEnabled.onNext(false)
        }
    }


    private fun onRefreshRequested(it: Unit) = loadHistory()
    private fun onRetryRequested(it: Unit) = loadHistory()
    private fun onReloadRequested(it: Unit) = loadHistory()

    private fun loadHistory() {
        // Uses LoadState.LOADING, where the add-bank submit uses DISPLAY_LOADING.
        viewState.onNext(LoadState.LOADING)

        val tag = generateUniqueTag()
        repository.getHistoryMasterData(tag).request(
            ::onLoadSuccess,
            ::onLoadError,
            uniqueTag = tag
        )
    }

    private fun onLoadSuccess(it: JsonHistoryMasterData) {
        // With null data the list keeps its old value, but the tab index below is still emitted.
        it.data?.let {
            historyList.onNext(it)
        }

        // orderType is read when the load completes, so a type must arrive first. For example
        // WITHDRAW_ORDER gives 1, and no type or any other type gives -1.
        tabIndex.onNext(when(orderType.value) {
            OpenType.HISTORY_ORDER -> 2
            OpenType.USER_TRANSFER_ORDER -> 4
            OpenType.WITHDRAW_ORDER -> 1
            else -> -1
        })
    }

    private fun onLoadError(err: ErrorInfo) {
        // The return value of handleError is ignored, since there are no fields to mark.
        handleError(err)
    }

    fun bindInputs(input: HistoryInputs) {
        // Passes the screen's lifecycle object into disposeBag before the subscriptions below are
        // made.
        input.initialState.let { disposeBag.onNext(it) }

        // refresh / retry / reload from the screen
        subscribeObserveMain(input.refreshEvent, ::onRefreshRequested)
        subscribeObserveMain(input.retryEvent, ::onRetryRequested)
        subscribeObserveMain(input.reloadEvent, ::onReloadRequested)
        subscribeObserveMain(input.orderTypeEvent, ::onOrderTypeChanged)


        // incoming signals
        subscribeObserveMain(signalManager.events, ::onSwipeCommand)
    }




    // ===== Contracts =====

    interface HistoryInputs {
        val initialState: LifecycleAutoDispose

        val refreshEvent: Observable<Unit>
        val retryEvent: Observable<Unit>
        val reloadEvent: Observable<Unit>
        val orderTypeEvent: Observable<OpenType>

    }

    interface HistoryOutputs {
        val historyList2: Observable<ArrayList<HistoryMasterDataCover>>
        val tabIndex2: Observable<Int>
        val swipeEnabled2: Observable<Boolean>

    }
}
