/*
 * Collects the current, new and confirm password fields into a change-password view model and
 * shows what it sends back. onCreate inflates the layout, then setupObservers binds the view model
 * and hands it the three text-change streams plus the update button clicks. Only after that does
 * it subscribe to the view model's outputs. Validation errors become labels on the matching field,
 * and a submit event opens MainActivity.
 */
package com.evneren.perdana4d.module.account.ui.activity

import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import app.binding.SpinnerFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.CommonUtils
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import com.jakewharton.rxbinding4.InitialValueObservable
import app.account.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: SpinnerFormBinding

    override val toolbarTitle: String get() {
        return getString(R.string.change_password)
    }

    override val showBackButton: Boolean = true

    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupObservers()
    }

    private fun initBinding() {
        binding = SpinnerFormBinding.inflate(layoutInflater)
        bindContent(binding)
    }

    /**
     * Runs bindInputs before the two output subscriptions, so the view model has received every
     * input stream by the time its button and validation bindings are requested.
     */
    private fun setupObservers() {
        bindViewModel(viewModel)
        bindInputs()
        observeSuccessNavigation()
        bindOutputs()
    }

    private fun bindInputs() {
        viewModel.bindInput(object : ChangePasswordViewModel.ChangePasswordInput {
            override fun lifecycle(): LifecycleAutoDispose = this@ChangePasswordActivity.disposeBag
            // Fields map by position: spinnerFirst is the current password, spinnerSecond the new
            // one and spinnerThird the confirmation; bindOutputs must keep the same mapping.
            override fun currentPasswordChanges(): InitialValueObservable<CharSequence> = binding.spinnerFirst.textChanges()
            override fun newPasswordChanges(): InitialValueObservable<CharSequence> = binding.spinnerSecond.textChanges()
            override fun confirmPasswordChanges(): InitialValueObservable<CharSequence> = binding.spinnerThird.textChanges()
            override fun submitClicks(): Observable<Unit> = StateFactory.clicks(binding.updateButton)
        })
    }

    private fun observeSuccessNavigation() {
        // Every value from submitEvent starts MainActivity, whatever it carries.
        viewModel.createButtonBinding().submitEvent().subscribeMain { navigateToMain() }
    }

    private fun navigateToMain() {
        CommonUtils.startActivity(this, MainActivity::class)
    }

    private fun bindOutputs() {
        val validationBinding = viewModel.createValidationBinding()
        val b = binding

        // Subscribed in a different order from the inputs, but each error still lands on its own
        // field: current on spinnerFirst, confirm on spinnerThird, new on spinnerSecond.
        validationBinding.currentPasswordError().subscribeMain { b.spinnerFirst.applyValidation(ValidateUtils.toValidateLabel(this, it)) }
        validationBinding.confirmPasswordError().subscribeMain { b.spinnerThird.applyValidation(ValidateUtils.toValidateLabel(this, it)) }
        validationBinding.newPasswordError().subscribeMain { b.spinnerSecond.applyValidation(ValidateUtils.toValidateLabel(this, it)) }
    }
}
