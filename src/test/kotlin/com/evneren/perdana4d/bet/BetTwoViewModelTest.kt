/*
 * Drives BetTwoViewModel against a dispatcher keyed on the last path segment. transfer-wallet
 * returns a balance of 100. place-bet-two records its request body in placed and returns an order.
 * Every other path returns a setup without a 3pm pool. One test checks that a slip with only its
 * date and provider rows is refused before anything is placed. The other checks that Next on the
 * last row of a 25-row slip raises the bet keyboard.
 */
package com.evneren.perdana4d.bet

import api.BetApi
import api.WalletApi
import app.bet.BetTwoViewModel
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.R
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.server.response.UserCover
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

class BetTwoViewModelTest : MockServerTestBase() {

    /**
     * The dispatcher adds to this list on MockWebServer's thread while the test reads it on its
     * own thread, so a copy-on-write list is used.
     */
    private val placed = CopyOnWriteArrayList<String>()
    private lateinit var viewModel: BetTwoViewModel
    private lateinit var inputs: Inputs<BetTwoViewModel.BetTwoInputs>

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when (request.requestUrl?.pathSegments?.last()) {
                    "transfer-wallet" -> """{"code":1000,"data":{"balance":"100","currency":"MYR"}}"""
                    "place-bet-two" -> {
                        placed += request.body.readUtf8()
                        """{"code":1000,"data":{"balance":"88","data":{"order_id":"B-2","custom_round_data":"x"}}}"""
                    }
                    else -> """{"code":1000,"data":{"has3pmPool":false}}"""
                }
            )
        }
        val app = RuntimeEnvironment.getApplication()
        prefs.userInfo = UserCover(username = "amy", balance = Num(100.0))
        viewModel = BetTwoViewModel(app, BetApi(), WalletApi(), prefs, AppsFlyerManager(app, prefs), IntentEventBus(), "bet_two")
        inputs = Inputs(BetTwoViewModel.BetTwoInputs::class.java)
        viewModel.bindInputs(inputs.proxy)
    }

    @Test
    fun theDateAndProviderRowsAloneAreNotABet() {
        inputs.fire("getLoadEvent")
        // Waits for at least two requests so that the load's answers are in before submitting.
        assertTrue(idleMainUntil { server.requestCount >= 2 })
        inputs.fire("getSubmitEvent")
        idleMainUntil { viewModel.errorMessageId.value != null }

        assertEquals(R.string.minimum_contain_two_numbers, viewModel.errorMessageId.value)
        assertTrue(placed.isEmpty())
    }

    @Test
    fun nextPastTheLastRowOfATwentyFiveLineSlipOpensTheKeyboard() {
        val rows = viewModel.createViewOutputs().betModel.test()
        // Two header rows ("D" and "#M") plus 23 number rows such as "1000#1" make 25 rows,
        // indexed 0 to 24.
        inputs.fire("getInputTextChange", (listOf("D", "#M") + (0 until 23).map { "${1000 + it}#1" }).joinToString("\n"))
        inputs.fire("getLoadEvent")
        // Rows are emitted after the load, so the test waits until index 24, the last row, has
        // appeared.
        assertTrue(idleMainUntil { rows.values().any { it.index == 24 } })
        inputs.fire("getSelectedIndexEvent", 24)
        // Subscribed after the row is selected, so only what Next emits is recorded. The expected
        // result is a single true.
        val keyboard = viewModel.createBetOutputs().betTwoKeyboardVisible.test()
        inputs.fire("getNextEvent")
        assertEquals(listOf(true), keyboard.values())
    }
}
