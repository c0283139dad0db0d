/*
 * Covers the forgot-password route from the Login tab, the contact link that replaces the in-app
 * reset form, and the change-password screen. The recorded intent only names
 * ResetPasswordActivity, so the test builds that screen itself with Robolectric. Both screens'
 * forms are read from the activity's private binding field.
 */
package com.evneren.perdana4d.accounts

import app.binding.SpinnerFormBinding
import app.binding.SpinnerFormBinding3
import com.evneren.perdana4d.R
import com.evneren.perdana4d.account.field
import com.evneren.perdana4d.account.loggedIn
import com.evneren.perdana4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class PasswordTest : MainTabTestBase() {

    @Test
    fun forgotPasswordOnTheLoginTabSendsTheResetForTheFullNumber() {
        backend.register("Amy", "111", "123456") // the number kept apart from its dial code, as Join stores it
        val login = openTab(R.id.loginLayout, app.authenticate.fragment.LoginFragment::class.java)
        app.binding.FormSpinnerBinding.bind(login.requireView()).forgetPasswordTextView.performClick()
        assertTrue(startsNext(ResetPasswordActivity::class.java))

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        val form: SpinnerFormBinding3 = reset.field("binding")
        form.resetPasswordButton.performClick()
        assertTrue(idleMainUntil { form.input.shownError.isNotEmpty() })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_enter_mobile), form.input.shownError)
        assertNull(backend.lastRequest("forgot-password"))

        form.input.type("999")
        form.resetPasswordButton.clickAgain()
        // dialogText searches the activity's own fragment manager, unlike dialogMessage, because
        // here an activity shows the dialog rather than a fragment.
        assertTrue(idleMainUntil { dialogText(reset) == "This mobile number is not registered" })

        form.input.type("111")
        form.resetPasswordButton.clickAgain()
        // The backend holds 111 while the toast names 60111, because the reset prefixes the mobile
        // code 60 that startMain stored for its only currency.
        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == "A new password has been sent to 60111" })
    }

    private fun dialogText(screen: androidx.fragment.app.FragmentActivity) = screen.supportFragmentManager.fragments
        .filterIsInstance<app.base.CommonDialogFragment>().lastOrNull()?.view?.findViewById<android.widget.TextView>(R.id.subTitleLabel)?.text?.toString()

    @Test
    fun forgotPasswordOpensTheWhatsAppResetLinkWhenTheContactsHoldOne() {
        // With a whatsapp_reset contact, the same tap opens the link as an intent's data instead
        // of starting the reset screen.
        backend.contacts += mapOf("key" to "whatsapp_reset", "value" to "https://wa.me/60100000002", "is_active" to true)
        val login = openTab(R.id.loginLayout, app.authenticate.fragment.LoginFragment::class.java)
        app.binding.FormSpinnerBinding.bind(login.requireView()).forgetPasswordTextView.performClick()
        assertTrue(idleMainUntil { nextStarted()?.data?.toString() == "https://wa.me/60100000002" })
    }

    @Test
    fun changePasswordChecksTheFieldsThenChangesIt() {
        // The returned account is kept so that its password can be read back after the change.
        val amy = backend.loggedIn("Amy", "60111")
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val form: SpinnerFormBinding = screen.field("binding")
        form.spinnerFirst.type("secret1")
        // spinnerSecond and spinnerThird take the new password and its confirmation; they differ
        // by one digit here to trigger the mismatch error.
        form.spinnerSecond.type("654321")
        form.spinnerThird.type("654322")
        form.updateButton.performClick()
        assertTrue(idleMainUntil { form.spinnerThird.shownError.isNotEmpty() })
        assertEquals(screen.getString(R.string.error_confirm_password_not_equal), form.spinnerThird.shownError)
        // The mismatch is caught on the screen, so no change-password request reaches the backend.
        assertNull(backend.lastRequest("change-password"))

        form.spinnerThird.type("654321")
        form.updateButton.clickAgain()
        assertTrue(startsNext(MainActivity::class.java))
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        // The backend's account now holds the value typed into spinnerSecond, so the request
        // carried the new password.
        assertEquals("654321", amy.password)
    }
}
