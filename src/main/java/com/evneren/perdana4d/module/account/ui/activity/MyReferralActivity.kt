/*
 * Shows the referral area as three fragment pages in a ViewPager2, linked to a TabLayout with
 * TabLayoutMediator and drawn with custom tab views. selectedTabState holds the selected position,
 * starting at 0. configureTab uses it to colour each tab as it is created, and the page-change
 * callback recolours all tabs on every selection. The callback is kept in pageListenerState so the
 * same instance can be unregistered in onDestroy.
 */
package com.evneren.perdana4d.module.account.ui.activity

import app.base.TabFragmentAdapter
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MessageBinding2
import databinding.ReferralBinding
import enums.ReferralTab
import app.fragments.BonusListFragment
import app.fragments.ReferralFragment
import app.fragments.UserListFragment
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.TabItem
import app.util.createState
import app.util.createStateWithDefault

class MyReferralActivity : BaseActivity() {
    private lateinit var binding: ReferralBinding

    /**
     * Keeps the registered callback so onDestroy can remove exactly that instance.
     */
    private val pageListenerState: BehaviorSubject<ViewPager2.OnPageChangeCallback> =
        createState()
    /**
     * Starts at 0 so the first tab is drawn as selected before any page callback fires.
     */
    private val selectedTabState: BehaviorSubject<Int> =
        createStateWithDefault(0)

    override val toolbarTitle: String get() =
        getString(R.string.my_referral)

    override val showBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTabs()
        startEventSubject.onNext(Unit)
    }

    private fun setupTabs() {
        binding = ReferralBinding.inflate(layoutInflater)

        // The list order sets both the page order and the tab order, and configureTab reads titles
        // from this list by pager position.
        val tabs = arrayListOf(
            TabItem(
                ReferralTab.REFERRAL_INFO.tabKey,
                getString(R.string.my_referral),
                ReferralFragment.newInstance()
            ),
            TabItem(
                ReferralTab.REFERRAL_INFO.tabKey,
                getString(R.string.referred_users),
                UserListFragment.create()
            ),
            TabItem(
                ReferralTab.MY_REWARDS.tabKey,
                getString(R.string.my_rewards),
                BonusListFragment.newInstance()
            )
        )

        val adapter = TabFragmentAdapter(
            supportFragmentManager,
            lifecycle
        )
        // Only tabs with a non-null fragment add a page, so pager positions match indexes in tabs
        // only while every TabItem has a fragment.
        tabs.forEach { tab -> tab.fragment?.let { adapter.addFragment { asFragment(it) } } }

        // Remembers the selected page and recolours every tab's background
        pageListenerState.onNext(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The state is updated before the loop so each comparison sees the new position.
                // Selecting page 2 gives tab 2 tab_background_color and tabs 0 and 1
                // grey_tab_color.
                selectedTabState.onNext(position)
                // A tab with no custom view yet, or a missing tab, is skipped.
                tabs.forEachIndexed { i, _ ->
                    binding.tabLayout.getTabAt(i)?.customView?.let { customView ->
                        customView.findViewById<LinearLayout>(R.id.contentLayout)
                            .setBackgroundColor(
                                resourceHelper.getColorIf(
                                    selectedTabState.value == i,
                                    R.color.tab_background_color,
                                    R.color.grey_tab_color
                                )
                            )
                    }
                }
            }
        })

        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current one alive off-screen.
        binding.viewPager.offscreenPageLimit = 1
        bindContent(binding)

        // The callback was pushed into pageListenerState earlier in this method, so the value is
        // non-null here.
        binding.viewPager.registerOnPageChangeCallback(pageListenerState.value!!)
        // attach runs after the adapter is set and calls configureTab for each page position to
        // build that tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(this, binding, tabs, tab, position)
        }.attach()
    }

    // Builds the custom view of one tab, coloured by whether it is selected
    private fun configureTab(
        activity: MyReferralActivity,
        binding: ReferralBinding,
        tabs: ArrayList<TabItem>,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Inflated against tabLayout for its layout parameters, but not attached; the tab takes
        // the view through customView.
        val messageBinding = MessageBinding2.inflate(activity.layoutInflater, binding.tabLayout, false)
        messageBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        messageBinding.messageText.text = tabs[position].title
        messageBinding.contentLayout.setBackgroundColor(
            activity.resourceHelper.getColorIf(
                activity.selectedTabState.value == position,
                R.color.tab_background_color,
                R.color.grey_tab_color
            )
        )
        tab.customView = messageBinding.root
    }

    private fun asFragment(fragment: Fragment): Fragment = fragment

    override fun onDestroy() {
        super.onDestroy()
        // The value is null only if setupTabs never pushed a callback, in which case there is
        // nothing to unregister.
        pageListenerState.value?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }
}
