/*
 * Checks PlaceBetViewModel on a slip of two pools (M1 and P2) and two rounds with subtotals of 2
 * and 3. Each test fires getBetParam first so that the other inputs act on that slip. Load, remove
 * and place inputs are then fired in the order the scenario needs. Server answers are queued with
 * enqueue and returned in order to the requests made. The tests cover the total, an expired draw,
 * the request body, removal of a round, and how a 422 error map becomes one message.
 */
package com.evneren.perdana4d.bet

import api.BetApi
import app.bet.PlaceBetViewModel
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import com.evneren.perdana4d.R
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.evneren.perdana4d.server.response.Pool
import com.evneren.perdana4d.server.response.RoundData
import com.evneren.perdana4d.server.response.UserCover
import com.google.gson.JsonParser
import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class PlaceBetViewModelTest : MockServerTestBase() {

    /**
     * Epoch seconds, the unit the pools' drawDate uses. slip(now + 3600) is open for an hour, and
     * slip(now − 60) closed a minute ago.
     */
    private val now = System.currentTimeMillis() / 1000
    private lateinit var viewModel: PlaceBetViewModel
    private lateinit var inputs: Inputs<PlaceBetViewModel.Input>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.userInfo = UserCover(username = "amy", balance = Num(50.0))
        viewModel = PlaceBetViewModel(app, BetApi(), prefs, AppsFlyerManager(app, prefs), IntentEventBus(), "place_bet")
        inputs = Inputs(PlaceBetViewModel.Input::class.java)
        viewModel.bind(inputs.proxy)
    }

    /**
     * Builds the slip that the screen would receive. betTotalAmount is fixed at 10.0, which
     * matches (2 + 3) × 2 pools.
     */
    private fun slip(drawDate: Long) = CustomPlaceBetParam(
        providerId = 1,
        poolSide = arrayListOf(Pool(category = "M", drawDate = drawDate, gameCode = "M1"), Pool(category = "P", drawDate = drawDate, gameCode = "P2")),
        betDate = "D",
        betDateFormat = "2030-01-01",
        betTotalAmount = 10.0,
        betData = arrayListOf(RoundData(number = "1234", subTotal = Num(2.0)), RoundData(number = "5678", subTotal = Num(3.0))),
    )

    @Test
    fun theTotalChargesEveryRoundOncePerPool() {
        // The expected total is each round's subtotal charged once per pool: (2 + 3) × 2 = 10.
        inputs.fire("getBetParam", slip(now + 3600))
        inputs.fire("getLoadRequests")
        val total = viewModel.createState().getTotalAmount() as BehaviorSubject<Double>
        // Waits until the total has moved off 0.0, which means the load has been handled.
        idleMainUntil { total.value != 0.0 }

        assertEquals(10.0, total.value!!, 0.0)
    }

    @Test
    fun aSlipWithAnExpiredGameIsRefusedWithoutARequest() {
        inputs.fire("getBetParam", slip(now - 60))
        // Placement is fired without a load. The expired draw must stop it before any request is
        // sent.
        inputs.fire("getPlaceBetRequests")
        idleMainUntil { viewModel.errorMessageId.value != null }

        assertEquals(R.string.msg_cannot_place_bet_because_there_are_games_in_your_cart_that_have_expired, viewModel.errorMessageId.value)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun placingSendsTheGameCodesAndHandsOnThePlacedBet() {
        server.enqueue(MockResponse().setBody("""{"code":1000,"message":"ok","data":{"order_id":"A-1","bet_amount":"10"}}"""))
        // Subscribed before the inputs, so the placed order emitted after the server's answer is
        // recorded.
        val placed = viewModel.createOutputs().getPlacedBet().test()
        inputs.fire("getBetParam", slip(now + 3600))
        inputs.fire("getLoadRequests")
        inputs.fire("getPlaceBetRequests")
        idleMainUntil { placed.values().isNotEmpty() }

        assertEquals("A-1", placed.values().single().orderId)
        val request = server.takeRequest()
        assertEquals("/api/v1/place-bet", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // pool_side is sent as a string that holds a JSON array of the game codes in pool order,
        // not as a nested array.
        assertEquals("[\"M1\",\"P2\"]", body["pool_side"].asString)
        assertEquals(10.0, body["bet_total_amount"].asDouble, 0.0)
    }

    @Test
    fun aRemovedRoundIsLeftOutOfTheSentTotal() {
        server.enqueue(MockResponse().setBody("""{"code":1000,"message":"ok","data":{"order_id":"A-2","bet_amount":"6"}}"""))
        inputs.fire("getBetParam", slip(now + 3600))
        inputs.fire("getLoadRequests")
        // Removes round 0 ("1234", subtotal 2), leaving 3 × 2 pools = 6 as the sent total.
        inputs.fire("getRemoveRequests", 0)
        inputs.fire("getPlaceBetRequests")
        idleMainUntil { server.requestCount > 0 }

        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals(6.0, body["bet_total_amount"].asDouble, 0.0)
    }

    @Test
    fun aRefusedBetShowsTheProductProviderAndGeneralErrors() {
        // A 422 whose error map has three keys, each holding a one-item list.
        server.enqueue(MockResponse().setResponseCode(422).setBody(
            """{"message":"Invalid","error":{"product_id":["Closed"],"provider":["Busy"],"general":["Try later"]}}"""
        ))
        inputs.fire("getBetParam", slip(now + 3600))
        inputs.fire("getPlaceBetRequests")
        idleMainUntil { viewModel.errorMessage.value != null }

        // The three messages are expected in the order product_id, provider, general, joined by
        // newlines.
        assertEquals("Closed\nBusy\nTry later", viewModel.errorMessage.value)
    }
}
