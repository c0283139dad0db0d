/*
 * Drives a screen where the user picks a country dialling code from the stored currency list and
 * types a mobile number, then asks the API for a password reset. The view passes its input streams
 * to bindInputs and reads the spinner model, validation result and selected currency back through
 * the two output factories. The currency and the number live in BehaviorSubjects so the reset call
 * and the validator can read their latest values. A spinner choice comes back through the event
 * bus and replaces the selected currency.
 */
package app.register

import io.reactivex.rxjava3.core.Observable as h_2
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.body.ResetPasswordParams
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class CountryCodeViewModel(
    application: Application,
    private val repository: AuthApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Latest selected currency; its mobileCode prefixes the number sent for reset. It stays empty
     * until a list load or a spinner choice emits one.
     */
    private val currencyState: BehaviorSubject<Currency> = StateFactory.createState()
    private val mobileNumberState: BehaviorSubject<String> = StateFactory.createState()
    private val validateState: BehaviorSubject<ValidateModel> = StateFactory.createState()

    /**
     * One-shot event: a subscriber does not receive a spinner model emitted before it subscribed,
     * so the view must subscribe before buildSpinnerEvents fires.
     */
    private val countrySpinnerEvent: PublishSubject<SpinnerModel> = StateFactory.createEvent()

    override val screenTag: String
        get() = screenName

    interface CountryCodeInputs {
        val signals: LifecycleAutoDispose?
        val currencyListEvents: h_2<Unit>
        val buildSpinnerEvents: h_2<Unit>
        val countryClickEvents: h_2<Unit>
        val phoneChanges: h_2<CharSequence>
    }

    interface CountryCodeOutputs {
        val spinnerModelEvent: h_2<SpinnerModel>
    }

    interface CountryCodeValidateOutputs {
        val validateState: h_2<ValidateModel>
        val currencyState: h_2<Currency>
    }

    fun createCountryOutputs(): CountryCodeOutputs = object : CountryCodeOutputs {
        override val spinnerModelEvent = countrySpinnerEvent
    }

    fun createValidateOutputs(): CountryCodeValidateOutputs = object : CountryCodeValidateOutputs {
        override val validateState  = this@CountryCodeViewModel.validateState
        override val currencyState  = this@CountryCodeViewModel.currencyState
    }

    fun bindInputs(input: CountryCodeInputs) {
        disposeBag.onNext(input.signals)

        subscribeObserveMain(input.currencyListEvents) { onCurrencyListLoaded() }
        subscribeObserveMain(input.phoneChanges) { onPhoneChanged(it) }
        subscribeObserveMain(input.buildSpinnerEvents) { buildCountrySpinner() }
        subscribeObserveMain(input.countryClickEvents) { onCountryClick() }
        // Only bus events keyed "SPINNER_SELECTION" are handled here; every other key is ignored.
        subscribeObserveMain(signalManager.events) { pair ->
            when (pair.first) {
                "SPINNER_SELECTION" -> onSpinnerResult(pair)
            }
        }
    }

    private fun sendResetPassword() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val params = ResetPasswordParams()
        // Code and number are joined with no separator, e.g. code "60" and number "1234" give
        // "601234"; with no currency selected, the code part is empty.
        params.setMobileNumber("${currencyState.value?.mobileCode.orEmpty()}${mobileNumberState.value}")

        val uniqueTag = generateUniqueTag()

        repository.resetPassword(params, uniqueTag).request(
            onSuccess = {

            },
            onError = {
                handleError(it)
            },
            showSuccessMessage = true,
            uniqueTag = uniqueTag
        )
    }

    private fun onCurrencyListLoaded() {
        // The first entry becomes the default. A missing or empty list emits nothing, so any
        // earlier selection stays.
        sessionManager.masterDataCover?.currencyList?.firstOrNull()
            ?.let { currencyState.onNext(it) }
    }

    private fun onPhoneChanged(phone: CharSequence) {
        mobileNumberState.onNext(phone.toString())
    }

    private fun buildCountrySpinner() {
        // Items keep the order of currencyList, which onSpinnerResult relies on when it maps the
        // returned position back to a currency. Null entries still produce an item, so positions
        // stay aligned.
        val items = sessionManager.masterDataCover?.currencyList.orEmpty().map {
            SpinnerModelListData(labelText = it?.mobileCode, imageUrl = it?.flag)
        }
        countrySpinnerEvent.onNext(
            SpinnerModel(
                titleId = R.string.register_country_code,
                dropDownType = SpinnerType.COUNTRY_CODE,
                spinnerList = ArrayList(items)
            )
        )
    }

    private fun onCountryClick() {
        // Validation runs first and also pushes its result to validateState, so the view can show
        // the error even when no request is sent.
        if (isMobileValid()) sendResetPassword()
    }

    private fun onSpinnerResult(pair: Pair<String, Intent?>) {
        val intent = pair.second ?: return
        // API 33 added the typed getParcelableExtra overload
        val model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
        } else {
            // A missing extra, or one of another type, yields null, and the result is dropped.
            intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
        }
        model?.let {
            // Selections from other dropdown types that arrive on the same bus key are ignored.
            if (it.dropDownType == SpinnerType.COUNTRY_CODE) {
                // positionSelected indexes the same list the spinner was built from, e.g. position
                // 2 picks the third currency. get throws if the position is outside the list.
                sessionManager.masterDataCover?.currencyList?.get(it.positionSelected)
                    ?.let { currencyState.onNext(it) }
            }
        }
    }

    private fun isMobileValid(): Boolean {
        // A number that was never typed (null) counts as empty, so the field stays invalid until
        // at least one character is entered.
        onValidateResult(mobileNumberState.value?.isNotEmpty() == true)
        // Only validateState is checked, so the phone field is the sole condition for sending the
        // request.
        return ValidateUtils.isAllValid(arrayListOf(validateState))
    }

    private fun onValidateResult(bool: Boolean) {
        ValidateUtils.createValidateModel(bool, errorStringRes = R.string.error_enter_mobile).let {
            validateState.onNext(it)
        }
    }
}
