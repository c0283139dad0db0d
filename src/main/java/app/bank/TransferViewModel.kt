/*
 * Drives a screen that sends wallet funds to another user. The view first calls bindInput with its
 * input streams. That call picks the initial currency from stored preferences, then routes text
 * changes into state subjects, spinner opens into a country-code sheet, spinner results back into
 * the currency, and submit clicks through validation into a transferUserWallet request.
 * createSpinnerEvents and createFormStreams hand the view read-only Observable views of the
 * subjects.
 */
package app.bank

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.body.TransferUserWalletParams
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.util.ValidateModel

/**
 * ViewModel for the User-to-User Transfer screen.
 */
class TransferViewModel(
    application: Application,
    private val repository: WalletApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Returns the constructor-supplied screenName, so each instance can report a different tag.
     */
    override val screenTag: String get() = screenName

    private val amountSubject           = StateFactory.createStateSubject<String>()
    private val phoneNumberSubject      = StateFactory.createStateSubject<String>()
    private val noteSubject             = StateFactory.createStateSubject<String>()
    private val currencySubject         = StateFactory.createStateSubject<Currency>()
    private val amountValidationSubject = StateFactory.createStateSubject<ValidateModel>()
    private val phoneValidationSubject  = StateFactory.createStateSubject<ValidateModel>()
    /**
     * An event subject, unlike the state subjects above, because it carries one-off success
     * messages.
     */
    private val messageSubject          = StateFactory.createEventSubject<String>()

    /**
     * Output events: the country-code spinner and the transfer result message.
     */
    interface SpinnerEvents {
        /** Emits when a spinner sheet should be displayed. */
        val spinnerModel: h_2<SpinnerModel>
        /** Emits the message returned by a successful transfer. */
        val spinnerTitle: h_2<String>
    }

    /**
     * Input/action contract for TransferViewModel.
     */
    interface TransferInput {
        /**
         * Optional; when present it is handed to disposeBag in bindInput.
         */
        val activityResult: LifecycleAutoDispose?

        val reset: h_2<Unit>

        val submitClicks: h_2<Unit>
        val amountChanges: h_2<String>
        /**
         * Phone and note arrive as CharSequence and are turned into String before they are stored.
         */
        val phoneChanges: h_2<CharSequence>
        val noteChanges: h_2<CharSequence>
        val spinnerOpens: h_2<Unit>
    }

    /** Factory methods for role-based interface views. */
    fun createSpinnerEvents() = object : SpinnerEvents {
        // Carries the SpinnerModel that populateCountryCodes emits each time the view signals
        // spinnerOpens.
        override val spinnerModel: h_2<SpinnerModel> = spinnerEvent
        override val spinnerTitle: h_2<String> = messageSubject
    }

    /**
     * Streams of the form field values and validation state.
     */
    interface TransferFormStreams {
        val amountValidation: h_2<ValidateModel>
        val phoneValidation: h_2<ValidateModel>
        val currency: h_2<Currency>
        val amountText: h_2<String>
    }

    /**
     * Exposes the subjects themselves, so the view sees the latest values and every later change.
     */
    fun createFormStreams() = object : TransferFormStreams {
        override val amountValidation: h_2<ValidateModel> = amountValidationSubject
        override val phoneValidation: h_2<ValidateModel> = phoneValidationSubject
        override val currency: h_2<Currency> = currencySubject
        override val amountText: h_2<String> = amountSubject
    }

    /**
     * Initializes the ViewModel by setting up business logic reactions.
     */
    fun bindInput(events: TransferInput) {
        // A null activityResult is simply skipped.
        events.activityResult?.let { disposeBag.onNext(it) }

        events.reset

        // Nothing is emitted if there is no master data or currency list. If a non-empty currency
        // code is stored, every list item with that exact code is emitted in list order. Otherwise
        // only the first item is emitted, and a null first item is skipped. For example, with
        // stored "MYR" and the list [SGD, MYR], only the MYR entry is emitted.
        val masterDataCover = sessionManager.masterDataCover
        masterDataCover?.currencyList?.let { list ->
            val currencyCode = sessionManager.currency?.takeIf { it.isNotEmpty() }
            if (currencyCode != null) {
                list.forEach { currencyItem ->
                    if (currencyCode == currencyItem?.currency) {
                        currencySubject.onNext(currencyItem)
                    }
                }
            } else {
                list.firstOrNull()?.let { currencySubject.onNext(it) }
            }
        }

        // Each input stream is wired to its handler. The signalManager.events subscription is what
        // brings spinner selections back in.
        subscribeObserveMain(events.amountChanges) { onAmountChanged(it) }
        subscribeObserveMain(events.phoneChanges) { onPhoneChanged(it) }
        subscribeObserveMain(events.noteChanges) { onNoteChanged(it) }
        subscribeObserveMain(events.spinnerOpens) { populateCountryCodes() }
        subscribeObserveMain(events.submitClicks) { onSubmitClicked() }
        subscribeObserveMain(signalManager.events) { onSpinnerResult(it) }
    }

    // ── Business logic implementations ────────────────────────────────────────────

    private fun populateCountryCodes() {
        // One entry is added per currency in list order, null items included. This keeps each
        // spinner position equal to its index in currencyList, which onSpinnerResult relies on.
        val items = ArrayList<SpinnerModelListData?>()
        sessionManager.masterDataCover?.currencyList?.forEach {
            items.add(SpinnerModelListData(it?.mobileCode, it?.flag))
        }
        spinnerEvent.onNext(
            SpinnerModel(
                titleId = R.string.select_country_code,
                dropDownType =  SpinnerType.COUNTRY_CODE,
                spinnerList = items
            )
        )
    }

    private fun onSubmitClicked() {
        // The transfer request is sent only when validateInputs returns true.
        if (validateInputs()) {
            submitTransfer()
        }
    }

    private fun onSpinnerResult(data: Pair<String, Intent?>) {
        val (tag, intent) = data
        // Events with any other tag, or with no Intent, are ignored.
        if (tag != "SPINNER_SELECTION" || intent == null) return
        // The selection is delivered as a parcelable extra under "OBJECT"
        val selected = (if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
            // On API 33 and above the typed getParcelableExtra overload is used. Older versions
            // read a Parcelable and cast it, and a failed cast gives null and an early return.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
            }
        } else {
            null
        }) ?: return
        if (selected.dropDownType == SpinnerType.COUNTRY_CODE) {
            // positionSelected is used directly as an index into the current currencyList, so it
            // must match the list that populateCountryCodes built.
            sessionManager.masterDataCover?.currencyList
                ?.get(selected.positionSelected)
                ?.let { currencySubject.onNext(it) }
        }
    }

    private fun onAmountChanged(text: String) = amountSubject.onNext(text)
    private fun onPhoneChanged(text: CharSequence) = phoneNumberSubject.onNext(text.toString())
    private fun onNoteChanged(text: CharSequence) = noteSubject.onNext(text.toString())

    private fun submitTransfer() {
        // The loading state is shown before the request is built.
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val param = TransferUserWalletParams()
        // A non-empty value in amountSubject fills targetId. Otherwise targetMobile is built
        // instead.
        if (!amountSubject.value.isNullOrEmpty())
            param.targetId = amountSubject.value
        else
            param.targetMobile = "${currencySubject.value?.mobileCode.orEmpty()}${phoneNumberSubject.value}"
        param.amount = noteSubject.value

        // The same tag is passed both to transferUserWallet and to request.
        val requestTag = generateUniqueTag()
        repository.transferUserWallet(param, requestTag).request(
            { onTransferSuccess(it) },
            { onTransferError(it) },
            false,
            requestTag,
        )
    }

    private fun onTransferSuccess(response: RootResponse) {
        // A response with a null message emits nothing.
        response.message?.let { messageSubject.onNext(it) }
    }

    private fun onTransferError(error: ErrorInfo) {
        // Error display is left to the base class's applyErrorState.
        applyErrorState(error)
    }

    private fun validateInputs(): Boolean {
        if (amountSubject.value.isNullOrEmpty())
            phoneNumberSubject.take(1).map(NonEmptyStringMapper).subscribeSimple { onAmountValidated(it) }
        noteSubject.take(1).map(NonEmptyTextMapper).subscribeSimple { onPhoneValidated(it) }
        // The result is what ValidateUtils.isAllValid reports for the ValidateModel values the two
        // validation subjects hold at this point.
        return ValidateUtils.isAllValid(arrayListOf(amountValidationSubject, phoneValidationSubject))
    }

    /**
     * Wraps the flag in a ValidateModel carrying R.string.error_amount.
     */
    private fun onAmountValidated(valid: Boolean) =
        amountValidationSubject.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_amount))

    /**
     * Wraps the flag in a ValidateModel carrying R.string.error_phone.
     */
    private fun onPhoneValidated(valid: Boolean) =
        phoneValidationSubject.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_phone))
}
