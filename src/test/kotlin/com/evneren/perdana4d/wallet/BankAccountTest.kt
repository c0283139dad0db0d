/*
 * Drives the add-bank flow of the withdraw screen and the remove-bank flow of the profile screen
 * through their real views, then checks what reached the backend and what the account holds.
 * openAddBank logs in, waits for the withdraw form to show its masked balance, taps the add-bank
 * button and waits for the sheet's view, so each add-bank test starts from a sheet that is laid
 * out. Every check waits with idleMainUntil, because the screens react on the main looper after
 * the backend has answered.
 */
package com.evneren.perdana4d.wallet

import androidx.fragment.app.DialogFragment
import app.binding.FragmentAddBankBinding
import app.binding.ItemFormBinding
import app.binding.ScreenContentBinding
import app.wallet.history.AddBankFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.account.ui.activity.ProfileActivity
import com.evneren.perdana4d.module.wallet.view.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class BankAccountTest : WalletTestBase() {
    /**
     * Read on each use, so it is always the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openAddBank(): Pair<ItemFormBinding, AddBankFragment> {
        logIn()
        val withdraw = start<WithdrawActivity>()
        val form = withdraw.binding<ItemFormBinding>()
        // The masked caption appears only once the withdraw screen has loaded, so a tap before
        // that could reach a form that is not ready.
        assertTrue(idleMainUntil { form.caption.text.toString() == "MYR *****" })
        form.addBankButton.performClick()
        var sheet: AddBankFragment? = null
        // The sheet is looked up inside the wait because the fragment manager adds it after the
        // click; a non-null view means the sheet has been created.
        assertTrue(idleMainUntil { sheet = withdraw.supportFragmentManager.fragments.filterIsInstance<AddBankFragment>().firstOrNull(); sheet?.view != null })
        return form to sheet!!
    }

    @Test
    fun addBankFromWithdrawPicksTheBankSendsItAndReloadsTheList() {
        val (form, sheet) = openAddBank()
        val b = sheet.binding<FragmentAddBankBinding>()
        b.bankNameInput.findViewById<android.view.View>(R.id.customEditText).performClick()
        // Tapping the bank field opens the picker screen; it is started from the captured intent
        // and its row 2 is tapped, which must fill the field with "Public Bank".
        start<SpinnerPickerActivity>(started(SpinnerPickerActivity::class.java.name)).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pickerRecyclerView).tapRow(2)
        assertTrue(idleMainUntil { b.bankNameInput.getEditTextText() == "Public Bank" })
        b.accountNumberInput.type("5550001234")
        b.accountNameInput.type("Amy Tan")
        b.addBankButton.performClick()

        // Both must hold: the list reloads to one bank and the sheet removes itself.
        assertTrue(idleMainUntil { form.recyclerView.adapter!!.itemCount == 1 && !sheet.isAdded })
        val body = backend.lastRequest("add-bank")!!.body.readUtf8()
        // The field shows "Public Bank" while the body's bank_name is "3", so what is sent is not
        // the shown label.
        assertTrue(body, body.contains("\"bank_name\":\"3\"") && body.contains("\"bank_acc_no\":\"5550001234\""))
        assertEquals("Amy Tan", account.banks.single()["bank_holder_name"])
    }

    @Test
    fun emptyBankFieldsAreRefusedBeforeAnyRequest() {
        val b = openAddBank().second.binding<FragmentAddBankBinding>()
        b.addBankButton.performClick()
        // Waits on the last field's error, then checks all three messages and that no add-bank
        // request went out.
        assertTrue(idleMainUntil { b.accountNameInput.error() != null })
        assertEquals(app.getString(R.string.error_enter_bank_name), b.bankNameInput.error())
        assertEquals(app.getString(R.string.error_enter_bank_account_no), b.accountNumberInput.error())
        assertEquals(app.getString(R.string.error_enter_holder_name), b.accountNameInput.error())
        assertNull(backend.lastRequest("add-bank"))
    }

    @Test
    fun removeFromProfileAsksThenRemovesTheBank() {
        logIn()
        account.banks += mapOf("id" to "7", "bank_name" to "Maybank", "bank_acc_no" to "1234567890", "bank_holder_name" to "Amy")
        val profile = start<ProfileActivity>()
        val list = profile.binding<ScreenContentBinding>().list
        // The row's action layout opens a confirm dialog; nothing is removed until Remove is
        // tapped in it.
        list.rowHolder(0).itemView.findViewById<android.view.View>(R.id.actionLayout).performClick()
        var dialog: DialogFragment? = null
        assertTrue(idleMainUntil { dialog = profile.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull(); dialog?.view != null })
        assertTrue(tapText(dialog!!.requireView(), app.getString(R.string.remove)))
        assertTrue(idleMainUntil { account.banks.isEmpty() && list.adapter!!.itemCount == 0 })
        // bank_id "7" is the id the bank was seeded with above.
        assertTrue(backend.lastRequest("remove-bank")!!.body.readUtf8().contains("\"bank_id\":\"7\""))
    }
}
