/*
 * Shows a phone-number form whose country prefix is picked from a spinner, wired to
 * CountryCodeViewModel. onCreate inflates the binding, gives the view model its input streams, and
 * registers handlers on its outputs before the first load event. Currency results set the prefix
 * label and flag, validation results restyle the field, and each spinner model opens
 * SpinnerPickerActivity.
 */
package com.evneren.perdana4d.module.authenticate.ui.activity

import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.util.ValidateModel
import app.binding.SpinnerFormBinding3
import app.util.LifecycleAutoDispose
import app.util.throttleClickShared
import app.util.toActivity
import app.util.toValidateLabel
import com.jakewharton.rxbinding4.InitialValueObservable
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.EventSubject
import app.register.CountryCodeViewModel

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: SpinnerFormBinding3
    private val viewModel: CountryCodeViewModel by viewModel()


    /**
     * binding is assigned right after bindContent; everything that reads it runs later from
     * setupView, so the lateinit is set by then.
     */
    private fun initBinding() {
        val inflater = SpinnerFormBinding3.inflate(layoutInflater)
        bindContent(inflater)
        binding = inflater
    }

    /**
     * Called after initBinding because both bindInputs and the output handlers read binding.
     */
    private fun setupView() {
        bindViewModel(viewModel)
        bindInputs()
        observeCurrency()
        observeSpinner()
    }

    override val toolbarTitle: String get() {
        return getString(R.string.reset_password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupView()
        // The first load is requested only after setupView, so the view model already holds
        // startEventSubject as its currencyListEvents.
        startEventSubject.onNext(Unit)
    }


    override val showBackButton: Boolean get() {
        return true
    }
    private fun bindInputs() {
        // Each getter returns a stream this activity owns. Taps on the prefix and clicks on
        // resetPasswordButton reach the view model as plain Unit events. phoneChanges, an
        // InitialValueObservable, emits the current text first and then every edit.
        viewModel.bindInputs(object : CountryCodeViewModel.CountryCodeInputs {
            override val signals: LifecycleAutoDispose
                get() = disposeBag
            override val currencyListEvents: EventSubject<Unit>
                get() = startEventSubject
            override val buildSpinnerEvents: Observable<Unit>
                get() = binding.input.getMobilePrefixThrottleClick()
            override val countryClickEvents: Observable<Unit>
                get() = binding.resetPasswordButton.throttleClickShared()

            override val phoneChanges: InitialValueObservable<CharSequence>
                get() = binding.input.textChanges()

        })

    }
    private fun observeSpinner() {
        viewModel.createCountryOutputs().apply {
            // Every spinnerModelEvent opens a new picker screen. The model travels in the intent
            // under the key OBJECT, which the receiving screen has to look up.
            baseConsumer(spinnerModelEvent) {
                openSpinnerPicker(it)
            }
        }
    }

    private fun openSpinnerPicker(spinnerModel: SpinnerModel) {
        toActivity(SpinnerPickerActivity::class) {
            putExtra("OBJECT", spinnerModel)
        }
    }

    private fun observeCurrency() {
        viewModel.createValidateOutputs().apply {
            baseConsumer(currencyState) {
                showCurrency(binding, it)
            }

            baseConsumer(validateState) {
                showValidation(binding, it)
            }
        }
    }

    /**
     * Only mobileCode and flag are taken from the Currency, and the prefix label and its image are
     * updated together.
     */
    private fun showCurrency(binding: SpinnerFormBinding3, data: Currency) {
        binding.input.setLabelAndImage(data.mobileCode, data.flag)
    }

    private fun showValidation(binding: SpinnerFormBinding3, data: ValidateModel) {
        binding.input.applyValidation(toValidateLabel(data))
    }
}
