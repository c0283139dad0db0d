/*
 * Feeds the deposit form's user actions into DepositViewModel2 and applies its outputs to a
 * generic complex-form layout. The layout's views are relabelled as the bank list, gateway list,
 * amount field, copy row and receipt upload. The bankTransfer output switches modes: when true it
 * shows the bank list, copy row and upload views, and when false it shows the gateway list
 * instead. A picked image becomes base64 text for the receiptChanges input. The view model's
 * web-view output opens BaseWebViewActivity, and its success message closes the screen after
 * notifying other screens.
 */
package com.evneren.perdana4d.module.wallet.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.bank.DepositViewModel2
import app.binding.ComplexFormBinding
import app.util.FileUtils
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.createEvent
import app.util.setVisible
import app.util.toDecimalString
import app.util.toValidateLabel
import app.wallet.adapter.BankAdapter
import app.wallet.adapter.PaymentGatewayAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Deposit by bank transfer, with an uploaded receipt, or by payment gateway, whose redirect link
 * opens in the app's web page screen. The method titles switch between the two.
 */
class DepositActivity : BaseActivity() {

    private val viewModel: DepositViewModel2 by viewModel()
    private lateinit var binding: ComplexFormBinding
    private val bankAdapter = BankAdapter()
    private val paymentGatewayAdapter = PaymentGatewayAdapter()
    /**
     * This subject carries the base64 receipt into the view model's receiptChanges input.
     */
    private val receiptChanges = createEvent<String>()

    // The picked receipt is sent as base64, and its file name is shown under the upload button.
    private val receiptPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        binding.footerAction.text = FileUtils.getFileName(this, uri)
        // If encoding returns null, the file name is still shown but the view model receives no
        // receipt.
        FileUtils.encodeUriToBase64(this, uri)?.let { receiptChanges.onNext(it) }
    }

    override val toolbarTitle: String get() = getString(R.string.deposit)
    override val showBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComplexFormBinding.inflate(layoutInflater)
        bindContent(binding)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = bankAdapter
        binding.secondList.layoutManager = LinearLayoutManager(this)
        binding.secondList.adapter = paymentGatewayAdapter
        // These two titles also act as the method selectors wired in bindInputs.
        binding.itemTitle.text = getString(R.string.bank_transfer)
        binding.secondListTitle.text = getString(R.string.payment_gateway)
        binding.valueEdit.setHint(getString(R.string.label_amount))
        binding.actionButton.text = getString(R.string.upload_receipt)
        binding.actionWrapperText.text = getString(R.string.copy)
        binding.submitButton.text = getString(R.string.submit)
        binding.headline.text = getString(R.string.no_deposit_method)
        bindViewModel(viewModel)
        bindInputs()
        bindOutputs()
        // The master data loads once the inputs are bound.
        startEventSubject.onNext(Unit)
    }

    private fun bindInputs() {
        val b = binding
        viewModel.bindInputs(object : DepositViewModel2.InputEvents {
            override val errorMessage: LifecycleAutoDispose get() = disposeBag
            // The start event sent at the end of onCreate reaches the view model through this
            // input.
            override val reloadClicks: Observable<Unit> = startEventSubject
            override val refreshClicks: Observable<Unit> = refreshEventSubject
            override val retryClicks: Observable<Unit> = retryEventSubject
            override val copyAccountClicks: Observable<Unit> = b.actionWrapper.clicks()
            // Inputs for which this layout has no control never emit.
            override val bankSelectorClicks: Observable<Unit> = Observable.never()
            override val finishClicks: Observable<Unit> = Observable.never()
            override val reloadRequests: Observable<Unit> = Observable.never()
            override val receiptChanges: Observable<String> = this@DepositActivity.receiptChanges
            override val successClicks: Observable<Unit> = Observable.never()
            override val amountChanges: Observable<CharSequence> = b.valueEdit.textChanges()
            // Tapping a bank row sends its position; gateway rows do the same through
            // paymentGatewayPositionChanges.
            override val bankPositionChanges: Observable<Int> = bankAdapter.getClickObservable()
            override val paymentGatewaySelectorClicks: Observable<Unit> = Observable.never()
            override val bankTransferSelections: Observable<Unit> = b.itemTitle.clicks()
            override val submitClicks: Observable<Unit> = b.submitButton.clicks()
            override val paymentGatewayPositionChanges: Observable<Int> = paymentGatewayAdapter.getClickObservable()
            override val paymentGatewaySelections: Observable<Unit> = b.secondListTitle.clicks()
        })
        // Only images can be picked; the result comes back through receiptPicker.
        b.actionButton.clicks().subscribeMain { receiptPicker.launch("image/*") }
    }

    private fun bindOutputs() {
        val o = viewModel.getViewOutputs()
        o.amountError.subscribeMain { binding.valueEdit.applyValidation(toValidateLabel(it)) }
        // A receipt error replaces the file name text only when its label is to be shown;
        // otherwise the name stays.
        o.receiptError.subscribeMain { toValidateLabel(it).let { l -> if (l.isShow) binding.footerAction.text = l.label } }
        o.filteredBanks.subscribeMain { bankAdapter.setItems(it) }
        o.filteredPaymentGateways.subscribeMain { paymentGatewayAdapter.setItems(it) }
        // A negative index means no selection and is passed to the adapter as null.
        o.bankIndex.subscribeMain { bankAdapter.select(it.takeIf { i -> i >= 0 }) }
        o.paymentGatewayIndex.subscribeMain { paymentGatewayAdapter.select(it.takeIf { i -> i >= 0 }) }
        o.bankTransfer.subscribeMain { isBank ->
            binding.itemList.setVisible(isBank)
            binding.actionWrapper.setVisible(isBank)
            binding.actionButton.setVisible(isBank)
            binding.footerAction.setVisible(isBank)
            binding.secondList.setVisible(!isBank)
        }
        o.bankAvailable.subscribeMain { binding.itemTitle.setVisible(it) }
        o.paymentGatewayAvailable.subscribeMain { binding.secondListTitle.setVisible(it) }
        o.noMethodAvailable.subscribeMain { binding.headline.setVisible(it) }
        o.minMaxAmount.subscribeMain {
            // Shows the allowed range as the minimum and maximum joined by a dash.
            binding.valueLabel.setTextValue("${it.min.toDecimalString()} - ${it.max.toDecimalString()}")
        }
        o.selectedBank.subscribeMain {
            binding.userImage.setImageURI(it.path)
            binding.userName.text = it.name
            // Shows the holder name and account number on two lines; a missing value leaves its
            // line empty.
            binding.userStatus.setTextValue("${it.bankHolderName.orEmpty()}\n${it.bankAccNo.orEmpty()}")
        }
        // Each emitted account number is passed to copyToClipboard as both of its arguments.
        o.bankAccountNo.subscribeMain { copyToClipboard(it, it) }

        val w = viewModel.getWebViewOutputs()
        w.openWebView.subscribeMain {
            // The web screen is named by its class name string, and BaseWebViewActivity takes its
            // model from the OBJECT extra.
            startActivity(
                Intent().setClassName(this, "com.evneren.perdana4d.base.BaseWebViewActivity")
                    .putExtra("OBJECT", it)
            )
        }
        // The wallet reloads on DEPOSIT_FINISH.
        w.successMessage.subscribeMain {
            showToast(it)
            intentEventBus.emit("DEPOSIT_FINISH")
            finish()
        }
        // A finish output closes the screen without a toast or a bus event.
        w.finishEvent.subscribeMain { finish() }
    }
}
