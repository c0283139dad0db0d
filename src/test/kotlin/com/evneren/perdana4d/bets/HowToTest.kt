/*
 * Opens each of the four how-to screens in turn under Robolectric and checks that its pager holds
 * the expected number of pages, then taps skip and expects the screen to finish. bindingOf<Any>
 * leaves the binding type open. The pager is therefore found by reflection as the first public
 * field of type ViewPager2, and the skip view by the field name skipTextView.
 */
package com.evneren.perdana4d.bets

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.evneren.perdana4d.module.bet.view.activity.HowToBetActivity
import com.evneren.perdana4d.module.bet.view.activity.HowToBetThreeActivity
import com.evneren.perdana4d.module.bet.view.activity.HowToBetTwoActivity
import com.evneren.perdana4d.module.bet.view.activity.HowToEarnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HowToTest : BetsTestBase() {

    @Test
    fun eachHowToShowsItsPagesAndSkipCloses() {
        for ((type, pages) in listOf(HowToBetActivity::class.java to 6, HowToBetTwoActivity::class.java to 9,
            HowToBetThreeActivity::class.java to 6, HowToEarnActivity::class.java to 3)) {
            val screen: Activity = Robolectric.buildActivity(type).setup().get()
            val binding = bindingOf<Any>(screen)
            // first throws if no public field has the ViewPager2 type, which fails the test for
            // that screen.
            val pager = binding.javaClass.fields.first { it.type == ViewPager2::class.java }.get(binding) as ViewPager2
            // The screen's simple name is the failure message, so a failing pass of the loop names
            // the screen.
            assertEquals(type.simpleName, pages, pager.adapter!!.itemCount)
            (binding.javaClass.getField("skipTextView").get(binding) as View).performClick()
            // idleMainUntil runs the main looper while it waits for isFinishing, and the assertion
            // fails if it reports false.
            assertTrue(type.simpleName, idleMainUntil { screen.isFinishing })
        }
    }
}
