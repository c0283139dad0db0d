package com.evneren.perdana4d.module.wallet.view.activity

import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import constant.OpenType
import app.binding.ItemSpinnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.clicks
import util.create
import util.setVisible
import util.toActivity
import util.toValidateLabel
import app.bank.TransferViewModel

class TransferActivity : BaseActivity() {

    private val viewModel: TransferViewModel by viewModel()

    private lateinit var binding: ItemSpinnerBinding

    private val stringSubject = create<String>()

    override val titleText: String
        get() = getString(R.string.transfer)
    override val isToolbarVisible: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The STRING extra is the only source for amountChanges, and it is emitted before
        // setupView binds the inputs.
        intent?.let { intent ->
            intent.getStringExtra("STRING")?.let { stringSubject.e(it) }
        }
        initBinding()
        setupView()
    }

    private fun initBinding() {
        binding = ItemSpinnerBinding.inflate(layoutInflater)
        setBindingView(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        bindCurrencyOutputs()
        bindViewModelOutputs()
        // Emitted last, after inputs and outputs are bound, so the start signal reaches the
        // subscribers that reset() hands to the view model.
        startTrigger.e(Unit)
    }

    private fun bindViewModelInputs() {
        val b = binding
        viewModel.bindInput(object : TransferViewModel.TransferInput {
            override fun reset() = startTrigger

            override val submitClicks
                get() = b.transferButton.clicks()

            override val spinnerOpens
                get() = b.spinnerSecond.mobilePrefixThrottleClick

            override val amountChanges
                get() = stringSubject
            override val noteChanges
                get() = b.spinnerFirst.textChanges()
            override val phoneChanges
                get() = b.spinnerSecond.textChanges()
            override val activityResult
                get() = autoDispose
        })
    }

    private fun bindViewModelOutputs() {
        val outputs = viewModel.createSpinnerEvents()
        // Spinner model updates need no handling on this screen.
        outputs.spinnerModel.observe { }
        // The result is set before finish() so the caller receives it, then history opens with
        // USER_TRANSFER_ORDER as its open type.
        outputs.spinnerTitle.observe { message ->
            setActivityResult(message)
            finish()
            toActivity(HistoryActivity::class) {
                putExtra("OPEN_TYPE", OpenType.USER_TRANSFER_ORDER.name)
            }
        }
    }

    private fun bindCurrencyOutputs() = viewModel.createFormStreams().also { e ->
        e.amountText.observe { text ->
            binding.spinnerSecond.run { setVisible(text.isEmpty()) }
        }
        e.currency.observe {
            binding.spinnerSecond.setCurrency(it.mobileCode, it.flag)
        }
        // Amount errors show on spinnerSecond, while phone errors show on spinnerFirst.
        e.amountValidation.observe {
            binding.spinnerSecond.setError(toValidateLabel(it))
        }
        e.phoneValidation.observe {
            binding.spinnerFirst.setError(toValidateLabel(it))
        }
    }
}
