/*
 * Lists bonus commissions with paging and a date-range filter, and opens a detail sheet for a
 * tapped row. onViewCreated attaches the recycler first and then wires the view model: inputs are
 * bound before the output state objects are created and subscribed. Trigger relays from the base
 * class, the adapter's selection and the two date relays feed the view model. Its outputs replace
 * or append list items, set the date fields and their errors, and ask for date pickers. The
 * pickers write back into the date relays, closing the loop. Each time the page becomes visible,
 * startTrigger is fired as the refresh event.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.BonusCommissionViewModel
import app.adapter.BonusCommissionAdapter
import app.binding.RefreshRecyclerBinding
import app.binding.SpinnerCardBinding
import app.paging.PagingScrollListener
import app.util.LongCallback
import app.util.StateFactory
import app.util.throttleClicks
import app.util.TextFormatUtils
import app.util.getValidateLabel
import app.util.ViewExtensions
import app.util.show
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.server.response.BonusCommission
import com.evneren.perdana4d.util.ValidateModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.accept

class BonusListFragment : BaseFragment<RefreshRecyclerBinding>() {

    companion object {
        fun newInstance(): BonusListFragment {
            return BonusListFragment()
        }
    }

    private val viewModel: BonusCommissionViewModel by viewModel()
    /**
     * The same adapter instance is handed to the recycler, the scroll listener and the selection
     * input, so reassigning this var after setup would leave them on the old one.
     */
    private var adapter = BonusCommissionAdapter()

    /**
     * Both relays only ever receive picker dates formatted as yyyy-MM-dd and are passed to the
     * view model as the start and end date inputs.
     */
    private var startDateRelay = StateFactory.create<String>()
    private var endDateRelay = StateFactory.create<String>()

    // ========= UI init =========
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With splitting off, a second finger's touch is not dispatched to another row while
            // one row is being touched.
            isMotionEventSplittingEnabled = false
            adapter = this@BonusListFragment.adapter
            // reloadTrigger is shared: the scroll listener gets it here, and it is also passed to
            // the view model as the clear-filter event.
            addOnScrollListener(PagingScrollListener(this@BonusListFragment.adapter, reloadTrigger))
        }
    }

    // ========= Lifecycle / Binding =========
    private fun bindViewModel() {
        observeViewModel(viewModel)
        bindInputs()
        bindFormOutputs()
        bindCommissionOutputs()
    }

    private fun bindInputs() {
        val filterBinding = binding.includedFilterBinding
        val resetFilterButton = filterBinding.resetButton
        val applyFilterButton = filterBinding.searchButton
        viewModel.bind(object : BonusCommissionViewModel.BonusCommissionInput {
            override fun getToolbarState() = disposeBag
            override fun getRefreshEvent() = startTrigger
            override fun getNextPageEvent() = resumeTrigger
            override fun getRefreshListEvent() = refreshTrigger
            override fun getRetryEvent() = retryTrigger
            // Row taps reach the view model through selectedIndex and come back as
            // getSelectedCommission, which opens the detail sheet.
            override fun getPageSelectedEvent() = adapter.selectedIndex
            override fun getClearFilterEvent() = reloadTrigger
            // Reset uses a throttle window of 0 while apply uses 250, so repeated apply taps are
            // thinned but reset taps are not.
            override fun getResetFilterEvent() = resetFilterButton.throttleClicks(0L)
            override fun getApplyFilterEvent() = applyFilterButton.throttleClicks(250L)

            override fun getStartDateInput() = startDateRelay
            override fun getEndDateInput() = endDateRelay

            // Taps on a date field go to the view model, which answers with a label on
            // getClearEndDateEvent or getClearStartDateEvent. That label opens the matching
            // picker.
            override fun getClearEndDateInput() = filterBinding.toDateEditText.getThrottleClick()
            override fun getClearStartDateInput() = filterBinding.fromDateEditText.getThrottleClick()
        })
    }

    private fun bindCommissionOutputs() {
        val outputs = viewModel.createSelectionState()

        outputs.getSelectedCommission()
            .subscribeTo { commission ->
                val bottom = BonusCommissionFragment.newInstance(commission)
                // The sheet is added through childFragmentManager, so it is owned by this fragment
                // rather than by the activity.
                bottom.show(childFragmentManager)
            }

        outputs.getClearEndDateEvent()
            .subscribeTo { showEndDatePicker(it) }
        outputs.getClearStartDateEvent()
            .subscribeTo { showStartDatePicker(it) }
    }

    /**
     * The picked time is formatted and pushed into startDateRelay. From there it reaches the view
     * model as the start date input. Future dates cannot be picked.
     */
    private fun showStartDatePicker(label: String) {
        ViewExtensions.showDatePicker(
            context = packageContext,
            label = label,
            callback = object : LongCallback {
                override fun onTime(time: Long) {
                    startDateRelay.accept(TextFormatUtils.formatDate(time, "yyyy-MM-dd"))
                }
            },
            isFutureDateAllowed = false
        )
    }

    /**
     * Mirrors showStartDatePicker but feeds endDateRelay, the end date input.
     */
    private fun showEndDatePicker(label: String) {
        ViewExtensions.showDatePicker(
            context = packageContext,
            label = label,
            callback = object : LongCallback {
                override fun onTime(time: Long) {
                    endDateRelay.accept(TextFormatUtils.formatDate(time, "yyyy-MM-dd"))
                }
            },
            isFutureDateAllowed = false
        )
    }

    private fun bindFormOutputs() {
        val filterBinding = binding.includedFilterBinding
        val outputs = viewModel.createBonusCommissionState()

        outputs.getEndDate().subscribeTo { setEndDateText(filterBinding, it) }
        outputs.getStartDate().subscribeTo { setStartDateText(filterBinding, it) }

        // getCommissionList replaces the adapter contents for a fresh load, while
        // getHistoryCommissionList appends further pages.
        outputs.getCommissionList().subscribeTo { showBonusList(it) }
        outputs.getHistoryCommissionList().subscribeTo { appendBonusList(it) }

        // The boolean is forwarded unchanged to the adapter.
        outputs.getHasMoreState().subscribeTo { setSubmitEnabled(it) }

        // getValidateLabel turns the validation model into the label applied to the same view that
        // shows the date text.
        outputs.getEndDateValidation().subscribeTo { showEndDateError(filterBinding, it) }
        outputs.getStartDateValidation().subscribeTo { showStartDateError(filterBinding, it) }
    }

    // ----------- UI mappers ----------
    private fun setEndDateText(binding: SpinnerCardBinding, text: String) {
        // The end date is shown in toDateEditText, and its error label goes to the same view. Keep
        // the text setter and the error setter on one view.
        binding.toDateEditText.setEditTextText(text)
    }

    private fun setStartDateText(binding: SpinnerCardBinding, text: String) {
        // The start date and its error both use fromDateEditText.
        binding.fromDateEditText.setEditTextText(text)
    }

    /**
     * setItems replaces the current rows, unlike addItems in appendBonusList.
     */
    private fun showBonusList(items: ArrayList<BonusCommission>) {
        adapter.setItems(items)
    }

    private fun appendBonusList(items: ArrayList<BonusCommission>) {
        adapter.addItems(items)
    }

    private fun setSubmitEnabled(hiddenSubmit: Boolean) {
        adapter.setSubmitEnabled(hiddenSubmit)
    }

    private fun showEndDateError(binding: SpinnerCardBinding, validate: ValidateModel) {
        binding.toDateEditText.applyValidation(getValidateLabel(validate))
    }

    private fun showStartDateError(binding: SpinnerCardBinding, validate: ValidateModel) {
        binding.fromDateEditText.applyValidation(getValidateLabel(validate))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler gets its adapter before any output is subscribed, so the first list
        // emission has somewhere to land.
        setupRecyclerView()
        bindViewModel()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Fires on every change to visible, not only the first, so returning to this page reloads
        // the list.
        if (menuVisible) startTrigger.accept(Unit)
    }
}
