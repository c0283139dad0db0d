/*
 * Drives the Login tab of the main screen through its form. It checks a successful login, the
 * helper card that the contacts switch on, and the validation and server errors. Each test seeds
 * the backend first and then opens the tab with openTab. openTab waits for the CMS contacts before
 * tapping the tab, so contacts added beforehand are in place when the form is built.
 */
package com.evneren.perdana4d.accounts

import app.authenticate.fragment.LoginFragment
import app.binding.FormSpinnerBinding
import app.core.AppPreferences
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInFcmTokenService
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

class LoginTest : MainTabTestBase() {

    /**
     * Returns the fragment, which the dialog lookups need, together with a binding over its view
     * that gives typed access to the form's inputs and buttons.
     */
    private fun loginForm(): Pair<LoginFragment, FormSpinnerBinding> {
        val login = openTab(R.id.loginLayout, LoginFragment::class.java)
        return login to FormSpinnerBinding.bind(login.requireView())
    }

    @Test
    fun aRegisteredUserLogsInFromTheLoginTab() {
        backend.register("Amy", "60111", "123456", currency = "MYR")
        val (_, form) = loginForm()
        form.firstInput.type("60111")
        form.secondInput.type("123456")
        form.loginButton.performClick()

        // A successful login starts MainActivity again rather than staying on the tab, and it
        // stores the user that the backend returned in AppPreferences.
        assertTrue(startsNext(MainActivity::class.java))
        assertEquals("Amy", GlobalContext.get().get<AppPreferences>().userInfo?.username)
        val body = com.google.gson.JsonParser.parseString(backend.lastRequest("login")!!.body.readUtf8()).asJsonObject
        assertEquals("60111", body["mobile"].asString)
        // The token sent must be the last one the token service issued, so a login that sends an
        // older token fails here.
        assertEquals(StandInFcmTokenService.issued.last(), body["fcm_token"].asString)
    }

    @Test
    fun theWhatsAppHelperShowsWhenTheContactsHoldItAndOpensItsLink() {
        // Added before the tab opens, because the tab only opens once the CMS data, which holds
        // these contacts, is in.
        backend.contacts += mapOf("key" to "whatsapp_bot", "value" to "https://wa.me/60100000001", "is_active" to true)
        val (_, form) = loginForm()
        assertTrue(idleMainUntil { form.panel.whatsappCardView.isShown })
        form.panel.whatsappCardView.performClick()
        assertTrue(idleMainUntil { nextStarted()?.data?.toString() == "https://wa.me/60100000001" })
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreShown() {
        backend.register("Amy", "60111", "123456")
        val (login, form) = loginForm()
        form.loginButton.performClick()
        idleMainUntil { form.firstInput.shownError.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.username_cannot_empty), form.firstInput.shownError)
        assertEquals(app.getString(R.string.password_cannot_empty), form.secondInput.shownError)
        // No login request shows that the empty-field check stops the click before any network
        // call.
        assertNull(backend.lastRequest("login"))

        form.firstInput.type("60111")
        form.secondInput.type("000000")
        // clickAgain waits out the 500 ms click throttle; a plain performClick this soon after the
        // first click would be dropped.
        form.loginButton.clickAgain()
        assertTrue(idleMainUntil { dialogMessage(login) == "Wrong password" })

        // Only the mobile changes and the wrong password stays typed, yet the expected message is
        // the unregistered-number one.
        form.firstInput.type("60999")
        form.loginButton.clickAgain()
        assertTrue(idleMainUntil { dialogMessage(login) == "This mobile number is not registered" })
    }
}
