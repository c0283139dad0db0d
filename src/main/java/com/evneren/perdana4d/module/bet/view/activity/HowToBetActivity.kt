/*
 * Shows six StepFragment pages in a ViewPager2 with tab indicators and a skip label that turns
 * into a finish label on the last page. setupViews must run before setupPager because the page
 * callback it creates is registered there, and onDestroy unregisters the same callback.
 */
package com.evneren.perdana4d.module.bet.view.activity

import app.base.TabFragmentAdapter
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabPagerSecondaryBinding
import app.lottery.StepFragment
import app.util.ifElse
import app.util.setOnClick

class HowToBetActivity : BaseActivity() {

    private lateinit var binding: TabPagerSecondaryBinding

    /**
     * Assigned in setupViews and used in setupPager and onDestroy.
     */
    private lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback

    override val showBackButton: Boolean get() {
        return true
    }

    override val toolbarTitle: String get() {
        return getString(R.string.how_to_play)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        setupPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun setupViews() {
        binding = TabPagerSecondaryBinding.inflate(layoutInflater)

        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 5 is the last of the six pages added for indices 0..5 in setupPager, so
                // changing that loop requires changing this check.
                val isLast = position == 5
                binding.skipTextView.text =
                    getString(ifElse(isLast, R.string.finish, R.string.skip))
                // The label colour switches with the same isLast flag: dark blue on the last page,
                // orange otherwise.
                binding.skipTextView.setTextColor(
                    resourceHelper.getColorIf(
                        isLast,
                        R.color.dark_blue,
                        R.color.orange
                    )
                )
            }
        }

        // Whether the label reads skip or finish, a tap simply closes the screen.
        binding.skipTextView.setOnClick {
            finish()
        }

        bindContent(binding)
    }

    private fun setupPager() {
        val adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)

        for (index in 0..5) {
            // Each page is added as a factory lambda, so the fragment for an index is built by the
            // adapter rather than here.
            adapter.addFragment { StepFragment.newInstance(index) }
        }

        binding.pager.run {
            this.adapter = adapter
            registerOnPageChangeCallback(pageChangeListener)
        }

        // The empty configure block leaves each tab without text; attach links the tab strip to
        // the pager so tabs and pages stay in step.
        TabLayoutMediator(
            binding.tabLayout, binding.pager
        ) { tab, position -> }.attach()
    }
}
