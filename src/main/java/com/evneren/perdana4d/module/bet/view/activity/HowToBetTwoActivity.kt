/*
 * Presents nine PrizeTierFragment pages, for indices 0 to 8, in a ViewPager2 linked to a
 * TabLayout. The binding and the page-selection callback are created in setupView before
 * setupViewPager registers the callback on the pager. Each selection recomputes the skip label: on
 * index 8 it reads "done" in one color, and elsewhere "skip" in another. Tapping it closes the
 * screen, and the callback is removed in onDestroy.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.TabFragmentAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.TabTextPagerAltBinding
import app.lottery.PrizeTierFragment
import app.util.CommonUtils
import app.util.setDebouncedOnClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HowToBetTwoActivity : BaseActivity() {
    private lateinit var binding: TabTextPagerAltBinding
    private lateinit var viewPager2Callback: ViewPager2.OnPageChangeCallback

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        setupView()
        setupViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    private fun setupView() {
        binding = TabTextPagerAltBinding.inflate(layoutInflater)
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 8 is the final index of the nine pages built by the loop in setupViewPager, so
                // both numbers must be kept in step.
                val lastPage = position == 8
                binding.skipTextView.text =
                    getString(CommonUtils.select(lastPage, R.string.done, R.string.skip))
                binding.skipTextView.setTextColor(
                    resourceHelper.getColorIf(
                        lastPage,
                        R.color.greenA1,
                        R.color.greenAA
                    )
                )
            }
        }
        // The label finishes the activity whether it currently reads "skip" or "done".
        setDebouncedOnClickListener(binding.skipTextView) { finish() }
        bindContent(binding)
    }

    private fun setupViewPager() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        val adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
        for (i in 0 until 9) {
            adapter.addFragment { PrizeTierFragment.newInstance(i) }
        }
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(viewPager2Callback)
        // No tab text or icon is set, so the mediator only creates one tab per adapter page.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
        }.attach()
    }

    override val toolbarTitle: String get() {
        return getString(R.string.how_to_bet)
    }

    override val showBackButton: Boolean get() {
        return true
    }
}
