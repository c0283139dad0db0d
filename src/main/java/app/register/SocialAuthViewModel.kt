/*
 * Drives a login screen that signs in with a mobile number and password and also tracks a social
 * registration flow. The view hands its event streams to bindInputs through ViewInputs. Each
 * stream is routed to one private handler. The handlers read stored cover and CMS data from
 * AppPreferences, update state holders or fire one-off events, and switch the shared viewState
 * between loading and success. Submitting validates both fields, tries to make sure an FCM token
 * is stored, then calls AuthApi.login. Results reach the view through createStateOutputs and
 * createViewOutputs, which expose the same holders the handlers write to.
 */
package app.register

import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.core.SignatureHasher
import io.reactivex.rxjava3.core.Observable
import app.constant.ContactKey
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.accept
import api.AuthApi
import app.util.ValidateUtils
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.server.body.LoginParams
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonLogin
import com.evneren.perdana4d.util.ValidateModel
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID

class SocialAuthViewModel(
        application: Application,
        private val repository: AuthApi,
        private val sessionManager: AppPreferences,
        private val signatureManager: SignatureHasher,
        private val signalManager: IntentEventBus,
        private val screenName: String
    ) : BaseViewModel(application) {

    /**
     * The base class tag comes straight from the constructor argument rather than being fixed in
     * this class.
     */
    override val screenTag: String get() = screenName

    // Field State
    private val usernameText = StateFactory.createState<String>()
    /**
     * The two validation holders are written by validateInputs on each submit and passed to
     * ValidateUtils.isAllValid to decide whether login goes ahead. They are also exposed through
     * StateOutputs so the view can show the error.
     */
    private val usernameValidation = StateFactory.createState<ValidateModel>()
    private val passwordText = StateFactory.createState<String>()
    private val passwordValidation = StateFactory.createState<ValidateModel>()
    /**
     * Holds the currency whose mobile code is shown. It is set from the saved preference when the
     * cover trigger fires and replaced when the user picks a country code in the spinner.
     */
    private val selectedCurrency = StateFactory.createState<Currency>()
    private val socialAuthState = StateFactory.createState<SocialAuthenticateModel>()

    // Navigation Events
    private val socialRegisterResult = StateFactory.createEvent<SocialRegisterModel>()
    /**
     * Fired after any successful login response, even one that carries no user data.
     */
    private val loginCompleted = StateFactory.createEvent<Unit>()
    private val whatsappResetEvent = StateFactory.createEvent<Unit>()
    /**
     * Carries a WhatsApp URL for the view to open; both the bot trigger and the reset trigger can
     * emit here.
     */
    private val whatsappBotLink = StateFactory.createEvent<String>()

    // Social Registration Requests
    private val signatureRequest = StateFactory.createState<String>()
    private val registerRequest = StateFactory.createState<Unit>()

    // View Input -> Output
    fun bindInputs(input: ViewInputs) {
        // The lifecycle hook is added to the dispose bag only when the view supplies one; null is
        // skipped.
        input.message?.let(disposeBag::accept)
        // Each view stream below is bound to exactly one handler. The handlers share the holders
        // declared above, so submit works with whatever username and password text the view pushed
        // last.
        input.coverTrigger
            .subscribeObserveMain { emitSocialAuthState(it) }
        input.usernameChanged
            .subscribeObserveMain { onUsernameChanged(it) }
        input.countryTrigger
            .subscribeObserveMain { emitCountryCodes(it) }
        input.passwordChanged
            .subscribeObserveMain { onPasswordChanged(it) }
        input.submitClick
            .subscribeObserveMain { onSubmitClicked(it) }
        input.whatsappResetTrigger
            .subscribeObserveMain { emitWhatsappResetLink(it) }
        input.whatsappBotTrigger
            .subscribeObserveMain { emitWhatsappBotLink(it) }
        input.signatureTrigger
            .subscribeObserveMain { emitSignatureRequest(it) }
        input.registerClick
            .subscribeObserveMain { emitRegisterRequest(it) }
        input.socialRegisterInput
            .subscribeObserveMain { onSocialRegisterSuccess(it) }
        input.socialRegisterClick
            .subscribeObserveMain { onSocialRegisterComplete(it) }

        // Spinner selections come back on the app-wide event bus rather than through ViewInputs,
        // so they are subscribed here next to the view streams.
        signalManager.events
            .subscribeObserveMain { onSpinnerResult(it) }
    }

    // Emit Currency & Social Auth State
    private fun emitSocialAuthState(it: Unit) {
        val cover = sessionManager.masterDataCover
        val cmsCover = sessionManager.cmsData
        val contactUs = cmsCover?.contactUs

        // Emit default currency based on current setting
        cover?.currencyList?.let { currencies ->
            val savedCurrency = sessionManager.currency
            // Prefers the currency matching the saved preference and falls back to the first
            // entry. For example, a saved code that is not in the list selects item zero, and an
            // empty list selects nothing.
            val defaultCurrency = currencies.find { c ->
                c?.currency == savedCurrency
            } ?: currencies.firstOrNull()
            defaultCurrency?.let { c ->
                selectedCurrency.accept(c)
            }
        }

        // Check Whatsapp Agent Availability
        val botLink = contactUs
            ?.find { it?.key == ContactKey.WHATSAPP_BOT.key }
            ?.value
        // WhatsApp login is shown only when the contact list has a bot entry with a non-empty
        // value. A missing list, a missing key or an empty value all give false.
        val showWhatsapp = !botLink.isNullOrEmpty()

        // The Google flags are passed through unchanged and are null when no cover data is stored.
        socialAuthState.accept(
            SocialAuthenticateModel(
                isShowWhatsappLogin = showWhatsapp,
                allowGoogleLogin = cover?.allowGoogleLogin,
                allowGoogleRegister = cover?.allowGoogleRegister
            )
        )
    }

    // Handle Username Change
    private fun onUsernameChanged(text: CharSequence) {
        usernameText.accept(text.toString())
    }

    // Build & Show Country Code Spinner
    private fun emitCountryCodes(it: Unit) {
        val spinnerItems = arrayListOf<SpinnerModelListData?>()
        val cover = sessionManager.masterDataCover

        // One item is added per currency even when the entry is null, so item positions stay equal
        // to currencyList indexes. onSpinnerResult relies on this to map the picked position back
        // to a currency.
        cover?.currencyList?.forEach { currency ->
            spinnerItems.add(
                SpinnerModelListData(
                    labelText = currency?.mobileCode,
                    imageUrl = currency?.flag
                )
            )
        }
        // Emitted on the base class spinnerEvent, which createViewOutputs exposes as
        // countrySpinner.
        spinnerEvent.accept(
            SpinnerModel(
                titleId = R.string.country_code,
                dropDownType = SpinnerType.COUNTRY_CODE,
                spinnerList = spinnerItems
            )
        )
    }

    // Handle Password Change
    private fun onPasswordChanged(text: CharSequence) {
        passwordText.accept(text.toString())
    }

    // Validate & Route Login
    private fun onSubmitClicked(it: Unit) {
        // Returns before any network work when validation fails; the validation models have
        // already been emitted, so the view can show the errors.
        if (!validateInputs()) return

        val fcmToken = sessionManager.fcmToken
        // A missing or empty stored FCM token triggers a fetch first. Login follows on both paths,
        // so the request carries a token whenever one can be obtained.
        if (fcmToken.isNullOrEmpty()) {
            fetchFcmToken()
        } else {
            performLogin()
        }
    }

    // Trigger Whatsapp Reset Redirect
    private fun emitWhatsappResetLink(it: Unit) {
        // Get whatsapp reset link
        val cmsData = sessionManager.cmsData
        val contactUs = cmsData?.contactUs
        // Only a non-empty reset link counts; an empty value is treated the same as having no
        // entry.
        val resetLink = contactUs
            ?.find { it?.key == ContactKey.WHATSAPP_RESET.key }
            ?.value
            ?.takeIf { it.isNotEmpty() }

        // An available reset link goes out on the same output as the bot link, so the view opens
        // it as a URL. Otherwise the view receives a bare reset event with no link.
        if (resetLink != null) {
            whatsappBotLink.accept(resetLink)
        } else {
            whatsappResetEvent.accept(Unit)
        }
    }

    // Trigger Whatsapp Agent Redirect
    private fun emitWhatsappBotLink(it: Unit) {
        val cmsData = sessionManager.cmsData
        val contactUs = cmsData?.contactUs
        // Nothing is emitted when there is no bot entry. Unlike the reset path, there is no
        // fallback event here, and an empty value is passed on as it is.
        contactUs
            ?.find { it?.key == ContactKey.WHATSAPP_BOT.key }
            ?.value?.let { whatsappBotLink.accept(it) }
    }

    // Start Social Registration Signing
    private fun emitSignatureRequest(it: Unit) {
        // A new random UUID is hashed on each call, so each signing request carries a different
        // hex digest.
        val uuid = UUID.randomUUID().toString()
        val md5 = signatureManager.md5Hex(uuid)
        signatureRequest.accept(md5)

        // Keep loading state
        viewState.accept(LoadState.DISPLAY_LOADING)
    }

    // Start Social Registration
    private fun emitRegisterRequest(it: Unit) {
        registerRequest.accept(Unit)

        // Keep loading state
        viewState.accept(LoadState.DISPLAY_LOADING)
    }

    // Treat Social Registration Success
    private fun onSocialRegisterSuccess(it: SocialRegisterModel) {
        // Loading is ended before the result event fires, so the view is no longer busy when it
        // handles the registration model.
        viewState.accept(LoadState.SUCCESS)
        socialRegisterResult.accept(it)
    }

    // Reset loading state after social registration
    private fun onSocialRegisterComplete(it: Unit) {
        viewState.accept(LoadState.SUCCESS)
    }

    // Handle Currency Selection
    private fun onSpinnerResult(result: Pair<String, Intent?>) {
        val tag = result.first
        val data = result.second
        // Only results tagged as spinner selections that carry an intent are handled; any other
        // bus event is ignored.
        if (tag == "SPINNER_SELECTION" && data != null) {
            // On API 33 and above, the typed getParcelableExtra overload is used. Older versions
            // use the untyped call with a safe cast, so an extra of the wrong type gives null
            // instead of an exception.
            val selection = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
            } else {
                data.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
            }
            selection?.let {
                // Selections from other spinner types are ignored; this screen reacts only to the
                // country code list built in emitCountryCodes.
                if (it.dropDownType == SpinnerType.COUNTRY_CODE) {
                    // The picked position indexes the current currencyList, and an out-of-range
                    // position or a null entry changes nothing. The preference is saved before the
                    // currency is emitted, with a null code saved as an empty string, so a later
                    // cover trigger selects the same currency.
                    sessionManager.masterDataCover?.currencyList?.getOrNull(
                        it.positionSelected
                    )?.let { selected ->
                        sessionManager.currency = selected.currency ?: ""
                        selectedCurrency.accept(selected)
                    }
                }
            }
        }
    }

    // Execute Credential Validation
    private fun validateInputs(): Boolean {
        // Validate Username
        val username = usernameText.take(1).map(UsernameNonEmptyMapper)
        // take(1) reads one value from the username holder. The resulting model carries the
        // username error string when that value is empty.
        username.subscribeSimple {
            usernameValidation.accept(
                ValidateUtils.createValidateModel(
                    bool = it,
                    errorStringRes = R.string.username_cannot_empty
                )
            )
        }

        // Validate Password
        val password = passwordText.take(1).map(PasswordNonEmptyMapper)
        password.subscribeSimple {
            passwordValidation.accept(
                ValidateUtils.createValidateModel(
                    bool = it,
                    errorStringRes = R.string.password_cannot_empty
                )
            )
        }

        return ValidateUtils.isAllValid(arrayListOf(usernameValidation, passwordValidation))
    }

    // Retrieve FCM Token before Login
    private fun fetchFcmToken() {
        // Loading is shown while the token is fetched, because the Firebase task completes
        // asynchronously and login runs from its listener.
        viewState.accept(LoadState.DISPLAY_LOADING)

        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener {
                // A failed fetch leaves the stored token unchanged, and login still runs with
                // whatever token was stored before, possibly none.
                if (it.isSuccessful) {
                    sessionManager.fcmToken = it.result
                }
                performLogin()
            }
    }

    // Call Login API
    private fun performLogin() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        // Credentials are read from the current values of the text holders, so they reflect the
        // last text the view pushed before submit.
        val params = LoginParams().apply {
            mobile = usernameText.value
            password = passwordText.value
            fcmToken = sessionManager.fcmToken
        }

        // The same generated tag is given to the API call and to request, so both refer to this
        // one login attempt.
        val tag = generateUniqueTag()
        repository.login(params, tag).request(
            onSuccess = { onLoginSuccess(it) },
            onError = { onLoginError(it) },
            showSuccessMessage = true,
            uniqueTag = tag
        )
    }

    // Handle Login Success
    private fun onLoginSuccess(it: JsonLogin) {
        // The user record and its currency replace the stored session values, with a null currency
        // saved as an empty string. A response without data still completes login.
        it.data?.let { data ->
            sessionManager.userInfo = data
            sessionManager.currency = data.currency ?: ""
        }
        loginCompleted.accept(Unit)
    }

    // Handle Login Failure
    private fun onLoginError(it: ErrorInfo) {
        handleError(it, showGeneralError = false)
    }

    /**
     * Implemented by the view. Every stream here is bound once in bindInputs, and message is
     * optional.
     */
    interface ViewInputs {
        val message: LifecycleAutoDispose?

        // Social Auth Actions
        val coverTrigger: Observable<Unit>
        val usernameChanged: Observable<CharSequence>
        val countryTrigger: Observable<Unit>
        val passwordChanged: Observable<CharSequence>
        val submitClick: Observable<Unit>
        val whatsappResetTrigger: Observable<Unit>
        val whatsappBotTrigger: Observable<Unit>

        // Social Registration Actions
        val signatureTrigger: Observable<Unit>
        val registerClick: Observable<Unit>
        val socialRegisterInput: Observable<SocialRegisterModel>
        val socialRegisterClick: Observable<Unit>
    }

    interface StateOutputs {
        val usernameValidation: Observable<ValidateModel>
        val passwordValidation: Observable<ValidateModel>
        val selectedCurrency: Observable<Currency>
        val socialAuthState: Observable<SocialAuthenticateModel>
    }

    interface ViewOutputs {
        val countrySpinner: Observable<SpinnerModel>
        val loginCompleted: Observable<Unit>
        val whatsappBotLink: Observable<String>
        val signatureRequest: Observable<String>
        val whatsappResetEvent: Observable<Unit>
        val socialRegisterResult: Observable<SocialRegisterModel>
    }

    /**
     * Each call builds a new wrapper around the existing holders rather than new state, so several
     * wrappers observe the same emissions.
     */
    fun createViewOutputs(): ViewOutputs {
        return object : ViewOutputs {
            /**
             * The country spinner output is the base class spinnerEvent, which emitCountryCodes
             * fills.
             */
            override val countrySpinner = spinnerEvent
            override val loginCompleted = this@SocialAuthViewModel.loginCompleted
            override val whatsappBotLink = this@SocialAuthViewModel.whatsappBotLink
            override val signatureRequest = this@SocialAuthViewModel.signatureRequest
            override val whatsappResetEvent = this@SocialAuthViewModel.whatsappResetEvent
            override val socialRegisterResult = this@SocialAuthViewModel.socialRegisterResult
        }
    }

    fun createStateOutputs(): StateOutputs {
        return object : StateOutputs {
            override val selectedCurrency = this@SocialAuthViewModel.selectedCurrency
            override val usernameValidation = this@SocialAuthViewModel.usernameValidation
            override val passwordValidation = this@SocialAuthViewModel.passwordValidation
            override val socialAuthState = this@SocialAuthViewModel.socialAuthState
        }
    }
}
