/*
 * Checks that BetPlacementViewModel rejects a blank order on both of its inputs before any network
 * call. A logged-in user with a balance of 100 is put in prefs, the view model is bound to an
 * Inputs proxy, and the test fires a check with a single space and a bet with an empty string.
 */
package com.evneren.perdana4d.bet

import api.BetApi
import api.WalletApi
import app.bet.BetPlacementViewModel
import app.core.IntentEventBus
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.R
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.server.response.UserCover
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class BetPlacementViewModelTest : MockServerTestBase() {

    private lateinit var viewModel: BetPlacementViewModel
    private lateinit var inputs: Inputs<BetPlacementViewModel.BetViewInput>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.userInfo = UserCover(username = "amy", balance = Num(100.0))
        viewModel = BetPlacementViewModel(app, BetApi(), WalletApi(), prefs, IntentEventBus(), "bet_three")
        inputs = Inputs(BetPlacementViewModel.BetViewInput::class.java)
        viewModel.bind(inputs.proxy)
    }

    @Test
    fun aBlankOrderIsNeitherCheckedNorBought() {
        // A lone space counts as blank here, just as the empty string does for the bet below.
        inputs.fire("getCheckOrderEvent", " ")
        inputs.fire("getBetEvent", "")
        idleMainUntil { viewModel.errorMessageId.value != null }

        assertEquals(R.string.please_enter_amount, viewModel.errorMessageId.value)
        // A request count of zero shows that both refusals happened locally.
        assertEquals(0, server.requestCount)
    }
}
