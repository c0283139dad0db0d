/*
 * Runs a non-cancelable dialog for choosing a package, with a rank list above a pager that has one
 * PackageDetailFragment tab per package. The fragment feeds PackageSelectViewModel its signals:
 * rank clicks, proceed-button clicks, the start and retry triggers, and confirmations. It renders
 * the ViewModel's outputs as follows. Package info fills the rank list, and the package list
 * rebuilds the tabs. A refresh output opens a confirm dialog whose positive button feeds
 * confirmEvent back in. A message output closes this dialog. onViewCreated fires startTrigger only
 * after the inputs and subscriptions are bound.
 */
package app.feature.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.TabFragmentAdapter
import app.binding.TabPagerBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.server.response.GetPackageInfoCover
import com.evneren.perdana4d.server.response.Package
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.RankAdapter
import app.util.clicks
import app.util.createEventSubject
import app.util.setScreenRule
import app.util.showCommonDialog
import app.menu.viewmodel.PackageSelectViewModel

class PackageTabsFragment : BaseDialogFragment<TabPagerBinding>() {

    private val viewModel: PackageSelectViewModel by viewModel()
    private val rankAdapter = RankAdapter()
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Emits when the user accepts the confirm dialog; the ViewModel receives it as its submit
     * signal.
     */
    private val confirmEvent = createEventSubject<Unit>()

    companion object {
        fun newInstance(): PackageTabsFragment {
            return PackageTabsFragment().apply { arguments = Bundle().apply {  } }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        // Blocks closing by back press or an outside touch; in this class, only showMessage calls
        // dismiss.
        isCancelable = false
        return TabPagerBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        setScreenRule(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
        startTrigger.onNext(Unit)
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(packageContext)
        // Turns off splitting touches across child views, so two rank rows cannot be pressed at
        // the same moment.
        isMotionEventSplittingEnabled = false
        adapter = rankAdapter
    }

    private fun setupObservers() {
        bindViewModel(viewModel)
        setupViewModelInputs()
        observePackages()
        observeEvents()
    }

    private fun setupViewModelInputs() {
        val binding = binding
        viewModel.bindInput(object : PackageSelectViewModel.PackageSelectInput {
            override val initialState get() = disposeBag
            override val rankSelectionSignal get() = rankAdapter.getClickObservable()
            override val refreshSignal get() = binding.proceedButton.clicks()
            override val reloadSignal get() = startTrigger
            override val retrySignal get() = retryTrigger
            override val submitSignal get() = confirmEvent
        })
    }

    private fun observePackages() = binding.run {
        with(viewModel.packageOutput) {
            bindSubscription(packageInfoSource) { updateRankList(it) }
            // Null entries are dropped before the tabs are built, so tab positions count only
            // non-null packages.
            bindSubscription(packageListSource) { setupTabs(this@run, it.filterNotNullTo(ArrayList())) }
        }
    }

    private fun observeEvents() {
        with(viewModel.messageOutput) {
            bindSubscription(refreshSource) { showConfirmDialog(it) }
            bindSubscription(messageSource) { showMessage(it) }
        }
    }

    private fun updateRankList(pkgInfoCover: GetPackageInfoCover) {
        rankAdapter.setItems(pkgInfoCover.rankList)
    }

    private fun setupTabs(binding: TabPagerBinding, packageList: ArrayList<Package>) = binding.run {
        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        for (pkg in packageList) {
            adapter.addFragment { createPackageFragment(pkg) }
        }
        viewPager.adapter = adapter
        // Detaches any earlier mediator before a new one is attached. Without this, a second
        // package list would leave two mediators bound to the same TabLayout and ViewPager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            onTabConfigured(tab, position)
        }.also { it.attach() }
        viewPager.requestFocus()
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
    }

    private fun showMessage(msg: String) {
        showToast(msg)
        // The loading dialog is hidden before the toast's dialog itself is dismissed, so no loader
        // is left behind.
        dismissLoadingDialog()
        // The message is update-package's success: the choice is saved, so this dialog closes.
        dismiss()
    }

    /**
     * Passes false as the flag, so each tab's detail page hides its textView19 title.
     */
    private fun createPackageFragment(pkg: Package): Fragment =
        PackageDetailFragment.newInstance(pkg, false)

    private fun showConfirmDialog(message: Unit) {
        // The confirm dialog lives in the child fragment manager and cannot be cancelled, so the
        // user leaves it through a button. Only the positive button has a callback, and that
        // callback emits confirmEvent.
        showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                title = getString(R.string.package_info),
                subTitle = getString(R.string.check_package_infomation),
                positiveButtonLabel = getString(R.string.continues),
                negativeButtonLabel = getString(R.string.got_it),
                positiveCallback = { onConfirmed() },
                isCancelable = false,
            ),
        )
    }
    private fun onConfirmed() {
        confirmEvent.onNext(Unit)
    }
}
