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
import helper.throttleClickShared
import helper.toActivity
import helper.toValidateLabel
import rx.value.ValueObservable
import org.koin.androidx.viewmodel.ext.android.viewModel
import reactive.Observable
import subject.EventSubject
import app.register.CountryCodeViewModel

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: SpinnerFormBinding3
    private val viewModel: CountryCodeViewModel by viewModel()


    private fun initBinding() {
        val inflater = SpinnerFormBinding3.inflate(layoutInflater)
        bindingView(inflater)
        // binding is assigned before setupView runs, because the input wiring there reads
        // binding.input and binding.resetPasswordButton.
        binding = inflater
    }

    private fun setupView() {
        connectionErrorToolbar(viewModel)
        bindInputs()
        observeCurrency()
        observeSpinner()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.reset_password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupView()
        // The first load is requested only after setupView, so the view model already holds
        // wLoadSubject as its loadSubject.
        wLoadSubject.onNext(Unit)
    }


    override fun shouldShowToolbar(): Boolean {
        return true
    }
    private fun bindInputs() {
        viewModel.bindInputs(object : CountryCodeViewModel.CountryCodeInputs {
            override val autoDispose: LifecycleAutoDispose
                get() = vProgressDialog
            override val loadSubject: EventSubject<Unit>
                get() = wLoadSubject
            override val mobilePrefixClicks: Observable<Unit>
                get() = binding.input.mobilePrefixThrottleClick
            override val submitClicks: Observable<Unit>
                get() = binding.resetPasswordButton.throttleClickShared()

            override val mobileInput: ValueObservable<CharSequence>
                get() = binding.input.mobileTextChanges()

        })

    }
    private fun observeSpinner() {
        viewModel.createCountryOutputs().apply {
            baseConsumer(spinnerModel) {
                // Each emitted spinnerModel opens a new picker screen for that model.
                openSpinnerPicker(it)
            }
        }
    }

    private fun openSpinnerPicker(spinnerModel: SpinnerModel) {
        toActivity(SpinnerPickerActivity::class) {
            // The picker receives the model under the extra key "OBJECT".
            putExtra("OBJECT", spinnerModel)
        }
    }

    private fun observeCurrency() {
        viewModel.createValidateOutputs().apply {
            baseConsumer(currency) {
                showCurrency(binding, it)
            }

            baseConsumer(validateModel) {
                showValidation(binding, it)
            }
        }
    }

    private fun showCurrency(binding: SpinnerFormBinding3, data: Currency) {
        // The prefix field shows both the dial code and the flag of the emitted currency.
        binding.input.setMobilePrefix(data.mobileCode, data.flag)
    }

    private fun showValidation(binding: SpinnerFormBinding3, data: ValidateModel) {
        binding.input.setValidateLabel(toValidateLabel(data))
    }
}
