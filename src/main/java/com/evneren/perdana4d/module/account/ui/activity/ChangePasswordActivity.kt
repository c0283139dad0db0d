package com.evneren.perdana4d.module.account.ui.activity

import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import app.binding.SpinnerFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import reactive.Observable
import app.util.CommonUtils
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import rx.value.ValueObservable
import app.account.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: SpinnerFormBinding

    override fun getToolbarTitle(): String {
        return getString(R.string.change_password)
    }

    override fun isBackEnabled(): Boolean = true

    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must run first. bindInputs and bindOutputs read the lateinit binding, and
        // reading it before inflation throws UninitializedPropertyAccessException.
        initBinding()
        setupObservers()
    }

    private fun initBinding() {
        binding = SpinnerFormBinding.inflate(layoutInflater)
        setupContentView(binding)
    }

    private fun setupObservers() {
        registerViewModel(viewModel)
        bindInputs()
        observeSuccessNavigation()
        bindOutputs()
    }

    /**
     * The fields map in a fixed order: spinnerFirst is the old password, spinnerSecond the new
     * one, spinnerThird the confirmation. The error labels below use the same mapping.
     */
    private fun bindInputs() {
        viewModel.bindInput(object : ChangePasswordViewModel.ChangePasswordInput {
            override fun activityViewModel(): LifecycleAutoDispose = this@ChangePasswordActivity.getLifecycleAutoDispose()
            override fun oldPasswordInput(): ValueObservable<CharSequence> = binding.spinnerFirst.textChanges()
            override fun newPasswordInput(): ValueObservable<CharSequence> = binding.spinnerSecond.textChanges()
            override fun confirmPasswordInput(): ValueObservable<CharSequence> = binding.spinnerThird.textChanges()
            override fun submitClicks(): Observable<Unit> = StateFactory.clicks(binding.updateButton)
        })
    }

    private fun observeSuccessNavigation() {
        observe(viewModel.createButtonBinding().successEvent()) { navigateToMain() }
    }

    /**
     * No finish() is called here, so this activity is not closed by this step.
     */
    private fun navigateToMain() {
        CommonUtils.startActivity(this, MainActivity::class)
    }

    /**
     * Each error stream writes only to the field it validates, so the order of these subscriptions
     * does not matter.
     */
    private fun bindOutputs() {
        val validationBinding = viewModel.createValidationBinding()
        val b = binding

        observe(validationBinding.oldPasswordError()) { b.spinnerFirst.setValidateLabel(ValidateUtils.toValidateLabel(this, it)) }
        observe(validationBinding.confirmPasswordError()) { b.spinnerThird.setValidateLabel(ValidateUtils.toValidateLabel(this, it)) }
        observe(validationBinding.newPasswordError()) { b.spinnerSecond.setValidateLabel(ValidateUtils.toValidateLabel(this, it)) }
    }
}
