/*
 * Shows a tabbed history screen: a ViewPager2 with one HistoryFragment page for each
 * HistoryMasterDataCover the view model emits. An optional OPEN_TYPE intent extra becomes
 * openType, which goes to the view model along with the start, retry and refresh subjects. The
 * view model's outputs rebuild the pager, select a tab and toggle swiping. currentPageIndex keeps
 * the selected page across rebuilds and decides which tab is highlighted.
 */
package com.evneren.perdana4d.module.wallet.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.TabFragmentAdapter
import app.bank.OrderHistoryViewModel
import databinding.ItemTabBinding
import app.binding.TabPagerBinding3
import constant.OpenType
import app.util.createBehaviorSubject
import app.util.createDefaultBehaviorSubject
import app.wallet.history.HistoryFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryActivity : BaseActivity() {

    private lateinit var binding: TabPagerBinding3
    private val viewModel: OrderHistoryViewModel by viewModel()

    private val pageChangeCallback: BehaviorSubject<ViewPager2.OnPageChangeCallback> = createBehaviorSubject()
    private val openType: BehaviorSubject<OpenType> = createBehaviorSubject()
    /**
     * Starts at 0, so the first build opens the first tab; after that, only onPageSelected writes
     * to it.
     */
    private var currentPageIndex: BehaviorSubject<Int> = createDefaultBehaviorSubject(0)
    private var tabMediator: TabLayoutMediator? = null

    override val showBackButton: Boolean
        get() = true

    override val toolbarTitle: String
        get() = getString(R.string.historyList_pageTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // An unknown name makes valueOf throw IllegalArgumentException, which is only logged,
            // so openType then never emits.
            it.getStringExtra("OPEN_TYPE")?.let { type ->
                try {
                    openType.onNext(OpenType.valueOf(type))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        initBinding()
        initViews()

        // Fired after bindInputs because a PublishSubject drops events sent before anything
        // subscribes.
        startEventSubject.onNext(Unit)
    }

    private fun initBinding() {
        binding = TabPagerBinding3.inflate(layoutInflater)

        bindContent(binding)
    }

    private fun initViews() {

        bindViewModel(viewModel)
        bindInputs()
        observeState()
    }

    private fun bindInputs() {
        viewModel.bindInputs(object : OrderHistoryViewModel.HistoryInputs {
            override val initialState get() = disposeBag
            override val refreshEvent: PublishSubject<Unit> = startEventSubject
            override val retryEvent: PublishSubject<Unit> = retryEventSubject
            override val reloadEvent: PublishSubject<Unit> = refreshEventSubject
            override val orderTypeEvent: BehaviorSubject<OpenType> = openType
        })
    }

    private fun observeState() {
        with(viewModel.historyOutputs()) {
            historyList2.subscribeMain { setupViewPager(it) }
            tabIndex2.subscribeMain {
                // Changing currentItem triggers onPageSelected, which updates currentPageIndex and
                // the tab colours.
                binding.viewPager.currentItem = it
            }
            // This only blocks swiping, and tapping a tab still changes the page through the
            // mediator.
            swipeEnabled2.subscribeMain { isSwipeEnabled ->
                binding.viewPager.isUserInputEnabled = isSwipeEnabled
            }
        }
    }

    /**
     * Can run once per historyList2 emission, and each call replaces the adapter, page callback
     * and tab mediator.
     */
    private fun setupViewPager(list: ArrayList<HistoryMasterDataCover>) {
        binding.apply {
            val adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)

            list.forEach {
                adapter.addFragment {
                    // List entries may be null, so the fragment can get a null id.
                    HistoryFragment.newInstance(it?.id)
                }
            }

            // The previous callback and mediator are removed first, otherwise they keep working
            // against the old list and adapter after the swap.
            pageChangeCallback.value?.let { viewPager.unregisterOnPageChangeCallback(it) }
            tabMediator?.detach()

            viewPager.adapter = adapter
            viewPager.offscreenPageLimit = 1

            pageChangeCallback.onNext(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // The position is stored before the loop so the colour check compares
                        // against the new value. For example, selecting page 2 of 3 makes tab 2
                        // colorSecondary and tabs 0 and 1 colorSecondaryDark.
                        currentPageIndex.onNext(position)
                        for (index in 0..<list.size) {
                            val tabView = tabLayout.getTabAt(index)
                            // The custom view is null until the mediator has configured the tab,
                            // and such tabs are skipped.
                            tabView?.customView?.run {
                                findViewById<LinearLayout>(R.id.tabIndicator).setBackgroundColor(
                                    resourceHelper.getColorIf(
                                        condition = index == currentPageIndex.value,
                                        trueColorRes = R.color.colorSecondary,
                                        falseColorRes = R.color.colorSecondaryDark,
                                    )
                                )
                            }
                        }
                    }
                }
            )

            // The value is the callback emitted just above, and it is kept so the next rebuild and
            // onDestroy can unregister it.
            viewPager.registerOnPageChangeCallback(pageChangeCallback.value!!)

            tabMediator = TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, position ->

                val tabBinding = ItemTabBinding.inflate(layoutInflater, tabLayout, false)
                // MATCH_PARENT makes the inflated tab view fill the whole tab.
                tabBinding.rootView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                tabBinding.tabTitle.text = list[position]?.name
                // The initial highlight is applied to the tab's root view, whereas later page
                // changes recolour its tabIndicator child.
                tabBinding.rootView.setBackgroundColor(
                    resourceHelper.getColorIf(
                        condition = position == currentPageIndex.value,
                        trueColorRes = R.color.colorSecondary,
                        falseColorRes = R.color.colorSecondaryDark,
                    )
                )
                tab.customView = tabBinding.rootView
            }.apply { attach() }

            viewPager.offscreenPageLimit = 1
            // Returns to the remembered page without animation, so a rebuild keeps the user on the
            // same index.
            viewPager.setCurrentItem(currentPageIndex.value!!, false)

        }
    }

    /**
     * Removes the last registered page callback along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageChangeCallback.value?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }
}
