/*
 * Shows a dialog where a list of packages is paged through in a ViewPager2 linked to a TabLayout,
 * and the title follows the selected page. onCreate copies the name and cover passed to
 * newInstance into the rankKey and packageCover subjects. onViewCreated hands those subjects, the
 * dispose bag and startTrigger to the view model, subscribes to its package list output, and then
 * emits startTrigger. Each package list emission replaces the pager adapter, the page callback and
 * the tab mediator. The replaced callback and mediator are first unregistered or detached.
 */
package app.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.account.PackageListViewModel
import app.base.TabFragmentAdapter
import databinding.PackageTabsBinding
import app.feature.articles.PackageDetailFragment
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ViewExtensions
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.GetPackageInfoCover
import com.evneren.perdana4d.server.response.Package
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.EventSubject
import app.util.StateSubject
import app.util.emit
import app.util.get
import app.util.set
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackageTabsFragment : BaseDialogFragment<PackageTabsBinding>() {

    companion object Factory {
        /**
         * The "STRING" and "OBJECT" keys must match the keys read in onCreate. A null name or
         * cover is stored as null, so the matching subject is never set.
         */
        fun newInstance(packageName: String?, cover: GetPackageInfoCover?): PackageTabsFragment {
            val fragment = PackageTabsFragment()
            val args = Bundle()
            args.putString("STRING", packageName)
            args.putParcelable("OBJECT", cover)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: PackageListViewModel by viewModel()
    private fun bindAll() {
        bindViewModel(viewModel)
        bindCallbacks()
        observePackages()
        loadPackages()
    }

    private fun loadPackages() {
        viewModel.createState()
    }

    /**
     * Holds the package name from the arguments. It stays unset if the argument was missing.
     */
    private var rankKey: StateSubject<String> = StateFactory.create()
    private var packageCover: StateSubject<GetPackageInfoCover> = StateFactory.create()

    private fun bindCallbacks() {
        viewModel.bind(object : PackageListViewModel.PackageListInput {
            override fun getToolbarState(): LifecycleAutoDispose
                = disposeBag
            override fun getRefreshEvent(): EventSubject<Unit>
                = startTrigger
            override fun getCoverEvent(): StateSubject<GetPackageInfoCover>
                = packageCover
            override fun getRankKeyEvent(): StateSubject<String>
                = rankKey
        })
    }



    /**
     * The current callback is kept here so that the next emission and onDestroy can unregister it.
     */
    private val pageChangeListener: StateSubject<ViewPager2.OnPageChangeCallback> =
        StateFactory.create()
    /**
     * The current mediator is kept so that it can be detached before a new adapter is installed.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun observePackages() {
        val binding = binding

        val output = viewModel.createPackageListOutput()
        // Each emission builds a new adapter, callback and mediator, and drops the previous ones.
        bindSubscription(output.getPackageList()) { packages ->

            val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
            packages.forEach { item ->
                adapter.addFragment { createPackageFragment(item) }
            }

            // The old callback holds the previous list. If it stayed registered, it would also
            // fire and could write a title taken from that stale list.
            pageChangeListener.get()?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            // Detaching removes the old mediator's listeners from the pager and its old adapter
            // before that adapter is replaced.
            tabMediator?.detach()
            binding.viewPager.adapter = adapter

            pageChangeListener.set(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A position outside the list gives null, so the title is formatted with a
                    // null name. For example, with 3 packages, position 3 gives null.
                    val item = packages.getOrNull(position)
                    binding.titleText.text = getString(R.string.package_title, item?.name)
                }
            })

            // get() returns the callback that was set just above.
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener.get()!!)

            // Link TabLayout with ViewPager2
            tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, position)
            }.also { it.attach() }

            binding.viewPager.requestFocus()
        }
    }

    private fun createPackageFragment(product: Package?): Fragment {
        return PackageDetailFragment.newInstance(product, showImageLoading = true)
    }


    /**
     * Does nothing, so the tabs are created without any text or icon.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PackageTabsBinding {
        // The container is not passed to inflate, so the layout is inflated without a parent.
        return PackageTabsBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getString("STRING")?.let { rankKey.set(it) }
            // On API 33 and later the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so a value of another type becomes null and packageCover
            // stays unset.
            val cover = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("OBJECT", GetPackageInfoCover::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("OBJECT") as? GetPackageInfoCover
            }
            cover?.let { packageCover.set(it) }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // At this point the binding may no longer be usable. Any exception from reading it or from
        // unregistering is ignored, so that destruction still completes.
        try {
            pageChangeListener.get()?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        } catch (_: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        ViewExtensions.setRequestCode(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAll()
        // Emitted after bindAll, so the view model already holds startTrigger as its refresh event
        // when this fires.
        startTrigger.emit(Unit)
    }
}
