/*
 * Drives DepositViewModel2 without a UI. An Inputs proxy feeds the view model's InputEvents by
 * method name, and RxJava test observers record its outputs. The mock server's master data has two
 * banks whose amount ranges overlap, so the bank filter, the amount validation and the final
 * deposit request are all checked in one run.
 */
package com.evneren.perdana4d.bank

import android.app.Application
import api.WalletApi
import app.bank.DepositViewModel2
import app.core.AppsFlyerManager
import app.core.SignatureHasher
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.MockServerTestBase
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DepositViewModel2Test : MockServerTestBase() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Bank b1 takes 50 to 5000 and b2 takes 1000 to 20000; the overall minimum of 50 comes
        // from filter_min_max.
        server.dispatcher = routes(
            "deposit-master-data" to """{"code":1000,"data":{"allow_bank_transfer":true,"allow_payment_gateway":false,
                "banks":[{"id":"b1","name":"Small bank","min_amount":50,"max_amount":5000},
                         {"id":"b2","name":"Big bank","min_amount":1000,"max_amount":20000}],
                "filter_min_max":{"bank_min_max":{"min":50,"max":20000}}}}""",
            "add-deposit" to """{"code":1000,"message":"Deposit submitted"}""",
        )
    }

    @Test
    fun banksAreFilteredByTheAmountAndAZeroOrEmptyAmountIsNotSent() {
        val viewModel = DepositViewModel2(app, WalletApi(), SignatureHasher(), AppsFlyerManager(app, prefs), "deposit")
        val inputs = Inputs(DepositViewModel2.InputEvents::class.java)
        viewModel.bindInputs(inputs.proxy)
        val outputs = viewModel.getViewOutputs()
        // The observers are attached before any input fires, so every emission is recorded.
        val banks = outputs.filteredBanks.test()
        val amountErrors = outputs.amountError.test()
        val bankTransfer = outputs.bankTransfer.test()
        val submitted = viewModel.getWebViewOutputs().successMessage.test()

        inputs.fire("getReloadClicks")
        // Reload fetches the master data; bankTransfer turning true shows that its response has
        // been applied.
        assertTrue(idleMainUntil { bankTransfer.values().lastOrNull() == true })
        assertEquals(50.0, outputs.minMaxAmount.blockingFirst().min?.toDouble())

        inputs.fire("getAmountChanges", "500")
        // 500 lies only inside b1's range, because b2 starts at 1000; 1500.75 fits both ranges.
        assertEquals(listOf("b1"), banks.values().last().map { it.id })
        inputs.fire("getAmountChanges", "1500.75")
        assertEquals(listOf("b1", "b2"), banks.values().last().map { it.id })

        inputs.fire("getAmountChanges", "0")
        inputs.fire("getSubmitClicks")
        assertEquals(R.string.amount_must_greater_than_zero, amountErrors.values().last().errorStringRes())
        inputs.fire("getAmountChanges", "")
        inputs.fire("getSubmitClicks")
        assertEquals(R.string.amount_is_required, amountErrors.values().last().errorStringRes())
        // The single request so far is the master-data fetch, so neither invalid amount was
        // submitted.
        assertEquals(1, server.requestCount)

        inputs.fire("getAmountChanges", "100")
        inputs.fire("getBankPositionChanges", 0)
        inputs.fire("getSubmitClicks")
        assertTrue(idleMainUntil { submitted.values().isNotEmpty() })
        assertEquals(ValidateState.SUCCESS, amountErrors.values().last().validateState())
        assertEquals("Deposit submitted", submitted.values().last())
        // Takes the master-data request off the queue so that the next one taken is the deposit.
        server.takeRequest()
        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("b1", body["bank_id"].asString)
        // Bank position 0 picks b1, the only bank left after filtering for 100.
        assertEquals("100", body["amount"].asString)
    }
}
