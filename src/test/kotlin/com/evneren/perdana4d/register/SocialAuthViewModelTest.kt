package com.evneren.perdana4d.register

import api.AuthApi
import app.core.AppPreferences
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.register.SocialAuthViewModel
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.R
import com.evneren.perdana4d.BackendTestBase
import org.koin.core.context.GlobalContext
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SocialAuthViewModelTest : BackendTestBase() {

    private lateinit var prefs: AppPreferences
    private lateinit var viewModel: SocialAuthViewModel
    private lateinit var inputs: Inputs<SocialAuthViewModel.ViewInputs>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = GlobalContext.get().get()
        prefs.fcmToken = "fcm-1"
        backend.register("Amy", "60111", "123456", currency = "MYR", balance = 30.0)
        viewModel = SocialAuthViewModel(app, AuthApi(), prefs, SignatureHasher(), IntentEventBus(), "login")
        inputs = Inputs(SocialAuthViewModel.ViewInputs::class.java)
        viewModel.bindInputs(inputs.proxy)
    }

    private fun logIn(mobile: String, password: String) {
        inputs.fire("getUsernameChanged", mobile)
        inputs.fire("getPasswordChanged", password)
        inputs.fire("getSubmitClick")
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        logIn(mobile = "", password = "")
        val states = viewModel.createStateOutputs()

        assertEquals(R.string.username_cannot_empty, (states.usernameValidation as BehaviorSubject<ValidateModel>).value!!.errorStringRes())
        assertEquals(R.string.password_cannot_empty, (states.passwordValidation as BehaviorSubject<ValidateModel>).value!!.errorStringRes())
        assertNull(backend.lastRequest("login"))
    }

    @Test
    fun aWrongPasswordShowsTheServerMessageAndTheRightOneLogsIn() {
        val done = viewModel.createViewOutputs().loginCompleted.test()
        logIn(mobile = "60111", password = "000000")
        idleMainUntil { viewModel.errorMessage.value != null }
        assertEquals("Wrong password", viewModel.errorMessage.value)
        assertNull(prefs.userInfo)

        logIn(mobile = "60111", password = "123456")
        idleMainUntil { done.values().isNotEmpty() }
        assertEquals("Amy", prefs.userInfo?.username)
        assertEquals("MYR", prefs.currency)
    }
}
