/*
 * Drives an add-bank-account form. bindInputs subscribes the screen's streams (text edits, loaded
 * bank options, picker requests, submit) and the shared event bus, and each handler pushes values
 * into state subjects that the screen reads through spinnerOutputs and validationOutputs. A picker
 * request turns the loaded options into a picker model, and the pick comes back over the bus as an
 * intent that sets the bank name and index. Submit checks that all three fields are non-empty,
 * then signs the bank id plus account number and sends the request. Success emits "ADD_BANK" on
 * the bus and a success event; server field errors go back into the three error subjects.
 */
package app.bank

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.IntentEventBus
import app.core.SignatureHasher
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import app.spinner.SpinnerType
import app.util.StateFactory
import app.util.ValidateUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.body.AddBankParams
import com.evneren.perdana4d.server.response.BankOption
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonAddBank
import com.evneren.perdana4d.util.ValidateModel

class AddBankViewModel(
    application: Application,
    private val repository: WalletApi,
    private val signatureManager: SignatureHasher,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {


    override val screenTag: String get() = screenName


    /**
     * Seeded with an empty string, so isInputValid always checks it and shows the bank-name error
     * until a bank is picked.
     */
    private val bankName = StateFactory.stateSubject("")
    private val accountNo = StateFactory.stateSubject<String>()
    private val holderName = StateFactory.stateSubject<String>()

    private val bankNameError = StateFactory.stateSubject<ValidateModel>()
    private val accountNoError = StateFactory.stateSubject<ValidateModel>()
    private val holderNameError = StateFactory.stateSubject<ValidateModel>()

    /**
     * selectedBankIndex is a position in this list, and submit looks the id up again from it, so
     * replacing the list after a pick changes which id is sent.
     */
    private val bankOptions = StateFactory.stateSubject<ArrayList<BankOption>>()
    private val selectedBankIndex = StateFactory.stateSubject<Int>()

    private val successEvent = StateFactory.eventSubject<Unit>()
    private val spinnerEvent2 = StateFactory.eventSubject<SpinnerModel>()

    /**
     * Keeps the option order, so a picked row position matches an index in bankOptions; with no
     * options loaded the picker gets an empty list.
     */
    private fun buildSpinnerModel(it: Unit) {
        val list = ArrayList<SpinnerModelListData?>()
        bankOptions.value?.map { it?.name }?.forEach { list.add(SpinnerModelListData(labelText = it)) }
        spinnerEvent2.onNext(SpinnerModel(R.string.select_bank_name, SpinnerType.BANK, list))
    }

    private fun onSpinnerResult(pair: Pair<String, Intent?>) {
        val name = pair.first
        val arg = pair.second

        // Every other bus signal, and a selection signal without an intent, is ignored here.
        if (name != "SPINNER_SELECTION" || arg == null) return
        // API 33 and up use the typed getter; older versions cast, and a missing or wrong-typed
        // extra ends the handler.
        val data = (if (Build.VERSION.SDK_INT >= 33) {
            arg.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
        } else {
            arg.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
        }) ?: return

        if (data.dropDownType == SpinnerType.BANK) {
            bankOptions.value
                ?.getOrNull(data.positionSelected)
                ?.name
                ?.let { bankName.onNext(it) }
            // The index is stored even when getOrNull finds no option at that position; bankName
            // then keeps its previous value.
            selectedBankIndex.onNext(data.positionSelected)
        }
    }

    private fun submitAddBank() {
        viewState.onNext(LoadState.DISPLAY_LOADING)

        // Signature is built from the selected bank id + account no
        val selectedBankId = selectedBankIndex.value?.let { idx ->
            bankOptions.value?.getOrNull(idx)?.id
        }

        val accountNo = accountNo.value
        val holderName = holderName.value

        val payload = AddBankParams().apply {
            this.bankId = selectedBankId
            this.bankAccountNo = accountNo
            this.bankHolderName = holderName
            // Reads bankId and bankAccountNo back from the payload, so the two assignments above
            // must run first.
            this.signature = signatureManager.sign(this.bankId + this.bankAccountNo)
        }

        // The same tag goes to both addBank and request, which ties the call to this request.
        val tag = generateUniqueTag()
        repository.addBank(payload, tag).request(
            onSuccess = ::onAddBankSuccess,
            onError = ::onAddBankError,
            uniqueTag = tag,
        )
    }

    private fun onAddBankSuccess(json: JsonAddBank) {
        signalManager.emit("ADD_BANK")
        successEvent.onNext(Unit)
    }


    private fun onAddBankError(err: ErrorInfo) {
        // Field errors are applied only when handleError returns true.
        if (!handleError(err)) return
        // Each field's server message goes to its own error subject, so the screen can mark all
        // three at once.
        err.error?.let {
            bankNameError.emitValidation(it.bankName)
            accountNoError.emitValidation(it.bankAccountNo)
            holderNameError.emitValidation(it.bankHolderName)
        }
    }

    private fun onDismissed(it: Unit) {
        // nothing to do on close
    }

    private fun onHolderNameChanged(input: CharSequence) {
        holderName.onNext(input.toString())
    }

    private fun onAccountNoChanged(input: CharSequence) {
        accountNo.onNext(input.toString())
    }

    private fun onSubmitClicked(it: Unit) {
        if (isInputValid()) {
            submitAddBank()
        }
    }

    private fun onBankOptionsLoaded(it: ArrayList<BankOption>) {
        bankOptions.onNext(it)
    }

    private fun isInputValid(): Boolean {
        // Each field's current value is mapped to a non-empty flag, and that flag becomes the
        // field's ValidateModel. The three error subjects are read right after these
        // updates.
        bankName.value?.let { onBankNameValidated(BankNameNonEmptyMapper.apply(it)) }
        accountNo.value?.let { onAccountNoValidated(AccountNoNonEmptyMapper.apply(it)) }
        holderName.value?.let { onHolderNameValidated(HolderNameNonEmptyMapper.apply(it)) }
        // A field whose value is null was skipped above, so its error subject still holds whatever
        // it held before.
        return ValidateUtils.isAllValid(arrayListOf(bankNameError, accountNoError, holderNameError))
    }

    private fun onBankNameValidated(isMapped: Boolean) {
        bankNameError.onNext(
            ValidateUtils.createValidateModel(
                bool = isMapped,
                errorStringRes = R.string.error_enter_bank_name
            ))
    }

    private fun onAccountNoValidated(isMapped: Boolean) {
        accountNoError.onNext(
            ValidateUtils.createValidateModel(
                bool = isMapped,
                errorStringRes = R.string.error_enter_bank_account_no
            ))
    }

    private fun onHolderNameValidated(isMapped: Boolean) {
        holderNameError.onNext(
            ValidateUtils.createValidateModel(
                bool = isMapped,
                errorStringRes = R.string.error_enter_holder_name
            ))
    }

    /**
     * Each of the three mappers returns true for any non-empty string, even one made only of
     * spaces.
     */
    private object BankNameNonEmptyMapper :
        Function<String, Boolean> {
        override fun apply(it: String): Boolean = it.isNotEmpty()
    }

    private object AccountNoNonEmptyMapper :
        Function<String, Boolean> {
        override fun apply(it: String): Boolean = it.isNotEmpty()
    }

    private object HolderNameNonEmptyMapper :
        Function<String, Boolean> {
        override fun apply(it: String): Boolean = it.isNotEmpty()
    }

    /**
     * Exposes the subjects as read-only Observables, so the screen can observe them but not push
     * into them.
     */
    fun spinnerOutputs(): SpinnerOutputs = object : SpinnerOutputs {
        override val spinnerEvent: Observable<SpinnerModel> get() = spinnerEvent2
        override val successEvent2: Observable<Unit> get() = successEvent
    }

    fun validationOutputs(): ValidationOutputs = object : ValidationOutputs {
        override val bankNameError2: Observable<ValidateModel> get() = bankNameError
        override val bankNameValue: Observable<String> get() = bankName
        override val holderNameError2: Observable<ValidateModel> get() = holderNameError
        override val accountNoError2: Observable<ValidateModel> get() = accountNoError
    }

    /**
     * Must be called before any input flows, because every handler is attached here.
     */
    fun bindInputs(input: AddBankInputs) {
        subscribeObserveMain(input.closeEvent, ::onDismissed)
        subscribeObserveMain(input.holderNameChanges, ::onHolderNameChanged)
        subscribeObserveMain(input.accountNoChanges, ::onAccountNoChanged)
        subscribeObserveMain(input.spinnerRequestEvent, ::buildSpinnerModel)
        subscribeObserveMain(input.submitEvent, ::onSubmitClicked)
        subscribeObserveMain(input.bankOptions, ::onBankOptionsLoaded)
        // The bus is shared with other screens, so onSpinnerResult filters by signal name and
        // picker type.
        subscribeObserveMain(signalManager.events, ::onSpinnerResult)
    }

    // ===== Interfaces (Inputs / Outputs) =====
    interface AddBankInputs {
        val closeEvent: Observable<Unit>
        val submitEvent: Observable<Unit>
        val spinnerRequestEvent: Observable<Unit>
        val bankOptions: Observable<ArrayList<BankOption>>
        val holderNameChanges: Observable<CharSequence>
        val accountNoChanges: Observable<CharSequence>
    }

    interface SpinnerOutputs {
        val spinnerEvent: Observable<SpinnerModel>
        val successEvent2: Observable<Unit>
    }

    interface ValidationOutputs {
        val bankNameError2: Observable<ValidateModel>
        val holderNameError2: Observable<ValidateModel>
        val bankNameValue: Observable<String>
        val accountNoError2: Observable<ValidateModel>
    }
}
