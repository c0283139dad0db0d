package com.evneren.perdana4d.bank

import android.app.Application
import api.WalletApi
import app.bank.AddBankViewModel
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.spinner.SpinnerType
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.response.BankOption
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AddBankViewModelTest : MockServerTestBase() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private class Inputs : AddBankViewModel.AddBankInputs {
        val close = PublishSubject.create<Unit>()
        val submit = PublishSubject.create<Unit>()
        val spinner = PublishSubject.create<Unit>()
        val options = PublishSubject.create<ArrayList<BankOption>>()
        val holder = PublishSubject.create<CharSequence>()
        val account = PublishSubject.create<CharSequence>()
        override val closeEvent: Observable<Unit> = close
        override val submitEvent: Observable<Unit> = submit
        override val spinnerRequestEvent: Observable<Unit> = spinner
        override val bankOptions: Observable<ArrayList<BankOption>> = options
        override val holderNameChanges: Observable<CharSequence> = holder
        override val accountNoChanges: Observable<CharSequence> = account
    }

    @Before
    fun setUp() {
        server.dispatcher = routes("add-bank" to """{"code":1000,"message":"Bank added"}""")
    }

    @Test
    fun anEmptyBankNameStopsTheSubmitAndTheChosenBankIsSent() {
        val bus = IntentEventBus()
        val viewModel = AddBankViewModel(app, WalletApi(), SignatureHasher(), bus, "add_bank")
        val inputs = Inputs()
        viewModel.bindInputs(inputs)
        val bankNameErrors = viewModel.validationOutputs().bankNameError2.test()
        val added = viewModel.spinnerOutputs().successEvent2.test()
        val signals = bus.events.test()

        inputs.holder.onNext("Amy Tan")
        inputs.account.onNext("1234567890")
        inputs.submit.onNext(Unit)
        idleMain()

        val error = bankNameErrors.values().last()
        assertEquals(ValidateState.ERROR, error.validateState())
        assertEquals(R.string.error_enter_bank_name, error.errorStringRes())
        assertEquals(0, server.requestCount)

        inputs.options.onNext(arrayListOf(BankOption("b7", "Maybank"), BankOption("b9", "CIMB")))
        bus.emit("SPINNER_SELECTION") { putExtra("OBJECT", SpinnerOutputModel(SpinnerType.BANK, 1)) }
        inputs.submit.onNext(Unit)

        assertTrue(idleMainUntil { added.values().isNotEmpty() })
        assertEquals(ValidateState.SUCCESS, bankNameErrors.values().last().validateState())
        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("b9", body["bank_name"].asString)
        assertEquals("1234567890", body["bank_acc_no"].asString)
        assertEquals("Amy Tan", body["bank_holder_name"].asString)
        assertTrue(signals.values().any { it.first == "ADD_BANK" })
    }
}
