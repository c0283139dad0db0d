/*
 * Tests the credit transfer screen: sending by mobile number, sending to a downline passed in the
 * intent, and the checks on empty fields. Each test logs in with a balance of 100; the first two
 * register a second user through the backend and read both accounts' balances after submit.
 */
package com.evneren.perdana4d.wallet

import android.content.Intent
import app.binding.ItemSpinnerBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import com.evneren.perdana4d.module.wallet.view.activity.TransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TransferTest : WalletTestBase() {

    @Test
    fun transferByMobileMovesTheCreditAndOpensTheTransferHistory() {
        logIn(balance = 100.0)
        val bob = backend.register("bob", "60199999", "123456")
        val transfer = start<TransferActivity>()
        val b = transfer.binding<ItemSpinnerBinding>()
        // Only the local part is typed; the registered "60199999" matches it with the mobile code
        // "60" set at log in.
        b.spinnerSecond.type("199999")
        b.spinnerFirst.type("40")
        b.transferButton.performClick()
        // On success the screen opens the history on its user-transfer tab and finishes.
        assertEquals("USER_TRANSFER_ORDER", started(HistoryActivity::class.java.name).getStringExtra("OPEN_TYPE"))
        assertTrue(transfer.isFinishing)
        assertEquals(40.0, bob.balance, 0.001)
        // 100 minus the 40 sent.
        assertEquals(60.0, account.balance, 0.001)
    }

    @Test
    fun transferToADownlineHidesTheMobileFieldAndSendsItsId() {
        logIn(balance = 100.0)
        val bob = backend.register("bob", "60199999", "123456", referrer = account)
        // A STRING extra with the downline's id makes the screen hide the mobile field and send
        // that id as target_id.
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferActivity::class.java).putExtra("STRING", "${bob.id}")
        val b = start<TransferActivity>(intent).binding<ItemSpinnerBinding>()
        assertEquals(android.view.View.GONE, b.spinnerSecond.visibility)
        b.spinnerFirst.type("25")
        b.transferButton.performClick()
        assertTrue(idleMainUntil { bob.balance == 25.0 })
        assertTrue(backend.lastRequest("transfer-user-wallet")!!.body.readUtf8().contains("\"target_id\":\"${bob.id}\""))
    }

    @Test
    fun emptyMobileAndAmountAreRefusedBeforeAnyRequest() {
        logIn(balance = 100.0)
        val b = start<TransferActivity>().binding<ItemSpinnerBinding>()
        b.transferButton.performClick()
        val app = RuntimeEnvironment.getApplication()
        // Both errors are awaited together, and no transfer request may have been sent.
        assertTrue(idleMainUntil { b.spinnerSecond.error() != null && b.spinnerFirst.error() != null })
        assertEquals(app.getString(R.string.error_amount), b.spinnerSecond.error())
        assertEquals(app.getString(R.string.error_phone), b.spinnerFirst.error())
        assertNull(backend.lastRequest("transfer-user-wallet"))
    }
}
