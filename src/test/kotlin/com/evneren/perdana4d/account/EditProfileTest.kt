package com.evneren.perdana4d.account

import android.content.Intent
import android.widget.TextView
import app.core.AppPreferences
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.account.ui.activity.EditProfileActivity
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.server.response.User
import databinding.SpinnerFormBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class EditProfileTest : BackendTestBase() {

    /**
     * Returns the activity with its private binding; the currency given decides whether a dial
     * code is found in master data.
     */
    private fun open(currency: String = "MYR"): Pair<EditProfileActivity, SpinnerFormBinding> {
        val account = backend.loggedIn("Amy", "123")
        // Master data is set before the activity is built, so it is in place when the screen
        // starts.
        GlobalContext.get().get<AppPreferences>().masterDataCover =
            MasterDataCover(currencyList = arrayListOf(Currency(currency = "MYR", mobileCode = "60")))
        val user = User(name = account.name, email = "amy@example.com", mobile = "123", dob = "1990-02-03", currency = currency)
        val intent = Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("OBJECT", user)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        return activity to activity.field("binding")
    }

    @Test
    fun editedProfileIsSentAndTheScreenCloses() {
        val (activity, form) = open()
        // The name field holds the intent's user name only after the screen has bound it, so the
        // test waits before editing.
        assertTrue(idleMainUntil { form.nameField.getEditTextText() == "Amy" })
        form.nameField.setEditTextText("Amy Tan")
        form.editProfileSubmitButton.performClick()
        // The screen finishes after the submit is handled, so the request is read only after this
        // wait.
        assertTrue(idleMainUntil { activity.isFinishing })
        val sent = backend.lastRequest("my-profile")!!.body.readUtf8()
        assertTrue(sent, sent.contains("\"name\":\"Amy Tan\"") && sent.contains("\"mobile\":\"60123\"") &&
            sent.contains("\"dob\":\"1990-02-03\"") && sent.contains("\"email\":\"amy@example.com\""))
        assertEquals("Amy Tan", backend.accounts.single().name)
        assertEquals("123", backend.accounts.single().mobile) // the number joined with its dial code is still this account's
    }

    @Test
    fun aCurrencyMissingFromMasterDataSendsTheBareNumber() {
        val (activity, form) = open(currency = "SGD")
        assertTrue(idleMainUntil { form.nameField.getEditTextText() == "Amy" })
        form.editProfileSubmitButton.performClick()
        assertTrue(idleMainUntil { activity.isFinishing })
        val sent = backend.lastRequest("my-profile")!!.body.readUtf8()
        // SGD has no entry in master data, so no dial code is joined and the mobile goes out as
        // 123, as typed.
        assertTrue(sent, sent.contains("\"mobile\":\"123\""))
        assertEquals("123", backend.accounts.single().mobile)
    }

    @Test
    fun emptyNameIsRefusedAndAMissingMobileIsShownOnTheMobileField() {
        val (activity, form) = open()
        assertTrue(idleMainUntil { form.nameField.getEditTextText() == "Amy" })
        form.nameField.setEditTextText("")
        form.phoneField.setEditTextText("")
        form.editProfileSubmitButton.performClick()
        // Each form field has its own error label with the same id, so each label is looked up
        // inside its own field.
        val nameError = form.nameField.findViewById<TextView>(R.id.validateLabelTextView)
        val mobileError = form.phoneField.findViewById<TextView>(R.id.validateLabelTextView)
        assertTrue(idleMainUntil { nameError.text == activity.getString(R.string.error_common_invalid_name) })
        assertEquals(activity.getString(R.string.error_common_invalid_phone_num), mobileError.text.toString())
        // Null means no my-profile request reached the backend.
        assertNull(backend.lastRequest("my-profile"))
    }
}
