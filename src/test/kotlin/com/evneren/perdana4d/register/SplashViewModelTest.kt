/*
 * Checks how the splash view model turns a failed version check into a load state. Each test
 * forces one HTTP status on the backend, fires the version-retry input and runs the main looper
 * until viewState has a value, then compares that value: 502 must give NO_INTERNET and 500 must
 * give FAIL.
 */
package com.evneren.perdana4d.register

import api.AuthApi
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.register.SplashViewModel
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.BackendTestBase
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SplashViewModelTest : BackendTestBase() {

    private lateinit var prefs: AppPreferences
    private lateinit var bus: IntentEventBus
    private lateinit var viewModel: SplashViewModel
    private lateinit var inputs: Inputs<SplashViewModel.SplashInputs>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = GlobalContext.get().get()
        bus = IntentEventBus()
        viewModel = SplashViewModel(app, AuthApi(), prefs, AppsFlyerManager(app, prefs), bus, "splash")
        inputs = Inputs(SplashViewModel.SplashInputs::class.java)
        viewModel.bindInputs(inputs.proxy)
    }

    /**
     * forcedHttpStatus must be set before the retry event, because the event starts the request.
     * The wait ends as soon as any state appears, so the state compared is the first one set after
     * the failure.
     */
    private fun stateAfterVersionCheckFailsWith(status: Int): LoadState? {
        backend.forcedHttpStatus = status
        inputs.fire("getVersionRetryEvents")
        idleMainUntil { viewModel.viewState.value != null }
        return viewModel.viewState.value
    }

    @Test
    fun aBadGatewayIsShownAsNoInternet() {
        assertEquals(LoadState.NO_INTERNET, stateAfterVersionCheckFailsWith(502))
    }

    @Test
    fun anyOtherFailureIsShownAsFailed() {
        assertEquals(LoadState.FAIL, stateAfterVersionCheckFailsWith(500))
    }
}
