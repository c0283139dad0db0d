/*
 * Tests how BaseViewModel's request helper turns a stream of RootResponse into screen state, using
 * a small subclass that records what reaches each callback. Each test feeds one Observable: a
 * response with code 1000, a response with another code, or an IOException. It then checks
 * viewState, errorMessage and the ErrorInfo handed to onError. Results are delivered through the
 * main looper, so each test waits with idleMainUntil on a recorded value before asserting.
 */
package com.evneren.perdana4d.base

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.server.response.ErrorInfo
import io.reactivex.rxjava3.core.Observable
import network.ErrorHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.IOException

class BaseViewModelTest : RobolectricTestBase() {

    /**
     * Records the values handed to onSuccess and onError. onError also passes the error to
     * handleError, which is what sets errorMessage and viewState in these tests.
     */
    private class TestViewModel(application: Application) : BaseViewModel(application) {
        override val screenTag = "test"
        var success: RootResponse? = null
        var error: ErrorInfo? = null

        fun load(source: Observable<RootResponse>) {
            source.request(onSuccess = { success = it }, onError = { error = it; handleError(it) }, uniqueTag = "tag")
        }
    }

    private lateinit var viewModel: TestViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        viewModel = TestViewModel(app)
    }

    @Test
    fun successCodeReachesTheScreen() {
        // A code of 1000 is the success case, so only onSuccess runs and the state becomes
        // SUCCESS.
        viewModel.load(Observable.just(RootResponse("done", 1000)))

        assertTrue(idleMainUntil { viewModel.success != null })
        assertEquals(LoadState.SUCCESS, viewModel.viewState.value)
    }

    @Test
    fun otherCodeShowsTheServerMessageInstead() {
        // Any code other than 1000 is refused: the server's message becomes errorMessage, the
        // state becomes FAIL and onSuccess never runs.
        viewModel.load(Observable.just(RootResponse("Wrong password", 1001)))

        assertTrue(idleMainUntil { viewModel.errorMessage.value != null })
        assertEquals("Wrong password", viewModel.errorMessage.value)
        assertEquals(LoadState.FAIL, viewModel.viewState.value)
        assertNull(viewModel.success)
    }

    @Test
    fun networkFailureShowsNoInternet() {
        // An IOException never reaches the server-code check. It arrives as an ErrorInfo with code
        // 502 and switches the state to NO_INTERNET.
        viewModel.load(Observable.error(IOException("offline")))

        assertTrue(idleMainUntil { viewModel.error != null })
        assertEquals(502, viewModel.error?.code)
        assertEquals(LoadState.NO_INTERNET, viewModel.viewState.value)
    }
}
