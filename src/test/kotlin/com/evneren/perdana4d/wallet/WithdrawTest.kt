/*
 * Tests withdrawing to the account's saved bank and the errors the amount field shows. withBank
 * adds bank 7 to the logged-in account, and each test waits for the bank list to hold that one row
 * before typing an amount.
 */
package com.evneren.perdana4d.wallet

import app.binding.ItemFormBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import com.evneren.perdana4d.module.wallet.view.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class WithdrawTest : WalletTestBase() {

    private fun withBank() {
        account.banks += mapOf("id" to "7", "bank_name" to "Maybank", "bank_acc_no" to "1234567890", "bank_holder_name" to "Amy")
    }

    @Test
    fun withdrawToTheFirstBankOpensTheWithdrawHistory() {
        logIn(balance = 300.0)
        withBank()
        val withdraw = start<WithdrawActivity>()
        val b = withdraw.binding<ItemFormBinding>()
        assertTrue(idleMainUntil { b.recyclerView.adapter!!.itemCount == 1 })
        b.spinner.type("100")
        b.submitButton.performClick()
        assertEquals("WITHDRAW_ORDER", started(HistoryActivity::class.java.name).getStringExtra("OPEN_TYPE"))
        assertTrue(backend.lastRequest("withdrawal")!!.body.readUtf8().contains("\"user_bank_id\":\"7\""))
        // 300 minus the 100 withdrawn.
        assertEquals(200.0, account.balance, 0.001)
    }

    @Test
    fun anEmptyAmountIsRequiredAndTheServersAmountErrorShowsOnTheField() {
        logIn(balance = 300.0)
        withBank()
        val b = start<WithdrawActivity>().binding<ItemFormBinding>()
        assertTrue(idleMainUntil { b.recyclerView.adapter!!.itemCount == 1 })
        b.submitButton.performClick()
        assertTrue(idleMainUntil { b.spinner.error() == RuntimeEnvironment.getApplication().getString(R.string.field_required_error) })
        // Only a POST counts, so a request of another method to the same path does not fail this
        // check.
        assertNull(backend.lastRequest("withdrawal")?.takeIf { it.method == "POST" })
        b.spinner.type("20")
        b.submitButton.tapAgain()
        // 20 is refused by the backend, and its message, which contains "between", is shown on the
        // field.
        assertTrue(idleMainUntil { b.spinner.error()?.contains("between") == true })
        b.spinner.type("1000")
        b.submitButton.tapAgain()
        assertTrue(idleMainUntil { b.spinner.error() == "Insufficient balance" })
        // Neither refused request changed the balance.
        assertEquals(300.0, account.balance, 0.001)
    }
}
