/*
 * Drives a paged list of bonus commissions that can be filtered by a start and end date. bind
 * routes each view event stream from BonusCommissionInput to a private handler, and results reach
 * the view through the BonusCommissionOutput and BonusCommissionSelectionOutput wrappers. Every
 * fetch goes through fetchBonusCommissions, which reads the shared isFirstPage, currentPage and
 * pageSize state to request one page. onCommissionsLoaded then advances the page, recomputes the
 * has-more flag and hands the records to updateList. Row selection reads from
 * selectionCommissionList, so it only yields a value once a page has filled that list.
 */
package app.account

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import api.ReferralApi
import app.base.BaseViewModel
import app.base.LoadState
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.BonusCommission
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonBonusCommission
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Function

class BonusCommissionViewModel(
    application: Application,
    private val repository: ReferralApi,
    private val screenName: String
) : BaseViewModel(application) {

    // Interfaces
    interface BonusCommissionInput {
        fun getToolbarState(): LifecycleAutoDispose?
        fun getRefreshEvent(): Observable<Unit>
        fun getNextPageEvent(): Observable<Unit>
        fun getRefreshListEvent(): Observable<Unit>
        fun getRetryEvent(): Observable<Unit>
        fun getPageSelectedEvent(): Observable<Int>
        fun getClearFilterEvent(): Observable<Unit>
        fun getResetFilterEvent(): Observable<Unit>
        fun getClearEndDateInput(): Observable<Unit>
        fun getClearStartDateInput(): Observable<Unit>
        fun getApplyFilterEvent(): Observable<Unit>
        fun getEndDateInput(): Observable<String>
        fun getStartDateInput(): Observable<String>
    }

    /**
     * Each getter hands out the backing subject typed as Observable, so the view can watch the
     * values but cannot push new ones.
     */
    interface BonusCommissionOutput {
        fun getHasMoreState(): Observable<Boolean>
        fun getStartDate(): Observable<String>
        fun getEndDate(): Observable<String>
        fun getEndDateValidation(): Observable<ValidateModel>
        fun getStartDateValidation(): Observable<ValidateModel>
        fun getHistoryCommissionList(): Observable<ArrayList<BonusCommission>>
        fun getCommissionList(): Observable<ArrayList<BonusCommission>>
    }

    interface BonusCommissionSelectionOutput {
        fun getSelectedCommission(): Observable<BonusCommission>
        fun getClearEndDateEvent(): Observable<String>
        fun getClearStartDateEvent(): Observable<String>
    }

    // State Subjects
    private val selectionCommissionList: BehaviorSubject<ArrayList<BonusCommission>> = StateFactory.createState()
    private val commissionList: BehaviorSubject<ArrayList<BonusCommission>> = StateFactory.createState()
    private val historyCommissionList: BehaviorSubject<ArrayList<BonusCommission>> = StateFactory.createState()
    private val selectedCommission = StateFactory.createState<BonusCommission>()

    /**
     * Both dates start as an empty string, which the not-empty mappers treat as invalid, so
     * applying the filter fails validation until each date has been entered.
     */
    private var startDate = StateFactory.createState<String>("")
    private val endDate = StateFactory.createState<String>("")

    private val endDateValidation = StateFactory.createState<ValidateModel>()
    private val startDateValidation = StateFactory.createState<ValidateModel>()

    private val clearStartDateEvent = StateFactory.createEvent<String>()
    private val clearEndDateEvent = StateFactory.createEvent<String>()

    private val resetEvent = StateFactory.createEvent<Unit>()

    override val screenTag: String get() = screenName

    fun createSelectionState(): BonusCommissionSelectionOutput = object : BonusCommissionSelectionOutput {
        override fun getSelectedCommission(): Observable<BonusCommission> = selectedCommission
        override fun getClearEndDateEvent(): Observable<String> = clearEndDateEvent
        override fun getClearStartDateEvent(): Observable<String> = clearStartDateEvent
    }

    fun createBonusCommissionState(): BonusCommissionOutput = object : BonusCommissionOutput {
        // Exposes showEmpty, which onCommissionsLoaded sets to whether another page remains; see
        // the worked example there.
        override fun getHasMoreState(): Observable<Boolean> = showEmpty
        override fun getStartDate(): Observable<String> = startDate
        override fun getEndDate(): Observable<String> = endDate
        override fun getEndDateValidation(): Observable<ValidateModel> = endDateValidation
        override fun getStartDateValidation(): Observable<ValidateModel> = startDateValidation
        override fun getHistoryCommissionList(): Observable<ArrayList<BonusCommission>> = historyCommissionList
        override fun getCommissionList(): Observable<ArrayList<BonusCommission>> = commissionList
    }

    fun bind(input: BonusCommissionInput) {
        input.getToolbarState()?.let { disposeBag.onNext(it) }

        input.getRefreshEvent().subscribeObserveMain { onRefresh(it) }
        input.getNextPageEvent().subscribeObserveMain { onLoadNextPage(it) }
        input.getRefreshListEvent().subscribeObserveMain { onRefreshList(it) }
        input.getRetryEvent().subscribeObserveMain { onRetry(it) }
        input.getClearFilterEvent().subscribeObserveMain { onClearFilter(it) }
        input.getEndDateInput().subscribeObserveMain { onEndDateInput(it) }
        input.getStartDateInput().subscribeObserveMain { onStartDateInput(it) }
        input.getClearEndDateInput().subscribeObserveMain { onClearEndDate(it) }
        input.getClearStartDateInput().subscribeObserveMain { onClearStartDate(it) }
        input.getPageSelectedEvent().subscribeObserveMain { onCommissionSelected(it) }
        input.getResetFilterEvent().subscribeObserveMain { onFilterReset(it) }
        input.getApplyFilterEvent().subscribeObserveMain { onFilterApply(it) }
    }

    /**
     * Both clear handlers only emit an empty string for the view, and the stored date state stays
     * unchanged until the view sends a new value through the date input streams.
     */
    private fun onClearEndDate(unit: Unit) = clearEndDateEvent.onNext("")
    private fun onClearStartDate(unit: Unit) = clearStartDateEvent.onNext("")

    /**
     * Both validations are updated before the combined check, so an empty start date and an empty
     * end date show both error messages at once; a null held value counts as empty.
     */
    private fun validateDates(): Boolean {
        updateEndDateValidation(EndDateNotEmptyMapper.apply(endDate.value ?: ""))

        updateStartDateValidation(StartDateNotEmptyMapper.apply(startDate.value ?: ""))

        return ValidateUtils.isAllValid(arrayListOf(endDateValidation, startDateValidation))
    }

    private fun updateEndDateValidation(
        it: Boolean
    ) {
        endDateValidation.onNext(
            ValidateUtils.createValidateModel(
                bool = it,
                errorStringRes = R.string.validation_empty_end_date
            )
        )
    }

    private fun updateStartDateValidation(
        it: Boolean
    ) {
        startDateValidation.onNext(
            ValidateUtils.createValidateModel(
                bool = it,
                errorStringRes = R.string.validation_empty_start_date
            )
        )
    }

    private object EndDateNotEmptyMapper : Function<String, Boolean> {
        override fun apply(it: String): Boolean = it.isNotEmpty()
    }

    private object StartDateNotEmptyMapper : Function<String, Boolean> {
        override fun apply(it: String): Boolean = it.isNotEmpty()
    }

    /**
     * On a first-page fetch the loading state is raised, the page counter is reset to 1 and the
     * has-more flag is cleared before the request; otherwise the current page number is sent as it
     * stands.
     */
    private fun fetchBonusCommissions() {
        if (isFirstPage.value == true) {
            viewState.onNext(LoadState.LOADING)
            currentPage.onNext(1)
            showEmpty.onNext(false)
        }

        // The same tag is given to the repository call and to request, tying the response to this
        // particular request.
        val uniqueTag = generateUniqueTag()
        repository.getBonusCommission(currentPage.value, pageSize.value, uniqueTag)
            .request({ onCommissionsLoaded(it) }, { onCommissionsError(it) }, uniqueTag = uniqueTag)
    }

    /**
     * Responses without data or commission records are ignored, and if checkListState rejects the
     * list, no page or list state changes.
     */
    private fun onCommissionsLoaded(it: JsonBonusCommission) {
        it.data?.commissionRecords?.let { records ->
            if (!checkListState(records.bonusCommissionList)) return
            // lastPage is held in selectedIndex as an Int and compared below with the next page
            // number.
            records.lastPage?.let { selectedIndex.onNext(it.toInt()) }
            currentPage.value?.let { currentPage.onNext(it + 1) }
            // Example: with lastPage 3 after loading page 1, currentPage becomes 2 and 3 >= 2
            // gives true, so more pages remain; after loading page 3, currentPage becomes 4 and
            // the flag turns false. If lastPage is missing, the previous selectedIndex value is
            // used.
            showEmpty.onNext((selectedIndex.value ?: 0) >= (currentPage.value ?: 0))
            // Null records are dropped before the list is handed to updateList together with the
            // three list subjects.
            records.bonusCommissionList?.filterNotNullTo(ArrayList())?.let {
                it.updateList(commissionList, historyCommissionList, selectionCommissionList)
            }
        }
    }

    private fun onCommissionsError(it: ErrorInfo) {
        handleError(it)
    }

    private fun onRefresh(unit: Unit) {
        fetchBonusCommissions()
    }

    /**
     * The index is a position in selectionCommissionList, and nothing is emitted while that list
     * has not been set.
     */
    private fun onCommissionSelected(index: Int) {
        selectionCommissionList.value?.get(index)?.let { selectedCommission.onNext(it) }
    }

    /**
     * Clears both dates and restarts from the first page without running date validation.
     */
    private fun onFilterReset(unit: Unit) {
        resetEvent.onNext(Unit)
        startDate.onNext("")
        endDate.onNext("")
        isFirstPage.onNext(true)
        fetchBonusCommissions()
    }

    /**
     * An invalid date pair stops here and leaves the previous list and page state untouched, while
     * the validation subjects still carry the error messages.
     */
    private fun onFilterApply(unit: Unit) {
        if (!validateDates()) return
        isFirstPage.onNext(true)
        fetchBonusCommissions()
    }

    private fun onLoadNextPage(unit: Unit) {
        isFirstPage.onNext(true)
        fetchBonusCommissions()
    }

    private fun onRefreshList(unit: Unit) {
        isFirstPage.onNext(true)
        fetchBonusCommissions()
    }

    private fun onRetry(unit: Unit) {
        isFirstPage.onNext(true)
        fetchBonusCommissions()
    }

    /**
     * Unlike the other handlers, this passes false, so the fetch leaves the loading state and page
     * counter as they are and requests the current page.
     */
    private fun onClearFilter(unit: Unit) {
        isFirstPage.onNext(false)
        fetchBonusCommissions()
    }

    private fun onEndDateInput(it: String) {
        endDate.onNext(it)
    }

    private fun onStartDateInput(it: String) {
        startDate.onNext(it)
    }

}
