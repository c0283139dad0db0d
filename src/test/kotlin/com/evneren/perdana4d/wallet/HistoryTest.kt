/*
 * Exercises the history screen's tabs: paging, reloading a tab when it is shown again, the detail
 * sheet and the date search checks. withdrawals seeds the backend with n pending withdrawals dated
 * today, and openTab starts the screen on an OPEN_TYPE and waits for the visible tab whose STRING
 * argument matches the view name. Lists are read through the tab's binding, and requests through
 * the backend's last "history" call, whose query holds page, item_per_page and view.
 */
package com.evneren.perdana4d.wallet

import android.content.Intent
import app.binding.HistoryDetailBottomBinding
import app.binding.RefreshListBinding
import app.binding.TabPagerBinding3
import app.wallet.history.HistoryDetailBottomFragment
import app.wallet.history.HistoryFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

class HistoryTest : WalletTestBase() {

    /**
     * id_label runs from 100001 to 100000 + count, so each row has a distinct label to check.
     */
    private fun withdrawals(count: Int) = (1..count).forEach { n ->
        backend.transactions += mapOf("id" to "$n", "id_label" to "${100000 + n}", "user_id" to account.id, "view" to "withdraw",
            "type" to "withdrawal", "transaction_type" to "debit", "amount" to 50.0, "status" to "pending", "status_type" to 0,
            "bank_name" to "Maybank", "bank_acc_no" to "1234567890", "bank_holder_name" to "Amy",
            "created_at" to "${LocalDate.now()} 10:00:00", "date" to LocalDate.now().toString())
    }

    private fun openTab(type: String, view: String): HistoryFragment {
        val activity = start<HistoryActivity>(Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("OPEN_TYPE", type))
        var tab: HistoryFragment? = null
        assertTrue(idleMainUntil {
            tab = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>()
                .firstOrNull { it.arguments?.getString("STRING") == view && it.isMenuVisible }
            tab?.view != null
        })
        return tab!!
    }

    @Test
    fun withdrawHistoryPagesTwentyAtATimeAndATapOpensTheDetailSheet() {
        logIn()
        withdrawals(25)
        val tab = openTab("WITHDRAW_ORDER", "withdraw")
        val list = tab.binding<RefreshListBinding>().recyclerView
        assertTrue(idleMainUntil { list.adapter!!.itemCount >= 20 })
        // With 25 seeded rows the first page holds 20, so a second page must be fetched.
        assertEquals("20", backend.lastRequest("history")!!.requestUrl!!.queryParameter("item_per_page"))

        // Laid out at 800 pixels and scrolled far past its end, which makes the list ask for page
        // 2.
        list.scrollDown()
        assertTrue(idleMainUntil { backend.lastRequest("history")!!.requestUrl!!.queryParameter("page") == "2" && list.adapter!!.itemCount >= 25 })

        list.tapRow(0)
        var sheet: HistoryDetailBottomFragment? = null
        assertTrue(idleMainUntil { sheet = tab.childFragmentManager.fragments.filterIsInstance<HistoryDetailBottomFragment>().firstOrNull(); sheet?.view != null })
        // Row 0 shows 100025, the label of the 25th withdrawal, so the last seeded row comes
        // first.
        assertEquals("100025", sheet!!.binding<HistoryDetailBottomBinding>().l.text.toString())
    }

    @Test
    fun comingBackToATabReloadsItsFirstPage() {
        logIn()
        withdrawals(25)
        val tab = openTab("WITHDRAW_ORDER", "withdraw")
        val list = tab.binding<RefreshListBinding>().recyclerView
        assertTrue(idleMainUntil { list.adapter!!.itemCount >= 20 })
        val pager = tab.requireActivity().binding<TabPagerBinding3>().viewPager
        val withdrawPage = pager.currentItem
        // Moves to another page so the withdraw tab goes out of view; the next history request
        // must be for another view.
        pager.currentItem = if (withdrawPage == 0) 1 else 0
        assertTrue(idleMainUntil { backend.lastRequest("history")!!.requestUrl!!.queryParameter("view") != "withdraw" })
        pager.currentItem = withdrawPage
        assertTrue(idleMainUntil { backend.lastRequest("history")!!.requestUrl!!.queryParameter("view") == "withdraw" })
        // After coming back, the tab asks for page 1 again rather than going on from page 2.
        assertEquals("1", backend.lastRequest("history")!!.requestUrl!!.queryParameter("page"))
    }

    @Test
    fun searchWithoutDatesShowsBothDateErrors() {
        logIn()
        val header = openTab("WITHDRAW_ORDER", "withdraw").binding<RefreshListBinding>().includedHeader
        // The date fields start filled, so reset is needed before the empty case can be tested.
        assertTrue(idleMainUntil { header.fromDateEditText.getEditTextText().isNotEmpty() })
        header.resetButton.performClick()
        assertTrue(idleMainUntil { header.fromDateEditText.getEditTextText().isEmpty() })
        header.searchButton.performClick()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(idleMainUntil { header.fromDateEditText.error() == app.getString(R.string.preliminary_pls_enter_start_date) })
        assertEquals(app.getString(R.string.preliminary_pls_enter_end_date), header.toDateEditText.error())
    }
}
