/*
 * Drives a paged transaction-history screen. View inputs bound in bindInput update the order type
 * and date-range states, then call loadHistory, which sends the current filters and page number to
 * WalletApi.getHistory. Each response with rows stores the reported last page, advances
 * currentPage, recomputes the more-pages flag and merges the rows into histories, lastPage and
 * pageHistories. The view reads results through the objects returned by getStateObservables and
 * getDetailEvents. isFirstPage must be set before each loadHistory call, because it decides
 * whether paging restarts at page 1.
 */
package app.bank

import io.reactivex.rxjava3.core.Observable as h_2
import io.reactivex.rxjava3.functions.Function
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.constant.OrderType
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import app.util.ValidateUtils
import android.app.Application
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.data.AppsFlyerData
import com.evneren.perdana4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.perdana4d.server.response.HistoryData
import com.evneren.perdana4d.util.ValidateModel
import java.util.Calendar

/**
 * screenName is supplied by the caller and returned as screenTag.
 */
class HistoryViewModel(
    application: Application,
    private val historyRepository: WalletApi,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Holds the order type sent to getHistory; it also picks the default date range, the
     * item-click route and whether results are tracked.
     */
    private val orderType = StateFactory.createState<String>()
    private val pageHistories = StateFactory.createState<ArrayList<HistoryData>>()
    private val histories = StateFactory.createState<ArrayList<HistoryData>>()
    private val lastPage = StateFactory.createState<ArrayList<HistoryData>>()
    private val detailRequest = StateFactory.createEvent<HistoryDetailBottomModel>()
    /**
     * Both dates start as the empty string, so validateInputs fails until the user enters or
     * defaults a date.
     */
    private val fromDate = StateFactory.createStateWithDefault("")
    private var toDate = StateFactory.createStateWithDefault("")
    private val fromDateError = StateFactory.createState<ValidateModel>()
    private val toDateError = StateFactory.createState<ValidateModel>()
    /**
     * Fires an empty string on a clear click; fromDate keeps its value.
     */
    private val fromDateClear = StateFactory.createEvent<String>()
    private val toDateClear = StateFactory.createEvent<String>()
    private val orderSelected = StateFactory.createEvent<HistoryData>()

    override val screenTag: String get() = screenName
    /**
     * Only the empty string fails this check; a string of spaces passes.
     */
    private object FromDateNotBlank : Function<String, Boolean> {
        override fun apply(rawDate: String): Boolean {
            return !rawDate.isNullOrEmpty()
        }

    }

    private object ToDateNotBlank : Function<String, Boolean> {
        override fun apply(rawDate: String): Boolean {
            return !rawDate.isNullOrEmpty()
        }
    }

    /**
     * Builds a new wrapper on each call, but every wrapper exposes the same underlying streams.
     */
    fun getDetailEvents(): HistoryEvents = object : HistoryEvents {
        override fun selectedOrder(): h_2<HistoryData> = orderSelected
        override fun fromDateReset(): h_2<String> = fromDateClear
        override fun toDateReset(): h_2<String> = toDateClear
        override fun detailRequested(): h_2<HistoryDetailBottomModel> = detailRequest
    }

    fun getStateObservables(): HistoryState = object : HistoryState {
        // isLoading is backed by showEmpty, which loadHistory sets to true while more pages
        // remain.
        override fun isLoading(): h_2<Boolean> = showEmpty
        override fun fromDateText(): h_2<String> = fromDate
        override fun toDateText(): h_2<String> = toDate
        override fun fromDateErrorState(): h_2<ValidateModel> = fromDateError
        override fun toDateErrorState(): h_2<ValidateModel> = toDateError
        override fun pageCount(): h_2<ArrayList<HistoryData>> = lastPage
        override fun histories(): h_2<ArrayList<HistoryData>> = histories
    }

    /**
     * Values are stringified, so a missing user or a null list is logged as the text "null". The
     * page number is read after loadHistory has already advanced it.
     */
    private fun trackOrderHistory(list: ArrayList<HistoryData>?) {
        val perdanaOrderHistoryData: MutableMap<String, String> = HashMap()
        perdanaOrderHistoryData["perdana4d_currency"] = sessionManager.currency.toString()
        perdanaOrderHistoryData["perdana4d_username"] =
            sessionManager.userInfo?.username.toString()
        perdanaOrderHistoryData["perdana4d_page_number"] = currentPage.value.toString()
        perdanaOrderHistoryData["perdana4d_order_type"] = orderType.value.toString()
        perdanaOrderHistoryData["perdana4d_from_date"] = fromDate.value.toString()
        perdanaOrderHistoryData["perdana4d_to_date"] = this.toDate.value.toString()
        perdanaOrderHistoryData["perdana4d_order_history_data"] = list.toString()
        val eventData = AppsFlyerData("order_history", perdanaOrderHistoryData)
        appsFlyerManager.logEvent(eventData)
    }

    /**
     * Takes only the current value of each date, maps it to a non-empty flag and publishes an
     * error model per field. The result is then read back from both error states.
     */
    private fun validateInputs(): Boolean {

        fromDate.take(1).map(FromDateNotBlank).subscribeSimple {
            fromDateError.onNext(
                ValidateUtils.createValidateModel(
                    it,
                    errorStringRes = R.string.preliminary_pls_enter_start_date
                )
            )
        }

        toDate.take(1).map(ToDateNotBlank).subscribeSimple {
            toDateError.onNext(
                ValidateUtils.createValidateModel(
                    it,
                    errorStringRes = R.string.preliminary_pls_enter_end_date
                )
            )

        }

        return ValidateUtils.isAllValid(arrayListOf(fromDateError, toDateError))
    }

    /**
     * With isFirstPage true, this resets paging to page 1 and shows the loading state. Otherwise
     * it requests whatever page currentPage already holds.
     */
    private fun loadHistory() {

        if (isFirstPage.value == true) {
            viewState.onNext(LoadState.LOADING)
            currentPage.onNext(1)
            showEmpty.onNext(false)
        }


        // The same tag goes to the API call and to request, tying this response to its request.
        val tag = generateUniqueTag()

        historyRepository.getHistory(
                orderType.value,
                currentPage.value,
                pageSize.value,
                fromDate.value,
                toDate.value,
                tag
            ).request(
            onSuccess = {
                val data = it.data

                if (checkListState(data?.history?.data)) {

                    // The server's last page number is kept in selectedIndex for the more-pages
                    // check below.
                    data?.history?.lastPage?.let { it1 ->
                        selectedIndex.onNext(
                            it1.toInt()
                        )
                    }

                    // Advances to the next page after a success. For example, loading page 1 with
                    // a last page of 3 sets currentPage to 2, and the flag becomes 3 >= 2, true.
                    // After page 3 it becomes 3 >= 4, false.
                    currentPage.value?.let {
                        currentPage.onNext(it.plus(1))
                    }

                    // true while the last page is not below the page to load next
                    showEmpty.onNext(
                        (selectedIndex.value ?: 0) >= (currentPage.value ?: 0)
                    )

                    data?.history?.data?.let { listData ->
                        listData.updateList(histories, lastPage, pageHistories)
                    }
                    // Only ORDER results are sent to AppsFlyer.
                    if (orderType.value == OrderType.ORDER.value) {
                        trackOrderHistory(data?.history?.data)
                    }
                }
            },
            onError = { error -> handleError(error) },
            uniqueTag = tag
        )
    }

    /**
     * One-off navigation and reset signals for the view.
     */
    interface HistoryEvents {
        fun selectedOrder(): h_2<HistoryData>
        fun fromDateReset(): h_2<String>
        fun toDateReset(): h_2<String>
        fun detailRequested(): h_2<HistoryDetailBottomModel>
    }

    /**
     * Long-lived screen state streams for the view to render.
     */
    interface HistoryState {
        fun isLoading(): h_2<Boolean>
        fun fromDateText(): h_2<String>
        fun toDateText(): h_2<String>
        fun fromDateErrorState(): h_2<ValidateModel>
        fun toDateErrorState(): h_2<ValidateModel>
        fun pageCount(): h_2<ArrayList<HistoryData>>
        fun histories(): h_2<ArrayList<HistoryData>>
    }

    /**
     * Streams the view supplies to bindInput; each drives one handler there.
     */
    interface ViewInputs {
        fun getHeaderState(): LifecycleAutoDispose

        fun onDefaultDateClick(): h_2<Unit>
        fun onRefreshClick(): h_2<Unit>
        fun onSearchClick(): h_2<Unit>
        fun onResetClick(): h_2<Unit>
        fun onItemClick(): h_2<Int>
        fun onCloseClick(): h_2<Unit>
        fun onClearAllClick(): h_2<Unit>
        fun onClearFromClick(): h_2<Unit>
        fun onClearToClick(): h_2<Unit>
        fun onApplyClick(): h_2<Unit>


        // Two-way Data Form Action
        fun fromDateChanges(): h_2<String>
        fun orderTypeChanges(): h_2<String>
        fun toDateChanges(): h_2<String>
    }

    // Input Subscription
    fun bindInput(input: ViewInputs): Unit = with(input) {
        // The header's lifecycle object is handed to disposeBag.
        disposeBag.onNext(getHeaderState())

        subscribeObserveMain(orderTypeChanges()) { type ->
            orderType.onNext(type)
        }

        // ORDER and HIT default to today for both dates. Other types span thirty days back from
        // today through today. Either way, paging restarts at page 1.
        subscribeObserveMain(onDefaultDateClick()) {
            if (orderType.value == OrderType.ORDER.value || orderType.value == OrderType.HIT.value) {
                // formatDate receives the current time in whole seconds here, and a Date object in
                // the other branch.
                val localDate =
                    TextFormatUtils.formatDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd")
                fromDate.onNext(localDate)
                toDate.onNext(localDate)
            } else {
                val startDateCal = Calendar.getInstance()
                startDateCal.add(Calendar.DAY_OF_YEAR, -30)
                // Format both dates
                val newFromDate =
                    TextFormatUtils.formatDate(startDateCal.time, "yyyy-MM-dd")
                val newToDate =
                    TextFormatUtils.formatDate(Calendar.getInstance().time, "yyyy-MM-dd")
                // Update the date fields
                fromDate.onNext(newFromDate)
                toDate.onNext(newToDate)
            }
            isFirstPage.onNext(true)
            loadHistory()
        }

        // Refresh, search and reset all restart paging at page 1 with the current filters; none of
        // them clears the dates.
        subscribeObserveMain(onRefreshClick()) {
            isFirstPage.onNext(true)
            loadHistory()
        }

        subscribeObserveMain(onSearchClick()) {
            isFirstPage.onNext(true)
            loadHistory()
        }

        subscribeObserveMain(onResetClick()) {
            isFirstPage.onNext(true)
            loadHistory()
        }

        // getOrNull skips indexes outside the loaded list. ORDER rows go to orderSelected; other
        // types open a detail model that carries the type.
        subscribeObserveMain(onItemClick()) { index ->
            histories.value?.getOrNull(index)?.let { historyItem ->
                if (orderType.value == OrderType.ORDER.value) {
                    orderSelected.onNext(historyItem)
                } else {
                    detailRequest.onNext(HistoryDetailBottomModel(orderType.value, historyItem))
                }
            }
        }

        // Unlike the other triggers, this one keeps the current page number, so it loads the next
        // page instead of restarting at page 1.
        subscribeObserveMain(onCloseClick()) {
            isFirstPage.onNext(false)
            loadHistory()
        }

        // Clears both dates and reloads with empty date filters, skipping validation.
        subscribeObserveMain(onClearAllClick()) {
            toDate.onNext("")
            fromDate.onNext("")

            isFirstPage.onNext(true)
            loadHistory()

        }

        // Only emits the reset event; the fromDate state changes only if the view sends a new
        // value through fromDateChanges.
        subscribeObserveMain(onClearFromClick()) {
            fromDateClear.onNext("")
        }

        subscribeObserveMain(onClearToClick()) {
            toDateClear.onNext("")
        }

        subscribeObserveMain(toDateChanges()) { date ->
            toDate.onNext(date)
        }

        subscribeObserveMain(fromDateChanges()) { date ->
            fromDate.onNext(date)
        }

        // Reloads only when both dates are non-empty.
        subscribeObserveMain(onApplyClick()) {
            if (validateInputs()) {
                isFirstPage.onNext(true)
                loadHistory()
            }
        }

        // A BO_REFRESH signal reloads from page 1 only for WITHDRAW or DEPOSIT types; other
        // signals and other types are ignored.
        signalManager.events.subscribeObserveMain { (action, _) ->
            if (action == "BO_REFRESH") {
                val typeCheck =
                    orderType.value == OrderType.WITHDRAW.value || orderType.value == OrderType.DEPOSIT.value
                if (typeCheck) {
                    isFirstPage.onNext(true)
                    loadHistory()
                }
            }
        }

    }
}
