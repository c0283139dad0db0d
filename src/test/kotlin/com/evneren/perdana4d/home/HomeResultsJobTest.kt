/*
 * Opens main without logging in and checks the home results pager against the backend's lottery
 * results. There must be one page per result. The first page must show the first draw's name,
 * number1 and number3, with two rows in each of its participation and consolidation lists.
 */
package com.evneren.perdana4d.home

import app.binding.LotteryResultBinding
import app.binding.TabbedPagerBinding
import app.lottery.LotteryResultFragment
import com.evneren.perdana4d.BackendTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeResultsJobTest : BackendTestBase() {

    @Test
    fun theHomePagerShowsEachDrawResultWithItsPrizes() {
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        val pager = bindingOf<TabbedPagerBinding>(home).pager
        assertTrue(idleMainUntil { pager.adapter != null })
        var page: LotteryResultFragment? = null
        assertTrue(idleMainUntil {
            // Each poll forces a layout, so the pager can attach its first page fragment.
            layOut(main.window.decorView)
            page = home.childFragmentManager.fragments.filterIsInstance<LotteryResultFragment>().firstOrNull()
            page?.view != null
        })
        // The count is read after the page exists, so the adapter already holds the results.
        assertEquals(backend.lotteryResults.size, pager.adapter!!.itemCount)
        val draw = backend.lotteryResults.first()
        val result = bindingOf<LotteryResultBinding>(page!!)
        assertTrue(idleMainUntil { result.title.text.toString() == draw["name"] })
        assertEquals(draw["number1"], result.number1.text.toString())
        assertEquals(draw["number3"], result.number3.text.toString())
        // The same fixed count of two rows is expected in both lists.
        assertEquals(2, result.participationList.adapter!!.itemCount)
        assertEquals(2, result.consolidationList.adapter!!.itemCount)
    }
}
