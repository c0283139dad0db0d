/*
 * Opens the Wallet tab of the main screen the way a user does and checks the balance masking, the
 * transaction list and the entries to deposit and transfer. openWallet waits for the CMS data and
 * the first fragment before tapping Wallet, then waits for the wallet fragment's view. The
 * transfer entry follows the home answer's toggle, which each test sets through the backend's
 * creditTransferToggle.
 */
package com.evneren.perdana4d.wallet

import android.view.View
import app.binding.FragmentWalletBinding
import databinding.ActivityMainBinding
import app.wallet.history.WalletFragment
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.module.wallet.view.activity.DepositActivity
import com.evneren.perdana4d.module.wallet.view.activity.TransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletHomeTest : WalletTestBase() {

    /** Starts the main screen and taps its Wallet tab, as the user does. */
    private fun openWallet(): FragmentWalletBinding {
        val main = start<MainActivity>()
        // The main screen settles on its Home tab once the CMS data is in; the user taps Wallet after that.
        assertTrue(idleMainUntil { backend.lastRequest("cms-data") != null && main.supportFragmentManager.fragments.isNotEmpty() })
        main.binding<ActivityMainBinding>().walletLayout.performClick()
        var wallet: WalletFragment? = null
        assertTrue(idleMainUntil { wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().firstOrNull(); wallet?.view != null })
        return wallet!!.binding<FragmentWalletBinding>()
    }

    @Test
    fun walletTabShowsMaskedBalanceRevealsItListsTransactionsAndOpensDeposit() {
        logIn(balance = 250.0)
        backend.transactions += mapOf("id" to "1", "user_id" to account.id, "view" to "deposit", "type" to "deposit",
            "transaction_type" to "credit", "amount" to 250.0, "status" to "approved", "created_at" to "2026-12-16 10:00:00")
        val b = openWallet()
        // The balance starts masked as "MYR *****", and the one seeded transaction makes one row.
        assertTrue(idleMainUntil { b.title.text.toString() == "MYR *****" && b.recyclerView.adapter!!.itemCount == 1 })
        assertEquals("home", backend.lastRequest("home")?.path?.substringAfterLast("/"))

        b.balanceVisibilityImageView.performClick()
        assertTrue(idleMainUntil { b.title.text.contains("250") })
        // tapAgain waits out the click throttle so this tap hides the balance again.
        b.balanceVisibilityImageView.tapAgain()
        assertTrue(idleMainUntil { b.title.text.toString() == "MYR *****" })

        b.depositLinearLayout.performClick()
        started(DepositActivity::class.java.name)
    }

    @Test
    fun transferEntryShowsOnlyWhileTheHomeToggleIsOnAndOpensTransfer() {
        logIn()
        // Set before opening, so the first home answer turns the transfer entry off.
        backend.creditTransferToggle = false
        val b = openWallet()
        // The balance is asked for only after the home answer has set the toggle.
        assertTrue(idleMainUntil { b.title.text.toString() == "MYR *****" })
        assertEquals(View.GONE, b.transferLinearLayout.visibility)

        backend.creditTransferToggle = true
        // Refresh asks for home again, and the new answer turns the entry on.
        b.refreshImageView.performClick()
        assertTrue(idleMainUntil { b.transferLinearLayout.visibility == View.VISIBLE })
        b.transferLinearLayout.performClick()
        started(TransferActivity::class.java.name)
    }
}
