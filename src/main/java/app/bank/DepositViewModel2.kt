/*
 * Drives a deposit screen that pays either by bank transfer or through a payment gateway.
 * bindInputs subscribes to view events, and any reload event fetches master data that fills the
 * bank and gateway lists, the availability flags and the per-method min/max limits. Each amount
 * edit then narrows the active method's list to entries whose limits contain the amount and clears
 * the chosen position. Selecting a position stores the chosen bank or gateway, and a submit click
 * validates the amount before posting a bank deposit or a gateway deposit whose redirect link
 * opens in a web view. Results reach the view only through the streams returned by getViewOutputs
 * and getWebViewOutputs.
 */
package app.bank

import android.app.Application
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppsFlyerManager
import app.core.SignatureHasher
import app.util.LifecycleAutoDispose
import app.util.StateFactory.createEvent
import app.util.StateFactory.createState
import app.util.StateFactory.createStateWithValue
import app.util.ValidateUtils
import app.util.accept
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.body.AddDepositParams
import com.evneren.perdana4d.server.response.Bank
import com.evneren.perdana4d.server.response.FilterMinMax
import com.evneren.perdana4d.server.response.MinMaxAmount
import com.evneren.perdana4d.server.response.PaymentGateway
import com.evneren.perdana4d.util.ValidateModel

/**
 * screenName becomes screenTag, signatureManager signs the bank id or gateway code on each submit,
 * and appsFlyerManager is called only on the bank-transfer path.
 */
class DepositViewModel2(
    application: Application,
    private val walletRepository: WalletApi,
    private val signatureManager: SignatureHasher,
    private val appsFlyerManager: app.core.AppsFlyerManager,
    private val screenName: String,
) : app.base.BaseViewModel(application) {

    /**
     * Returns the constructor's screenName on every read.
     */
    override val screenTag: String get() {
        return screenName
    }

    /**
     * Holds separate bank and gateway limits from master data; updateMinMaxAmount copies one of
     * them into minMaxAmount depending on isBankTransfer.
     */
    private val filterMinMax = createState<FilterMinMax>()

    /**
     * Full bank list from master data; the view never sees it directly, only the subset
     * filterBanksByAmount writes to filteredBanks.
     */
    private val banks = createState<java.util.ArrayList<Bank>>()

    private val paymentGateways = createState<java.util.ArrayList<PaymentGateway>>()

    private val minMaxAmount = createState<MinMaxAmount>()

    /**
     * -1 means no bank chosen; it is reset on every filter rebuild because a position in the old
     * filtered list would point at a different bank in the new one.
     */
    private val bankIndex = createStateWithValue(-1)

    /**
     * -1 means no gateway chosen, reset on every gateway filter rebuild for the same reason as
     * bankIndex.
     */
    private val paymentGatewayIndex = createStateWithValue(-1)

    /**
     * Emits true only when the amount text is non-empty and the active method has a chosen
     * position; for example amount "500" with bankIndex -1 under bank transfer emits false. The
     * amount's bounds are not compared here, they only shape the list the position was picked
     * from.
     */
    private fun updateAmountValidity(s: String): Unit {
        isAmountInRange.accept(if (isBankTransfer.value == true) s != "" && bankIndex.value!! > -1 else s != "" && paymentGatewayIndex.value!! > -1 )
    }

    /**
     * Rebuilt on each amount change; bankPositionChanges positions index into this list, not into
     * banks.
     */
    private val filteredBanks = createState<java.util.ArrayList<Bank>>()

    private val filteredPaymentGateways = createState<java.util.ArrayList<PaymentGateway>>()

    /**
     * Written only by a position change or left as it was; resetting bankIndex does not touch it.
     */
    private val selectedBank = createState<Bank>()
    private val selectedPaymentGateway = createState<PaymentGateway>()

    private val successSignal = createState<Unit>()
    private val bankAccountNo = createState<String>()

    /**
     * Starts false, so the gateway path is active until the user picks bank transfer or master
     * data has no usable gateways.
     */
    private val isBankTransfer = createStateWithValue(false)
    private val isReady = createStateWithValue(false)
    private val isAmountInRange = createStateWithValue(false)

    private val amountText = createState<String>()
    private val amountError = createState<ValidateModel>()
    private val receiptNumber = createState<String>()
    private val receiptError = createState<ValidateModel>()

    private val showBankSelector = createEvent<Unit>()
    private val showPaymentGatewaySelector = createEvent<Unit>()
    /**
     * Carries the gateway name as title and the redirect link from a successful gateway deposit.
     */
    private val openWebView = createEvent<BaseWebViewModel>()
    private val reloadEvent = createEvent<Unit>()
    private val successMessage2 = createEvent<String>()

    /**
     * Set from master data: a method counts as available only when it is not explicitly disallowed
     * and its list is non-empty.
     */
    private val bankAvailable = createState<Boolean>()
    private val paymentGatewayAvailable = createState<Boolean>()
    private val noMethodAvailable = createState<Boolean>()

    private val copyEvent = createEvent<String>()
    private val finishEvent = createEvent<Unit>()

    /**
     * Shows LOADING and fetches master data under a fresh tag. Lists and limits are replaced only
     * when the response carries them, so a missing field keeps the previous value, and
     * updateMinMaxAmount runs even when data is null.
     */
    private fun loadDepositMasterData(): Unit {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        walletRepository.getDepositMasterData(tag).request({ response ->
            val data = response.data
            if (data != null) {
                data.banks?.let { listOfBank ->
                    banks.accept(listOfBank)
                }
                data.paymentGatewayList?.let { payment ->
                    paymentGateways.accept(payment)
                }
                data.filterMinMax?.let { minMax ->
                    filterMinMax.accept(minMax)
                }
                // A null allow flag counts as allowed; only an explicit false disables. Allow null
                // with two gateways gives true, allow false gives false whatever the list holds.
                val hasValidPaymentGateways = data.allowPaymentGateway != false &&
                    !data.paymentGatewayList.isNullOrEmpty()
                val hasValidBanks = data.allowBankTransfer != false &&
                    !data.banks.isNullOrEmpty()
                bankAvailable.accept(hasValidBanks)
                paymentGatewayAvailable.accept(hasValidPaymentGateways)
                
                // Forces bank transfer when gateways are unusable; nothing here sets it back to
                // false, so after a later reload with gateways the bank path stays active until
                // the user selects gateways.
                if (!hasValidPaymentGateways) {
                    isBankTransfer.accept(true)
                }
                noMethodAvailable.accept(!hasValidBanks && !hasValidPaymentGateways)
            }
            // Runs after isBankTransfer may have been forced, so the published limits match the
            // method now active.
            updateMinMaxAmount()
        }, { error ->
            handleError(error)
        }, uniqueTag = tag)
    }

    /**
     * Leaves minMaxAmount as it was when the active method's limits are missing.
     */
    private fun updateMinMaxAmount(): Unit {
        if (isBankTransfer.value == true) {
            filterMinMax.value?.bankMinMax?.let {
                minMaxAmount.accept(it)
            }
        } else {
            filterMinMax.value?.paymentGatewayMinMax?.let {
                minMaxAmount.accept(it)
            }
        }
    }

    /**
     * Rebuilds filteredBanks from banks for the given amount text; empty or non-numeric text
     * yields an empty list, and the chosen position is always cleared afterwards.
     */
    private fun filterBanksByAmount(amount: CharSequence): Unit {
        val filteredList = arrayListOf<Bank>()
        if (amount.isNotEmpty()) {
            try {
                // Going through Double lets decimal text through and toInt truncates, so "199.99"
                // is checked as 199; text such as "12a" throws NumberFormatException and ends in
                // the empty list.
                val amountValue = amount.toString().toDouble().toInt()
                val list = banks.value ?: arrayListOf()
                // keep only the banks whose min/max range contains the amount
                for (item in list) {
                    val minAmount = item?.minAmount
                    val maxAmount = item?.maxAmount
                    // Banks missing either bound are dropped; the range is inclusive, so with min
                    // 100 and max 500 the amounts 100 and 500 both keep the bank while 99 drops
                    // it.
                    val range = if (minAmount != null && maxAmount != null) (minAmount..maxAmount) else null
                    if (range != null && amountValue in range) {
                        filteredList.add(item)
                    }
                }
                filteredBanks.accept(filteredList)
            } catch (e: NumberFormatException) {
                filteredBanks.accept(filteredList)
            }
        } else {
            filteredBanks.accept(filteredList)
        }
        // Runs on every path, including empty input, so any amount edit clears the bank choice.
        bankIndex.accept(-1)
    }

    /**
     * Same steps as filterBanksByAmount applied to paymentGateways, writing
     * filteredPaymentGateways and clearing paymentGatewayIndex.
     */
    private fun filterGatewaysByAmount(amount: CharSequence): Unit {
        val filteredList = arrayListOf<PaymentGateway>()
        if (amount.isNotEmpty()) {
            try {
                // "250.9" is checked as 250; unparsable text jumps to the catch and publishes the
                // empty list.
                val amountValue = amount.toString().toDouble().toInt()
                val list = paymentGateways.value ?: arrayListOf()
                // keep only the gateways whose min/max range contains the amount
                for (item in list) {
                    val minAmount = item?.minAmount
                    val maxAmount = item?.maxAmount
                    // Gateways missing either bound are dropped; both bounds are inclusive.
                    val range = if (minAmount != null && maxAmount != null) (minAmount..maxAmount) else null
                    if (range != null && amountValue in range) {
                        filteredList.add(item)
                    }
                }
                filteredPaymentGateways.accept(filteredList)
            } catch (e: NumberFormatException) {
                filteredPaymentGateways.accept(filteredList)
            }
        } else {
            filteredPaymentGateways.accept(filteredList)
        }
        // Cleared on every path, matching the bank filter.
        paymentGatewayIndex.accept(-1)
    }

    /**
     * Builds the request from the chosen bank, the raw amount text and the receipt number, signing
     * the bank id or an empty string when no bank is chosen. The deposit is tracked before sending
     * and its amount again on success.
     */
    private fun submitBankDeposit(): Unit {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val request = AddDepositParams()
        request.bankId = selectedBank.value?.id
        request.amount = amountText.value
        request.receipt = receiptNumber.value
        val selectedBankId = selectedBank.value?.id ?: ""
        request.signature = signatureManager.sign(selectedBankId)
        
        appsFlyerManager.trackDeposit(request)
        
        val tag = generateUniqueTag()
        walletRepository.addDeposit(request, tag).request({ response ->
            appsFlyerManager.trackDepositSuccess(request.amount)
            // On success only a present message reaches the view through successMessage2.
            response.message?.let { successMsg ->
                successMessage2.accept(successMsg)
            }
        }, onError = { response ->
            if (handleError(response)) {
                // Server field errors are routed only when handleError returns true, and only the
                // first message of each list is shown: general to errorMessage, amount and receipt
                // to their fields.
                if (!response.error?.general.isNullOrEmpty()) {
                    errorMessage.accept(response.error?.general?.firstOrNull() ?: "")
                }
                if (!response.error?.amount.isNullOrEmpty()) {
                    amountError.accept(ValidateUtils.createValidateModel(false, response.error?.amount?.firstOrNull()))
                }
                if (!response.error?.receipt.isNullOrEmpty()) {
                    receiptError.accept(ValidateUtils.createValidateModel(false, response.error?.receipt?.firstOrNull()))
                }
            }
        }, uniqueTag = tag)
    }

    /**
     * Sends the chosen gateway code and amount; the signature is computed from the gateway code
     * and stays null when no gateway is chosen.
     */
    private fun submitPaymentGatewayDeposit(): Unit {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val request = AddDepositParams()
        request.paymentGatewayCode = selectedPaymentGateway.value?.gatewayCode
        request.amount = amountText.value
        request.signature = selectedPaymentGateway.value?.gatewayCode?.let { signatureManager.sign(it) }
        request.signature = selectedPaymentGateway.value?.gatewayCode?.let { signatureManager.sign(it) }
        val tag = generateUniqueTag()
        // The web view title is read from selectedPaymentGateway when the response arrives, not
        // when the request was built.
        walletRepository.addPaymentGatewayDeposit(request, tag).request({ response ->
            openWebView.accept(BaseWebViewModel(
                title = selectedPaymentGateway.value?.name,
                url = response.data?.paymentGatewayRedirectLink
            ))
        }, { error ->
            handleError(error)
        }, uniqueTag = tag)
    }

    /**
     * Each call builds a new object, but every property points at this view model's streams, so
     * repeated calls expose the same streams.
     */
    fun getWebViewOutputs(): WebViewOutputs {
        return object : WebViewOutputs {
            override val openWebView = this@DepositViewModel2.openWebView
            override val successMessage = this@DepositViewModel2.successMessage2
            override val copyEvent = this@DepositViewModel2.copyEvent
            override val bankSelector = this@DepositViewModel2.showBankSelector
            override val reloadEvent = this@DepositViewModel2.reloadEvent
            override val finishEvent = this@DepositViewModel2.finishEvent
        }
    }

    /**
     * Typed as Observable, so consumers can subscribe but cannot push values.
     */
    interface WebViewOutputs {
        val openWebView: io.reactivex.rxjava3.core.Observable<BaseWebViewModel>
        val successMessage: io.reactivex.rxjava3.core.Observable<String>
        val copyEvent: io.reactivex.rxjava3.core.Observable<String>
        val bankSelector: io.reactivex.rxjava3.core.Observable<Unit>
        val reloadEvent: io.reactivex.rxjava3.core.Observable<Unit>
        val finishEvent: io.reactivex.rxjava3.core.Observable<Unit>
    }

    /**
     * Each call wraps the same underlying state streams in a new object.
     */
    fun getViewOutputs(): ViewOutputs {
        return object : ViewOutputs {
            override val amountError = this@DepositViewModel2.amountError
            override val bankIndex = this@DepositViewModel2.bankIndex
            override val receiptError = this@DepositViewModel2.receiptError
            override val amountInRange = this@DepositViewModel2.isAmountInRange
            override val receiptNumber = this@DepositViewModel2.receiptNumber
            override val filteredBanks = this@DepositViewModel2.filteredBanks
            override val bankAccountNo = this@DepositViewModel2.bankAccountNo
            override val filteredPaymentGateways = this@DepositViewModel2.filteredPaymentGateways
            override val paymentGatewayAvailable = this@DepositViewModel2.paymentGatewayAvailable
            override val noMethodAvailable = this@DepositViewModel2.noMethodAvailable
            override val selectedPaymentGateway = this@DepositViewModel2.selectedPaymentGateway
            override val minMaxAmount = this@DepositViewModel2.minMaxAmount
            override val selectedBank = this@DepositViewModel2.selectedBank
            override val bankTransfer = this@DepositViewModel2.isBankTransfer
            override val paymentGatewaySelector = this@DepositViewModel2.showPaymentGatewaySelector
            override val successSignal = this@DepositViewModel2.successSignal
            override val paymentGatewayIndex = this@DepositViewModel2.paymentGatewayIndex
            override val bankAvailable = this@DepositViewModel2.bankAvailable
        }
    }

    /**
     * Read-only view of the screen state; bankTransfer reports which method is active.
     */
    interface ViewOutputs {
        val amountError: io.reactivex.rxjava3.core.Observable<ValidateModel>
        val bankIndex: io.reactivex.rxjava3.core.Observable<Int>
        val receiptError: io.reactivex.rxjava3.core.Observable<ValidateModel>
        val amountInRange: io.reactivex.rxjava3.core.Observable<Boolean>
        val receiptNumber: io.reactivex.rxjava3.core.Observable<String>
        val filteredBanks: io.reactivex.rxjava3.core.Observable<java.util.ArrayList<Bank>>
        val bankAccountNo: io.reactivex.rxjava3.core.Observable<String>
        val filteredPaymentGateways: io.reactivex.rxjava3.core.Observable<java.util.ArrayList<PaymentGateway>>
        val paymentGatewayAvailable: io.reactivex.rxjava3.core.Observable<Boolean>
        val noMethodAvailable: io.reactivex.rxjava3.core.Observable<Boolean>
        val selectedPaymentGateway: io.reactivex.rxjava3.core.Observable<PaymentGateway>
        val minMaxAmount: io.reactivex.rxjava3.core.Observable<MinMaxAmount>
        val selectedBank: io.reactivex.rxjava3.core.Observable<Bank>
        val bankTransfer: io.reactivex.rxjava3.core.Observable<Boolean>
        val paymentGatewaySelector: io.reactivex.rxjava3.core.Observable<Unit>
        val successSignal: io.reactivex.rxjava3.core.Observable<Unit>
        val paymentGatewayIndex: io.reactivex.rxjava3.core.Observable<Int>
        val bankAvailable: io.reactivex.rxjava3.core.Observable<Boolean>
    }

    /**
     * Reads the current amount once through take(1) and writes amountError: empty text gets the
     * required message, text that is unparsable or not above zero gets the greater-than-zero
     * message, anything else is valid. "0.00" parses to 0.0 and "abc" falls back to 0.0, so both
     * fail. The result checks amountError only.
     */
    private fun validateInputs(): Boolean {
        amountText.map { it.isNotEmpty() }.take(1).subscribeSimple { isNotEmpty ->
            if (isNotEmpty) {
                if ((amountText.value?.toDoubleOrNull() ?: 0.0) <= 0.0) {
                    amountError.accept(ValidateUtils.createValidateModel(false, errorStringRes = R.string.amount_must_greater_than_zero))
                    return@subscribeSimple
                }
            }
            // Reached for empty text, giving invalid, or for a positive amount, giving valid.
            amountError.accept(ValidateUtils.createValidateModel(isNotEmpty, errorStringRes = R.string.amount_is_required))
        }

        return ValidateUtils.isAllValid(arrayListOf(amountError))
    }

    /**
     * Routes each input stream to its handler; the reload, retry and refresh clicks all run the
     * same master-data load.
     */
    fun bindInputs(input: InputEvents): Unit {
        // The optional LifecycleAutoDispose is handed to disposeBag when present.
        input.errorMessage?.let { disposable ->
            this.disposeBag.accept(disposable)
        }

        input.reloadClicks.subscribeObserveMain {
            loadDepositMasterData()
        }

        input.retryClicks.subscribeObserveMain {
            loadDepositMasterData()
        }

        input.refreshClicks.subscribeObserveMain {
            loadDepositMasterData()
        }

        // Order matters: the text is stored first, then the active list is filtered, which clears
        // the position, and only then validity is recomputed. So typing "5000" after picking a
        // bank emits false until a bank is picked again.
        input.amountChanges.subscribeObserveMain { amount ->
            amountText.accept(amount.toString())
            if (isBankTransfer.value == true) {
                filterBanksByAmount(amount.toString())
            } else {
                filterGatewaysByAmount(amount.toString())
            }
            updateAmountValidity(amount.toString())
            // Limits are reapplied only when the field is cleared.
            if (amount.toString().isEmpty()) {
                updateMinMaxAmount()
            }
        }

        input.reloadRequests.subscribeObserveMain {
            reloadEvent.accept(Unit)
        }

        // The position indexes filteredBanks; validity is recomputed with the stored amount,
        // treating a missing amount as empty.
        input.bankPositionChanges.subscribeObserveMain { position ->
            bankIndex.accept(position)
            filteredBanks.value?.let { banks -> banks[position]?.let { bank -> selectedBank.accept(bank) } }
            updateAmountValidity(amountText.value ?: "")
        }

        input.successClicks.subscribeObserveMain {
            successSignal.accept(it)
        }

        // Emits the chosen bank's account number to bankAccountNo; nothing is emitted when no bank
        // is chosen or it has no account number.
        input.copyAccountClicks.subscribeObserveMain {
            selectedBank.value?.let { bank ->
                bank.bankAccNo?.let { accountNo -> bankAccountNo.accept(accountNo) }
            }
        }

        // Only flips the flag; lists and limits are recalculated on the next amount change or
        // reload.
        input.bankTransferSelections.subscribeObserveMain {
            isBankTransfer.accept(true)
        }

        input.paymentGatewaySelections.subscribeObserveMain {
            isBankTransfer.accept(false)
        }

        // Mirrors bank position handling against filteredPaymentGateways.
        input.paymentGatewayPositionChanges.subscribeObserveMain { index ->
            paymentGatewayIndex.accept(index)
            filteredPaymentGateways.value?.let { gateways -> gateways[index]?.let { gateway -> selectedPaymentGateway.accept(gateway) } }
            updateAmountValidity(amountText.value ?: "")
        }

        input.receiptChanges.subscribeObserveMain { receipt ->
            receiptNumber.accept(receipt)
        }

        input.bankSelectorClicks.subscribeObserveMain {
            showBankSelector.accept(it)
        }

        input.paymentGatewaySelectorClicks.subscribeObserveMain {
            showPaymentGatewaySelector.accept(it)
        }

        // Nothing is sent when validation fails; otherwise isBankTransfer picks which deposit call
        // runs.
        input.submitClicks.subscribeObserveMain {
            if (validateInputs()) {
                if (isBankTransfer.value == true) {
                    submitBankDeposit()
                } else {
                    submitPaymentGatewayDeposit()
                }
            }
        }

        input.finishClicks.subscribeObserveMain {
            finishEvent.accept(Unit)
        }
    }

    /**
     * errorMessage is optional and only handed to disposeBag; every other member is a stream
     * bindInputs subscribes to.
     */
    interface InputEvents {
        val errorMessage: LifecycleAutoDispose?
        val reloadClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val refreshClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val retryClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val copyAccountClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val bankSelectorClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val finishClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val reloadRequests: io.reactivex.rxjava3.core.Observable<Unit>
        val receiptChanges: io.reactivex.rxjava3.core.Observable<String>
        val successClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val amountChanges: io.reactivex.rxjava3.core.Observable<CharSequence>
        val bankPositionChanges: io.reactivex.rxjava3.core.Observable<Int>
        val paymentGatewaySelectorClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val bankTransferSelections: io.reactivex.rxjava3.core.Observable<Unit>
        val submitClicks: io.reactivex.rxjava3.core.Observable<Unit>
        val paymentGatewayPositionChanges: io.reactivex.rxjava3.core.Observable<Int>
        val paymentGatewaySelections: io.reactivex.rxjava3.core.Observable<Unit>
    }
}
