/*
 * Shows a paged history list under a date filter header and connects the view to a
 * HistoryViewModel resolved through Koin. An optional search string given at creation goes into
 * searchText in onCreate, before onViewCreated builds the adapter from it. setupList has to run
 * before the bindings, because the view model's item-click input reads historyAdapter. Dates
 * picked in the date pickers flow into the fromDate and toDate subjects. Those subjects are handed
 * to the view model as input streams, so each pick reaches the filter.
 */
package app.wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.bank.HistoryViewModel
import app.binding.RefreshListBinding
import app.paging.PagingScrollListener
import app.util.StateSubject
import app.util.DateSelectedListener
import app.util.clicks
import app.util.createStateSubject
import app.util.formatDate
import app.util.getInputArgument
import app.util.showBottomSheet
import app.util.showDatePicker
import app.util.toActivity
import app.util.toValidateLabelFor
import app.wallet.adapter.HistoryAdapter
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class HistoryFragment : BaseFragment<RefreshListBinding>() {
    private lateinit var historyAdapter: HistoryAdapter

    
        /**
         * NONE skips locking, so the first access has to stay on one thread; here it comes from
         * the view lifecycle methods. Keying the view model to this fragment's viewModelStore
         * keeps it across configuration changes.
         */
        private val viewModelLazy: Lazy<HistoryViewModel> = lazy(LazyThreadSafetyMode.NONE) {
            resolveViewModel(
                HistoryViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null
            )
        }
    

    /**
     * Seeded from the "STRING" argument; setupList reads its current value once, falling back to
     * "" when nothing was pushed.
     */
    private val searchText: StateSubject<String> = createStateSubject()
    /**
     * Receives each picked date as a "yyyy-MM-dd" string; fromDate below works the same way.
     */
    private var toDate: StateSubject<String> = createStateSubject()
    private var fromDate: StateSubject<String> = createStateSubject()
    companion object {
        
        // The input may be null; onCreate pushes it into searchText only when it is present.
        fun newInstance(input: String?): HistoryFragment {
            val args = Bundle()
            args.putString("STRING", input)
            val fragment = HistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
    // region view lifecycle
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding{
        return RefreshListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInputArgument<String>("STRING")?.let {
            searchText.onNext(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupScreen()
    }

    /**
     * Every report of visibility emits startTrigger again, not just the first one. The view model
     * receives the same subject as onDefaultDateClick.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            startTrigger.onNext(Unit)
        }
    }
    // endregion

    // region setups
    
    private fun bindInputs() {
        binding.run {
            // region setup filtering
            includedHeader.run {
                // The base fragment's triggers are mapped onto the view model's input names as
                // written. For example, reloadTrigger becomes onCloseClick, and
                // PagingScrollListener in setupList fires that same subject.
                viewModel().bindInput(object : HistoryViewModel.ViewInputs {
                    override fun getHeaderState() = this@HistoryFragment.disposeBag

                    // Reads historyAdapter, which setupList has already initialized by the time
                    // setupScreen calls this.
                    override fun onItemClick() = historyAdapter.getClickObservable()

                    override fun onClearAllClick() = clicks(resetButton, 0L)

                    override fun onClearFromClick() = clicks(fromDateEditText, 0L)

                    override fun onClearToClick() = clicks(toDateEditText, 0L)

                    override fun onApplyClick() = clicks(searchButton, 250L)

                    override fun toDateChanges() = toDate

                    override fun orderTypeChanges() = searchText

                    override fun onDefaultDateClick() = this@HistoryFragment.startTrigger

                    override fun onCloseClick() = this@HistoryFragment.reloadTrigger

                    override fun onResetClick() = this@HistoryFragment.resumeTrigger

                    override fun onSearchClick() = this@HistoryFragment.retryTrigger

                    override fun onRefreshClick() = this@HistoryFragment.refreshTrigger

                    override fun fromDateChanges() = fromDate
                })
            }
            // endregion
        }
    }

    private fun bindOutputs() = viewModel().getDetailEvents().run{

        // region Detail Bottom Sheet
        detailRequested()
            .subscribeTo {
                HistoryDetailBottomFragment.newInstance(it)
                    .showBottomSheet(childFragmentManager)
            }
        // endregion

        // region Date pickers, the picked date is pushed into the date subject
        fromDateReset()
            .subscribeTo {
                // The picker opens with the value emitted by fromDateReset. The chosen millis are
                // formatted and pushed into fromDate, which goes back to the view model as
                // fromDateChanges.
                showDatePicker(requireContext(), it, object : DateSelectedListener {
                    override fun onDateSelected(time: Long) {
                        fromDate.onNext(time.formatDate("yyyy-MM-dd"))
                    }
                }, false)
            }

        toDateReset()
            .subscribeTo {
                showDatePicker(requireContext(), it, object : DateSelectedListener {
                    override fun onDateSelected(time: Long) {
                        toDate.onNext(time.formatDate("yyyy-MM-dd"))
                    }
                }, false)
            }
        // endregion

        selectedOrder()
            .subscribeTo {
                // The emitted order is passed to OrderDetailActivity under the "OBJECT" extra.
                this@HistoryFragment.toActivity(OrderDetailActivity::class) {
                    this.putExtra("OBJECT", it)
                }
            }
    }

    private fun bindListOutputs() {
        viewModel().getStateObservables().run{

            // Each histories emission replaces the adapter's contents.
            histories().subscribeTo {
                historyAdapter.setItems(it)
            }

            // Values from pageCount go to addItems, so they are appended to the list rather than
            // replacing it.
            pageCount().subscribeTo {
                historyAdapter.addItems(it)
            }

            // The adapter's selectable flag follows the loading state exactly.
            isLoading().subscribeTo {
                historyAdapter.selectable = it
            }

            // region Bind the Date string to the textView
            binding.run {
                includedHeader.run{
                    toDateText().subscribeTo {
                        toDateEditText.setEditTextText(it)
                    }

                    fromDateText().subscribeTo {
                        fromDateEditText.setEditTextText(it)
                    }

                    fromDateErrorState().subscribeTo {
                        // The error state is turned into a label by toValidateLabelFor before it
                        // is shown on the field.
                        fromDateEditText.applyValidation(this@HistoryFragment.toValidateLabelFor(it))
                    }

                    toDateErrorState().subscribeTo {
                        toDateEditText.applyValidation(this@HistoryFragment.toValidateLabelFor(it))
                    }
                }
            }
            // endregion
        }
    }
    // endregion

    
    private fun viewModel() = viewModelLazy.value
    private fun setupList() {
        // The adapter gets only the search text present at this moment; later searchText emissions
        // do not reach it through this constructor.
        historyAdapter = HistoryAdapter(searchText.value ?: "")
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // With splitting off, a multi-touch gesture cannot be dispatched to two rows at once.
            setMotionEventSplittingEnabled(false)
            adapter = historyAdapter
            // asks for the next page when the list is scrolled near its end
            addOnScrollListener(
                PagingScrollListener(historyAdapter, reloadTrigger)
            )
        }
    }
    private fun setupScreen() {
        // region setup ViewModel
        observeViewModel(viewModel())

        // Inputs are bound first, then the list and event outputs, all after observeViewModel has
        // been given the same view model.
        bindInputs()
        bindListOutputs()
        bindOutputs()

        // endregion
    }
}
