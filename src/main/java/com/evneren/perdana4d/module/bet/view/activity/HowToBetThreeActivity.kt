/*
 * Shows six swipeable LevelFragment pages, for indices 0 to 5, in a ViewPager2 with a TabLayout
 * kept in step by TabLayoutMediator. setupView builds the binding and the page-change callback,
 * and setupViewPager registers that callback, so they must run in that order. On the final page
 * the callback turns the skip label into "done" with another color, and tapping the label closes
 * the screen. onDestroy unregisters the callback.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.TabFragmentAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.TabTextPagerBinding
import app.lottery.LevelFragment
import app.util.CommonUtils
import app.util.setDebouncedOnClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HowToBetThreeActivity : BaseActivity() {
    private lateinit var binding: TabTextPagerBinding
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
        binding = TabTextPagerBinding.inflate(layoutInflater)
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 5 is the last of the six pages added in setupViewPager, so this number
                // must change with that page count.
                val lastPage = position == 5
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
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        val adapter = TabFragmentAdapter(
            supportFragmentManager, lifecycle
        )
        for (i in 0 until 6) {
            // Each loop pass has its own i, so the factory for page i builds the fragment for that
            // index.
            adapter.addFragment { LevelFragment.newInstance(i) }
        }
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(viewPager2Callback)
        // The tab setup lambda is empty, so tabs get no text and act only as position markers.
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
