/*
 * Checks register-form validation when the chosen country needs an OTP: bad input must give each
 * field its own message, and no register request may be sent. setUp stores master data that links
 * currency id 1 (mobile code 60) to verifyOtp true, builds the view model, binds the input proxy
 * and fires the load event. The type helper then fires the five field changes in a fixed order
 * before the test submits.
 */
package com.evneren.perdana4d.register

import api.AuthApi
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.register.RegisterViewModel
import app.validation.ValidateState
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.R
import com.evneren.perdana4d.BackendTestBase
import org.koin.core.context.GlobalContext
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.server.response.VerifyOtp
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RegisterViewModelTest : BackendTestBase() {

    private lateinit var prefs: AppPreferences
    private lateinit var viewModel: RegisterViewModel
    private lateinit var inputs: Inputs<RegisterViewModel.RegisterInputEvents>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = GlobalContext.get().get()
        prefs.masterDataCover = MasterDataCover(
            currencyList = arrayListOf(Currency(id = "1", currency = "MYR", mobileCode = "60")),
            verifyOtp = arrayListOf(VerifyOtp(countryId = "1", verifyOtp = true)),
        )
        viewModel = RegisterViewModel(app, AuthApi(), prefs, SignatureHasher(), AppsFlyerManager(app, prefs), IntentEventBus(), "register")
        inputs = Inputs(RegisterViewModel.RegisterInputEvents::class.java)
        viewModel.bind(inputs.proxy)
        inputs.fire("getLoadEvents")
    }

    /**
     * Reads the current value of a state stream. This works only because the states are
     * BehaviorSubjects, and it gives null before anything has been emitted.
     */
    private fun Observable<ValidateModel>.latest(): ValidateModel? = (this as BehaviorSubject<ValidateModel>).value

    /**
     * Each argument is fired as its own input event, mobile first and OTP last. Submit is fired
     * only after all five, so validation sees every field.
     */
    private fun type(mobile: String, name: String, password: String, confirm: String, otp: String) {
        inputs.fire("getMobileChanges", mobile)
        inputs.fire("getNameChanges", name)
        inputs.fire("getPasswordChanges", password)
        inputs.fire("getConfirmPasswordChanges", confirm)
        inputs.fire("getOtpChanges", otp)
    }

    @Test
    fun eachFieldGetsItsOwnMessageAndNothingIsSent() {
        type(mobile = "", name = "Amy", password = "12345", confirm = "123456", otp = "")
        inputs.fire("getSubmitClicks")
        val states = viewModel.createStates()
        // Validation results can land on the main looper later, so the test runs the looper until
        // the OTP state has a value before it reads any state.
        idleMainUntil { states.otpError.latest() != null }

        // The empty mobile gets the mobile error, while the name Amy passes.
        assertEquals(R.string.error_mobile, states.mobileError.latest()!!.errorStringRes())
        assertEquals(ValidateState.SUCCESS, states.nameError.latest()!!.validateState())
        // A password that is not six digits, and a six-digit confirmation that differs from it.
        assertEquals(2131821039, states.passwordError.latest()!!.errorStringRes())
        assertEquals(2131821040, states.confirmPasswordError.latest()!!.errorStringRes())
        // The selected country requires an OTP.
        assertEquals(R.string.error_otp_required, states.otpError.latest()!!.errorStringRes())
        // No request reached the backend's register endpoint, so submit stopped at validation.
        assertNull(backend.lastRequest("register"))
    }
}
