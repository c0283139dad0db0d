/*
 * Drives BetOneViewModel through its input interface against a mock server. The server answers
 * transfer-wallet with a wallet balance and every other path with a screen setup holding one
 * Magnum pool. Inputs gives a proxy whose named methods the tests fire as if the screen called
 * them, and state outputs are read as the current values of BehaviorSubjects. One test prices a
 * boxed round and has the submit refused for exceeding the balance; the other adds a round with no
 * pool selected and expects it to be rejected.
 */
package com.evneren.perdana4d.bet

import api.BetApi
import api.WalletApi
import app.bet.BetOneViewModel
import app.core.IntentEventBus
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.server.response.UserCover
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BetOneViewModelTest : MockServerTestBase() {

    private val drawDate = System.currentTimeMillis() / 1000 + 86_400
    /**
     * Put into both server answers. With a round costing 24, the shown balance becomes 20 − 24 =
     * −4.
     */
    private var walletBalance = 20.0
    private lateinit var viewModel: BetOneViewModel
    private lateinit var inputs: Inputs<BetOneViewModel.BetOneInput>

    @Before
    fun setUp() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(drawDate * 1000))
        // Routes on the last path segment only, so every endpoint except transfer-wallet gets the
        // same setup body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when (request.requestUrl?.pathSegments?.last()) {
                    "transfer-wallet" -> """{"code":1000,"data":{"balance":"$walletBalance","currency":"MYR"}}"""
                    else -> """{"code":1000,"data":{"date_list":["$day"],"number_type":[4],
                        "number_type_by_category":[{"key":"M","number_type":[4]}],
                        "pool_list":[{"category":"M","draw_date":$drawDate,"img_url":"m.png","game_code":"M1"}],
                        "provider_list":[{"id":1,"key":"M","name":"Magnum"}],"balance":"$walletBalance",
                        "bet_limit":{"min":1,"max":100,"step":1}}}"""
                }
            )
        }
        val app = RuntimeEnvironment.getApplication()
        // The user must be in prefs before the view model is built, since prefs is passed into its
        // constructor.
        prefs.userInfo = UserCover(username = "amy")
        viewModel = BetOneViewModel(app, BetApi(), WalletApi(), prefs, IntentEventBus(), "bet_one")
        inputs = Inputs(BetOneViewModel.BetOneInput::class.java)
        viewModel.bindInput(inputs.proxy)
    }

    /**
     * Reads the latest value by casting; this throws if the output is not a BehaviorSubject.
     */
    private fun <T : Any> Observable<T>.latest(): T? = (this as BehaviorSubject<T>).value

    /** Loads the screen, picks the only pool and enters a boxed 4D number "1123" with a Big amount of 2. */
    private fun enterBoxedRound() {
        inputs.fire("getScreenStart")
        val state = viewModel.betOneState()
        // Waits until the pool list holds the one pool and the wallet balance has reached prefs,
        // so the clicks below act on loaded data.
        assertTrue(idleMainUntil { state.poolList.latest()?.size == 1 && prefs.userInfo?.balance != null })
        inputs.fire("getPoolClick", 0)
        inputs.fire("getNumberSetClick")
        // Digits 1, 1, 2, 3 fill the four cells as "1123".
        for (digit in listOf("getDigit1Click", "getDigit1Click", "getDigit2Click", "getDigit3Click")) inputs.fire(digit)
        // Big selects the amount field, so the following digit 2 becomes the Big amount rather
        // than a number digit.
        inputs.fire("getBigClick")
        inputs.fire("getDigit2Click")
        inputs.fire("getBoxClick")
        inputs.fire("getAddClick")
        idleMainUntil { state.roundList.latest()?.size == 1 }
    }

    @Test
    fun aBoxedRoundCostsOneBetPerOrderingAndABetPastTheBalanceIsRefused() {
        // Both event streams are subscribed before any input, so an event fired during the round
        // entry is still recorded.
        val refused = viewModel.betOneEvents().betLimitErrorEvent.test()
        val placed = viewModel.betOneEvents().placeBetEvent.test()

        enterBoxedRound()

        // "1123" has 12 distinct orderings, so Big 2 boxed costs 24 on the one selected pool.
        val state = viewModel.betOneState()
        // The 12 orderings come from 4!/2!, because the digit 1 appears twice.
        assertEquals(24.0, state.roundList.latest()!!.single()!!.subTotal!!.toDouble(), 0.0)
        assertEquals(24.0, state.totalAmount.latest()!!, 0.0)
        assertEquals(-4.0, state.balance.latest()!!, 0.0)

        // Submitting with a total of 24 against a balance of 20 must raise one bet-limit error and
        // no place-bet event.
        inputs.fire("getSubmitClick")
        idleMainUntil { refused.values().isNotEmpty() }
        assertEquals(1, refused.values().size)
        assertEquals(0, placed.values().size)
    }

    @Test
    fun aRoundWithoutASelectedPoolIsNotAdded() {
        inputs.fire("getScreenStart")
        val state = viewModel.betOneState()
        assertTrue(idleMainUntil { state.poolList.latest()?.size == 1 })
        // No getPoolClick is fired here, so the round has no pool.
        inputs.fire("getNumberSetClick")
        for (digit in listOf("getDigit1Click", "getDigit2Click", "getDigit3Click", "getDigit4Click")) inputs.fire(digit)
        inputs.fire("getBigClick")
        inputs.fire("getDigit5Click")
        inputs.fire("getAddClick")
        // This wait is not asserted; the assertions below fail if no message id arrived.
        idleMainUntil { viewModel.errorMessageId.value != null }

        assertEquals(2131821069, viewModel.errorMessageId.value)
        assertEquals(0, state.roundList.latest()!!.size)
    }
}
