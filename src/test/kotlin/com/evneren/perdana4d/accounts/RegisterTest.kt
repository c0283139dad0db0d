/*
 * Fills the Join tab's form to register a new user, and checks the validation shown when the
 * passwords differ and no OTP is given. The fields are used by their binding names.
 * firstNameEditText takes the repeated password, lastNameEditText takes the referral code, and the
 * mobile field's extra button asks for the OTP.
 */
package com.evneren.perdana4d.accounts

import app.authenticate.fragment.RegisterFragment
import app.binding.SettingsFormBinding
import app.core.AppPreferences
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInFcmTokenService
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

class RegisterTest : MainTabTestBase() {

    private fun joinForm() = SettingsFormBinding.bind(openTab(R.id.joinNowLayout, RegisterFragment::class.java).requireView())

    @Test
    fun aNewUserAsksForAnOtpAndJoins() {
        val form = joinForm()
        form.nameEditText.type("Amy")
        form.mobileEditText.type("60222")
        form.mobileEditText.binding.extraButton.performClick()
        // The test waits for the OTP request to reach the backend before going on, so the register
        // call comes after it.
        assertTrue(idleMainUntil { backend.lastRequest("register-send-otp") != null })
        form.passwordEditText.type("123456")
        form.firstNameEditText.type("123456")
        form.otpEditText.type("9876")
        form.emailEditText.type("amy@example.com")
        form.lastNameEditText.type("REF1")
        form.joinButton.performClick()

        assertTrue(startsNext(CustomSplashScreenActivity::class.java))
        assertEquals("Amy", GlobalContext.get().get<AppPreferences>().userInfo?.username)
        val body = JsonParser.parseString(backend.lastRequest("register")!!.body.readUtf8()).asJsonObject
        // The backend receives the typed code 9876 with P4D- put in front, not the digits alone.
        assertEquals("P4D-9876", body["otp"].asString)
        assertEquals(StandInFcmTokenService.issued.last(), body["fcm_token"].asString)
        assertEquals("amy@example.com", body["email"].asString)
        assertEquals("REF1", body["ref_code"].asString)
    }

    @Test
    fun mismatchedPasswordsAndAMissingOtpAreShown() {
        val form = joinForm()
        form.nameEditText.type("Amy")
        form.mobileEditText.type("60222")
        form.passwordEditText.type("123456")
        form.firstNameEditText.type("654321")
        form.joinButton.performClick()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(idleMainUntil { form.otpEditText.shownError.isNotEmpty() })
        // The mismatch label on the confirmation field is compared with a string looked up by its
        // numeric resource id.
        assertEquals(app.getString(2131821040), form.firstNameEditText.shownError)
        assertEquals(app.getString(R.string.error_otp_required), form.otpEditText.shownError)
        // Both errors stop the submit, so no register request is made.
        assertNull(backend.lastRequest("register"))
    }
}
