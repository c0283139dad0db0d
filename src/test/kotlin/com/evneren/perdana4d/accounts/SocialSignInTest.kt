/*
 * Signs up through Google and Facebook from the Login tab and checks a cancelled Facebook login.
 * Both successful routes end in the same currency sheet, a SocialRegisterFragment that is a child
 * of the login fragment. confirmCurrencyAndSignUp waits for that sheet, confirms it and then reads
 * the register-social request. The Google account is installed before the tap, while the Facebook
 * user is handed over after it.
 */
package com.evneren.perdana4d.accounts

import app.authenticate.fragment.LoginFragment
import app.authenticate.fragment.SocialRegisterFragment
import app.binding.ButtonSpinnerBinding
import app.binding.FormSpinnerBinding
import app.core.AppPreferences
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInFacebook
import com.evneren.perdana4d.backend.StandInFcmTokenService
import com.evneren.perdana4d.backend.StandInGoogleAccounts
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

class SocialSignInTest : MainTabTestBase() {

    /** Confirms the currency sheet that a social sign-in opens; returns the register-social request the backend got. */
    private fun confirmCurrencyAndSignUp(login: LoginFragment): com.google.gson.JsonObject {
        var sheet: SocialRegisterFragment? = null
        // The sheet is looked up inside the wait because it is only added once the sign-in result
        // has come back.
        assertTrue(idleMainUntil {
            sheet = login.childFragmentManager.fragments.filterIsInstance<SocialRegisterFragment>().firstOrNull(); sheet?.view != null
        })
        val form = ButtonSpinnerBinding.bind(sheet!!.requireView())
        // The spinner fills from the stored master data, whose only currency has country MY; the
        // test waits for it before confirming.
        assertTrue(idleMainUntil { form.countrySpinner.getEditTextText() == "MY" })
        form.confirmButton.performClick()

        assertTrue(startsNext(CustomSplashScreenActivity::class.java))
        return JsonParser.parseString(backend.lastRequest("register-social")!!.body.readUtf8()).asJsonObject
    }

    @Test
    fun googleSignInAsksForTheCurrencyAndSignsUp() {
        val login = openTab(R.id.loginLayout, LoginFragment::class.java)
        // Installed before the tap so that the Google sign-in the tap starts finds this account.
        StandInGoogleAccounts.install(login.requireActivity(), "amy@example.com", "Amy Lee")
        FormSpinnerBinding.bind(login.requireView()).panel.googleCardView.performClick()
        val body = confirmCurrencyAndSignUp(login)
        assertEquals("amy@example.com", body["email"].asString)
        assertEquals(StandInFcmTokenService.issued.last(), body["fcm_token"].asString)
        assertEquals("Amy Lee", GlobalContext.get().get<AppPreferences>().userInfo?.username)
    }

    @Test
    fun facebookSignInAsksForTheCurrencyAndSignsUp() {
        val login = openTab(R.id.loginLayout, LoginFragment::class.java)
        FormSpinnerBinding.bind(login.requireView()).panel.facebookCardView.performClick()
        // Handed over only after the tap, since the tap is what starts the Facebook login that
        // this answers.
        assertTrue(StandInFacebook.signIn(login.requireActivity(), StandInFacebook.User("10001", "Ben Tan")) > 0)
        val body = confirmCurrencyAndSignUp(login)
        assertEquals("10001", body["id"].asString)
        // The platform field names the social service that the id belongs to.
        assertEquals("facebook", body["platform"].asString)
        assertEquals(StandInFcmTokenService.issued.last(), body["fcm_token"].asString)
        assertEquals("Ben Tan", GlobalContext.get().get<AppPreferences>().userInfo?.username)
    }

    @Test
    fun aCancelledFacebookLoginShowsAnErrorAndNoSignUp() {
        val login = openTab(R.id.loginLayout, LoginFragment::class.java)
        FormSpinnerBinding.bind(login.requireView()).panel.facebookCardView.performClick()
        assertTrue(StandInFacebook.cancel(login.requireActivity()) > 0)

        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.some_went_wrong) })
        // A cancelled login must not open the currency sheet.
        assertTrue(login.childFragmentManager.fragments.none { it is SocialRegisterFragment })
    }
}
