/*
 * Shows the wallet home screen: balance text, a balance-visibility eye icon, a list of last
 * transactions and buttons that open the deposit, withdraw, transfer and history screens. Clicks
 * and refresh triggers go to WalletHomeViewModel as one input object, and its state and navigation
 * streams are subscribed back onto the views. Setup order matters: the RecyclerView first, then
 * inputs and outputs, and only then startTrigger to request the first load.
 */
package app.wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bank.WalletHomeViewModel
import app.bank.WalletHomeViewModel.WalletHomeInput
import app.base.LoadState
import app.binding.FragmentWalletBinding
import app.wallet.adapter.LastTransactionsAdapter
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.hide
import app.util.select
import app.util.setVisible
import app.util.CommonUtils.startActivityFromFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.module.wallet.view.activity.DepositActivity
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import com.evneren.perdana4d.module.wallet.view.activity.TransferActivity
import com.evneren.perdana4d.module.wallet.view.activity.WithdrawActivity
import com.evneren.perdana4d.server.response.LastTransactions
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletFragment : BaseFragment<FragmentWalletBinding>() {

    private val viewModel: WalletHomeViewModel by viewModel()
    private val adapter: LastTransactionsAdapter = LastTransactionsAdapter()

    companion object {
        // Builds the fragment with an empty arguments bundle.
        fun newInstance(): WalletFragment {
            val fragment = WalletFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
        // startTrigger is handed to the view model as refreshDeposit in bindViewClicks, so it is
        // emitted only after setupObservers has bound the inputs.
        startTrigger.onNext(Unit)

        viewModel.viewState.subscribeTo(::onRequestStatusChanged)
    }

    /**
     * The adapter is a field that outlives the view, so the RecyclerView's link to it is cleared
     * before the base class tears the view down.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun bindViewClicks() {
        // Each property is a getter, so every read calls clicks() on the current binding again;
        // initialData passes disposeBag, and the four refresh inputs take startTrigger,
        // retryTrigger, refreshTrigger and reloadTrigger.
        viewModel.bindInput(object : WalletHomeInput {
            override val initialData: LifecycleAutoDispose
                get() = disposeBag
            // balanceHidden is driven by taps on refreshImageView, while balanceToggle comes from
            // the visibility icon itself.
            override val balanceHidden
                get() = binding.refreshImageView.clicks()
            override val balanceToggle
                get() = binding.balanceVisibilityImageView.clicks()
            override val withdrawClick
                get() = binding.withdrawLinearLayout.clicks()
            override val historyClick
                get() = binding.historyLinearLayout.clicks()
            override val depositClick
                get() = binding.depositLinearLayout.clicks()
            override val transferClick
                get() = binding.transferLinearLayout.clicks()
            override val refreshDeposit
                get() = startTrigger
            override val refreshWithdraw
                get() = retryTrigger
            override val refreshTransfer
                get() = refreshTrigger
            override val refreshHistory
                get() = reloadTrigger
        })
    }

    private fun observeNavigationEvents() {
        // Each tap stream opens its screen through startActivityFromFragment; the emitted Unit is
        // ignored.
        viewModel.createNavigationEvents().apply {
            depositTap.subscribeTo(::navigateToDeposit)
            withdrawTap.subscribeTo(::navigateToWithdraw)
            transferTap.subscribeTo(::navigateToTransfer)
            historyTap.subscribeTo(::navigateToHistory)
        }
    }

    /**
     * Maps each state stream onto one view; creditTransferEnabled shows or hides the transfer
     * button, not a progress view.
     */
    private fun observeViewState() = viewModel.createState().apply {
        balanceText.subscribeTo { result ->
            showTitle(binding, result)
        }
        balanceVisible.subscribeTo { isVisible ->
            showBalanceVisibilityIcon(binding, isVisible)
        }
        lastTransactions.subscribeTo {
            showLastTransactions(it)
        }
        creditTransferEnabled.subscribeTo {
            setProgressVisibility(binding, it)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // With splitting off, a multi-touch gesture is not divided among several rows, and
            // setHasFixedSize tells the RecyclerView that item changes do not change its own size.
            setMotionEventSplittingEnabled(false)
            setHasFixedSize(true)
            adapter = this@WalletFragment.adapter
        }
    }

    private fun setupObservers() {
        // observeViewModel runs first, then bindInput, and the state and navigation streams are
        // created only after the view model has received its inputs.
        observeViewModel(viewModel)
        bindViewClicks()
        observeViewState()
        observeNavigationEvents()
    }

    private fun navigateToDeposit(unit: Unit) {
        startActivityFromFragment(this@WalletFragment, DepositActivity::class)
    }

    private fun navigateToWithdraw(unit: Unit) {
        startActivityFromFragment(this@WalletFragment, WithdrawActivity::class)
    }

    private fun navigateToTransfer(unit: Unit) {
        startActivityFromFragment(this@WalletFragment, TransferActivity::class)
    }

    private fun navigateToHistory(unit: Unit) {
        startActivityFromFragment(this@WalletFragment, HistoryActivity::class)
    }

    private fun showTitle(binding: FragmentWalletBinding, result: String) {
        binding.title.text = result
    }

    private fun showBalanceVisibilityIcon(binding: FragmentWalletBinding, isVisible: Boolean) {
        // select chooses between ic_eye_normal and ic_eye_disable based on isVisible.
        binding.balanceVisibilityImageView.setImageResource(
            select(
                isVisible,
                R.drawable.ic_eye_normal,
                R.drawable.ic_eye_disable
            )
        )
    }

    private fun showLastTransactions(result: ArrayList<LastTransactions>) {
        adapter.setItems(result)
    }

    private fun setProgressVisibility(binding: FragmentWalletBinding, state: Boolean) {
        binding.transferLinearLayout.setVisible(state)
    }

    private fun onRequestStatusChanged(it: LoadState) {
        // Only SUCCESS hides the loading view; any other state leaves it unchanged.
        if (it == LoadState.SUCCESS) {
            binding.loadingView.hide()
        }
    }
}
