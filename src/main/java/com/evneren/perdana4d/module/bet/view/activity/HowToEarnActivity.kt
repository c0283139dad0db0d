/*
 * Pages through three PrizeSummaryFragment screens, for indices 0 to 2, with a ViewPager2 and a
 * mediated TabLayout. setupView inflates the binding and prepares the page callback.
 * setupViewPager then fills the adapter and registers that callback, so it depends on setupView
 * running first. Reaching index 2 switches the skip label to "done" and its alternate color. A tap
 * on the label finishes the activity either way, and onDestroy detaches the callback.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.TabFragmentAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.TabPagerBinding4
import app.lottery.PrizeSummaryFragment
import app.util.CommonUtils
import app.util.setDebouncedOnClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HowToEarnActivity : BaseActivity() {
    private lateinit var binding: TabPagerBinding4
    private lateinit var viewPager2Callback: ViewPager2.OnPageChangeCallback

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        setupView()
        setupViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This binding names its pager "pager", unlike the viewPager field in the other how-to
        // screens.
        binding.pager.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    private fun setupView() {
        binding = TabPagerBinding4.inflate(layoutInflater)
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 2 is the last of the three pages created in setupViewPager, so the check
                // must track that page count.
                val lastPage = position == 2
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
        setDebouncedOnClickListener(binding.skipTextView) {
            finish()
        }
        bindContent(binding)
    }

    private fun setupViewPager() {
        val viewPager = binding.pager

        val tabLayout = binding.tabLayout
        val adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
        for (i in 0 until 3) {
            adapter.addFragment { PrizeSummaryFragment.newInstance(i) }
        }
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(viewPager2Callback)
        // The configuration lambda ignores both tab and position, so tabs stay unlabeled.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, _: Int -> }
            .attach()
    }

    override val toolbarTitle: String get() {
        return getString(R.string.how_to_earn)
    }

    override val showBackButton: Boolean get() {
        return true
    }
}
