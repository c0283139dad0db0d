package com.evneren.perdana4d.bank

import android.app.Application
import api.WalletApi
import app.bank.TransferViewModel
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.MasterDataCover
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TransferViewModelTest : MockServerTestBase() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** targetId is what the screen gets as its STRING extra (a downline id), empty for a transfer by mobile. */
    private class Inputs(targetId: String?) : TransferViewModel.TransferInput {
        val submit = PublishSubject.create<Unit>()
        val phone = PublishSubject.create<CharSequence>()
        val amount = PublishSubject.create<CharSequence>()
        override val activityResult: LifecycleAutoDispose? = null
        override val reset: Observable<Unit> = Observable.never()
        override val submitClicks: Observable<Unit> = submit
        override val amountChanges: Observable<String> =
            targetId?.let { BehaviorSubject.createDefault(it) } ?: Observable.never()
        override val phoneChanges: Observable<CharSequence> = phone
        override val noteChanges: Observable<CharSequence> = amount
        override val spinnerOpens: Observable<Unit> = Observable.never()
    }

    @Before
    fun setUp() {
        server.dispatcher = routes("transfer-user-wallet" to """{"code":1000,"message":"Transfer done"}""")
        prefs.currency = "MYR"
        prefs.masterDataCover = MasterDataCover(arrayListOf(
            Currency(currency = "SGD", mobileCode = "65"), Currency(currency = "MYR", mobileCode = "60")))
    }

    @Test
    fun aTransferByMobileNeedsThePhoneAndTheAmountAndPrefixesTheCountryCode() {
        val viewModel = TransferViewModel(app, WalletApi(), prefs, IntentEventBus(), "transfer")
        val inputs = Inputs(null)
        viewModel.bindInput(inputs)
        val form = viewModel.createFormStreams()
        val phoneErrors = form.amountValidation.test()
        val amountErrors = form.phoneValidation.test()
        val done = viewModel.createSpinnerEvents().spinnerTitle.test()
        assertEquals("60", form.currency.blockingFirst().mobileCode)

        inputs.phone.onNext("")
        inputs.amount.onNext("")
        inputs.submit.onNext(Unit)
        idleMain()
        assertEquals(R.string.error_amount, phoneErrors.values().last().errorStringRes())
        assertEquals(R.string.error_phone, amountErrors.values().last().errorStringRes())
        assertEquals(0, server.requestCount)

        inputs.phone.onNext("123456789")
        inputs.amount.onNext("50")
        inputs.submit.onNext(Unit)
        assertTrue(idleMainUntil { done.values().isNotEmpty() })
        assertEquals(ValidateState.SUCCESS, phoneErrors.values().last().validateState())
        assertEquals("Transfer done", done.values().last())
        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("60123456789", body["target_mobile"].asString)
        assertEquals("50", body["amount"].asString)
    }

    @Test
    fun aTransferToADownlineSendsItsIdWithoutAMobile() {
        val viewModel = TransferViewModel(app, WalletApi(), prefs, IntentEventBus(), "transfer")
        val inputs = Inputs("u-77")
        viewModel.bindInput(inputs)
        val done = viewModel.createSpinnerEvents().spinnerTitle.test()

        inputs.amount.onNext("20")
        inputs.submit.onNext(Unit)
        assertTrue(idleMainUntil { done.values().isNotEmpty() })
        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("u-77", body["target_id"].asString)
        assertEquals("20", body["amount"].asString)
        assertFalse(body.has("target_mobile") && !body["target_mobile"].isJsonNull)
    }
}
