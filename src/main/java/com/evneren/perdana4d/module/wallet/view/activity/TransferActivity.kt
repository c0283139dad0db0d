/*
 * Runs a transfer form screen. An optional "STRING" intent extra and the form views are wired as
 * inputs to TransferViewModel, and its streams drive field visibility, the currency label, the
 * validation labels and the final navigation. onCreate must inflate the binding before setupView,
 * because every input and output lambda reads binding. setupView binds the inputs, then the form
 * and navigation outputs, and only then emits on startEventSubject, which is the reset input.
 */
package com.evneren.perdana4d.module.wallet.view.activity

import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import constant.OpenType
import app.binding.ItemSpinnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.clicks
import app.util.create
import app.util.setVisible
import app.util.toActivity
import app.util.toValidateLabel
import app.bank.TransferViewModel

class TransferActivity : BaseActivity() {

    private val viewModel: TransferViewModel by viewModel()

    private lateinit var binding: ItemSpinnerBinding

    private val stringSubject = create<String>()

    override val toolbarTitle: String
        get() = getString(R.string.transfer)
    override val showBackButton: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is present, it becomes the amount input stream through stringSubject; a
        // missing intent or extra leaves that stream without a value.
        intent?.let { intent ->
            intent.getStringExtra("STRING")?.let { stringSubject.onNext(it) }
        }
        initBinding()
        setupView()
    }

    private fun initBinding() {
        binding = ItemSpinnerBinding.inflate(layoutInflater)
        bindContent(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        bindCurrencyOutputs()
        bindViewModelOutputs()
        // This is emitted after bindViewModelInputs, so the view model is already listening to
        // reset and receives this first start event.
        startEventSubject.onNext(Unit)
    }

    private fun bindViewModelInputs() {
        val b = binding
        viewModel.bindInput(object : TransferViewModel.TransferInput {
            override val reset get() = startEventSubject

            override val submitClicks
                get() = b.transferButton.clicks()

            override val spinnerOpens
                get() = b.spinnerSecond.getMobilePrefixThrottleClick()

            override val amountChanges
                get() = stringSubject
            override val noteChanges
                get() = b.spinnerFirst.textChanges()
            override val phoneChanges
                get() = b.spinnerSecond.textChanges()
            override val activityResult
                get() = disposeBag
        })
    }

    private fun bindViewModelOutputs() {
        val outputs = viewModel.createSpinnerEvents()
        // Spinner model updates need no handling on this screen.
        outputs.spinnerModel.subscribeMain { }
        // On a title event, the message goes back to the caller as RESULT_OK under "STRING". This
        // screen then closes, and the history screen opens with the USER_TRANSFER_ORDER open type.
        outputs.spinnerTitle.subscribeMain { message ->
            setResult(RESULT_OK, android.content.Intent().putExtra("STRING", message))
            finish()
            toActivity(HistoryActivity::class) {
                putExtra("OPEN_TYPE", OpenType.USER_TRANSFER_ORDER.name)
            }
        }
    }

    /**
     * The second field is shown only while the amount text is empty: "" shows it and "10" hides
     * it.
     */
    private fun bindCurrencyOutputs() = viewModel.createFormStreams().also { e ->
        e.amountText.subscribeMain { text ->
            binding.spinnerSecond.run { setVisible(text.isEmpty()) }
        }
        e.currency.subscribeMain {
            binding.spinnerSecond.setLabelAndImage(it.mobileCode, it.flag)
        }
        e.amountValidation.subscribeMain {
            binding.spinnerSecond.applyValidation(toValidateLabel(it))
        }
        e.phoneValidation.subscribeMain {
            binding.spinnerFirst.applyValidation(toValidateLabel(it))
        }
    }
}
