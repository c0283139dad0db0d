/*
 * Checks that the country-code step of a reset_password flow refuses an empty phone number without
 * calling the server. setUp stores master data with one currency whose mobile code is 60, builds
 * the view model, binds a proxy of its input interface and fires the currency-list event. This
 * puts the list in place before any test fires a phone change.
 */
package com.evneren.perdana4d.register

import api.AuthApi
import app.core.IntentEventBus
import app.register.CountryCodeViewModel
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.R
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CountryCodeViewModelTest : MockServerTestBase() {

    private lateinit var viewModel: CountryCodeViewModel
    private lateinit var inputs: Inputs<CountryCodeViewModel.CountryCodeInputs>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.masterDataCover = MasterDataCover(currencyList = arrayListOf(Currency(id = "1", currency = "MYR", mobileCode = "60")))
        viewModel = CountryCodeViewModel(app, AuthApi(), prefs, IntentEventBus(), "reset_password")
        inputs = Inputs(CountryCodeViewModel.CountryCodeInputs::class.java)
        viewModel.bindInputs(inputs.proxy)
        inputs.fire("getCurrencyListEvents")
    }

    @Test
    fun anEmptyNumberIsRefused() {
        // The phone change is fired before the country click, so the click sees the empty number.
        inputs.fire("getPhoneChanges", "")
        inputs.fire("getCountryClickEvents")

        // The cast relies on validateState being a BehaviorSubject, which lets the test read its
        // latest value synchronously. Any other Observable would make this line throw.
        val validation = viewModel.createValidateOutputs().validateState as BehaviorSubject<ValidateModel>
        assertEquals(R.string.error_enter_mobile, validation.value!!.errorStringRes())
        // A count of zero shows the refusal happened before any request reached the mock server.
        assertEquals(0, server.requestCount)
    }
}
