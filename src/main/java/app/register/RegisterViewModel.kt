/*
 * Drives a sign-up screen: view events arrive through bind, which copies form input into private
 * state streams and turns clicks into validation, one-time code requests and the register call.
 * State streams hold the latest field values and error models; event streams carry one-off
 * navigation and dialog requests. createOutputs and createStates hand both groups to the screen,
 * and bind must be called for anything to flow. A register attempt runs validateRegisterFields,
 * then fetchPushToken only when no push token is stored, then submitRegister, which stores the
 * returned user or maps server field errors back onto the error states. A single countdown timer,
 * created on the first load event, shows the wait after a successful code request.
 */
package app.register

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import android.os.Build
import android.os.CountDownTimer
import android.os.Parcelable
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.server.body.RegisterParams
import com.evneren.perdana4d.server.body.RegisterVerifyOtpParams
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.util.ValidateModel
import com.google.firebase.messaging.FirebaseMessaging
import app.constant.ContactKey
import app.spinner.SpinnerType
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import app.util.ValidateUtils
import java.util.UUID

/**
 * Screen logic for registration; screenTag is required by the base class, and the injected
 * collaborators cover the API, stored preferences, hashing, tracking and intent delivery.
 */
class RegisterViewModel(
    application: Application,
    private val authApi: AuthApi,
    private val preferences: AppPreferences,
    private val hashUtils: SignatureHasher,
    private val trackingManager: AppsFlyerManager,
    private val intentEventBus: IntentEventBus,
    override val screenTag: String,
) : BaseViewModel(application) {

    /**
     * Raw form values, written by the matching input streams in bind and read directly through
     * value when building request bodies.
     */
    private val phoneNumberState = StateFactory.createState<String>()
    private val selectedCountryState = StateFactory.createState<Currency>()

    private val passwordState = StateFactory.createState<String>()
    private val confirmState = StateFactory.createState<String>()
    private val fullNameState = StateFactory.createState<String>()
    private val referralState = StateFactory.createState<String>()

    /**
     * Starts as an empty string, so opening the date picker or submitting before a date is chosen
     * yields an empty dob rather than no value.
     */
    private val dobValueState = StateFactory.createState<String>("")
    private val dobDisplayState = StateFactory.createState<String>()
    private val emailState = StateFactory.createState<String>()
    private val otpInputState = StateFactory.createState<String>()
    private val otpValueState = StateFactory.createState<String>()

    /**
     * Holds the one OtpCountDownTimer instance so requestOtp, the success path and onCleared all
     * act on the same timer.
     */
    private val timerState = StateFactory.createState<CountDownTimer>()
    private val countdownTextState = StateFactory.createState<String>()

    /**
     * False until updateOtpEnabled finds a matching country rule; validateRegisterFields reads it
     * to decide whether an empty code is acceptable.
     */
    private val requiresOtpState = StateFactory.createState<Boolean>(false)

    private val socialLoginState = StateFactory.createState<SocialAuthenticateModel>()

    /**
     * One error model per field, filled either by local validation or by server errors in
     * submitRegister; validateRegisterFields checks only five of them, while the email, date of
     * birth and referral ones are set only from server errors.
     */
    private val fullNameErrState = StateFactory.createState<ValidateModel>()
    private val phoneNumberErrState = StateFactory.createState<ValidateModel>()
    private val passwordErrState = StateFactory.createState<ValidateModel>()
    private val confirmPasswordErrState = StateFactory.createState<ValidateModel>()
    private val dobErrState = StateFactory.createState<ValidateModel>()
    private val emailErrState = StateFactory.createState<ValidateModel>()
    private val referralErrState = StateFactory.createState<ValidateModel>()
    private val otpErrState = StateFactory.createState<ValidateModel>()
    /**
     * One-off events for the screen, exposed through createOutputs; backToPreviousEvent is the
     * only one not exposed there.
     */
    private val initDeviceIdEvent = StateFactory.createEvent<String>()
    private val initDobEvent = StateFactory.createEvent<String>()
    private val socialLoginResultEvent = StateFactory.createEvent<SocialRegisterModel>()
    private val backToPreviousEvent = StateFactory.createEvent<Unit>()
    private val showSpinnerEvent = StateFactory.createEvent<SpinnerModel>()
    private val loadWhatsappEvent = StateFactory.createEvent<String>()
    private val openWebViewEvent = StateFactory.createEvent<BaseWebViewModel>()
    private val navigateNextEvent = StateFactory.createEvent<Unit>()

    /**
     * The listener runs on both success and failure, so registration always proceeds; on failure
     * the stored token stays empty and submitRegister sends it as it is.
     */
    private fun fetchPushToken() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                preferences.fcmToken = task.result as String
            }
            submitRegister()
        }
    }

    /**
     * Matches the selected country's id against the verifyOtp rules in the stored master data.
     * Example: rules [{countryId 1, verifyOtp true}] with country 1 selected give true; country 2
     * gives false. Missing master data falls back to an empty list, so any() is false and no code
     * is required.
     */
    private fun updateOtpEnabled() {
        val cover = preferences.masterDataCover
        val list = cover?.verifyOtp ?: arrayListOf()
        val isOtpEnabled = list.any { entry ->
            entry?.countryId == selectedCountryState.value?.id &&
                    entry?.verifyOtp == true
        }
        requiresOtpState.onNext(isOtpEnabled)
    }

    /**
     * Builds the register body from the current state values, reports it to tracking, then calls
     * the API under a fresh tag that is also passed to request.
     */
    private fun submitRegister() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val body = RegisterParams().apply {
            displayName = fullNameState.value
            phoneNumber = phoneNumberState.value
            password = passwordState.value
            confirmPassword = confirmState.value
            // The signature covers password, referral and phone concatenated in that order with no
            // separator, e.g. "123456", "R1" and "0123" are signed as "123456R10123"; changing the
            // order breaks agreement with whatever verifies it.
            signature = hashUtils.sign("${passwordState.value}${referralState.value}${phoneNumberState.value}")
            phoneCode = selectedCountryState.value?.mobileCode
            fcmToken = preferences.fcmToken
            // Sent as "<prefix>-<code>", the prefix coming from the OTP request
            otp = "${otpValueState.value}-${otpInputState.value}"
            email = emailState.value
            dob = dobValueState.value
            refCode = referralState.value
        }
        // Tracking is reported before the request, so it is recorded even when registration fails.
        trackingManager.trackRegister(body)
        val tag = generateUniqueTag()
        authApi.register(body, tag).request(
            onSuccess = {
                it.data?.let { userData ->
                    preferences.userInfo = userData
                    // Only applied when the response carries data; afterwards the countdown is
                    // cancelled and completed so no further ticks reach the screen before the
                    // close event fires.
                    preferences.currency = userData.currency ?: ""
                    timerState.value?.cancel()
                    timerState.onComplete()
                    trackingManager.setCustomerUser(userData.userId.toString(), userData.username)
                    navigateNextEvent.onNext(Unit)
                }
            },
            onError = {
                if (handleError(it)) {
                    // Server field errors are mapped only when handleError returns true, one error
                    // stream per field named in the response.
                    it.error?.let { errors ->
                        fullNameErrState.emitValidation(errors.name)
                        phoneNumberErrState.emitValidation(errors.mobile)
                        emailErrState.emitValidation(errors.email)
                        passwordErrState.emitValidation(errors.password)
                        confirmPasswordErrState.emitValidation(errors.confirmPassword)
                        dobErrState.emitValidation(errors.dob)
                        referralErrState.emitValidation(errors.refCode)
                        otpErrState.emitValidation(errors.otp)
                    }
                }
            },
            uniqueTag = tag
        )
    }

    /**
     * The currency sent is the stored preference when it is non-empty, otherwise the first
     * currency in the master data list.
     */
    private fun requestOtp() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val body = RegisterVerifyOtpParams().apply {
            mobile = phoneNumberState.value
            currency = if (!preferences.currency.isNullOrEmpty()) {
                preferences.currency.toString()
            } else {
                // May still be null when master data or its currency list is missing.
                preferences.masterDataCover?.currencyList?.firstOrNull()?.currency
            }
        }
        val tag = generateUniqueTag()
        // On success the returned prefix becomes the first half of the code sent by
        // submitRegister, and the countdown starts; start does nothing if no load event has
        // created the timer yet.
        authApi.verifyRegisterOtp(body, tag).request(
            onSuccess = {
                it.data?.verifyPrefix?.let { prefix -> otpValueState.onNext(prefix) }
                timerState.value?.start()
            },
            onError = {
                if (handleError(it)) {
                    it.error?.let { errors ->
                        phoneNumberErrState.emitValidation(errors.mobile)
                    }
                }
            },
            showSuccessMessage = true,
            uniqueTag = tag
        )
    }

    /**
     * Each check takes one item from its state stream and writes a ValidateModel into the matching
     * error state; isAllValid then judges only the phone, name, password, confirmation and code
     * errors.
     */
    private fun validateRegisterFields(): Boolean {
        phoneNumberState.take(1).map { it.isNotEmpty() }.subscribeSimple { valid ->
            phoneNumberErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_mobile))
        }
        fullNameState.take(1).map { it.isNotEmpty() }.subscribeSimple { valid ->
            fullNameErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_name))
        }
        // An empty password reports error_password; a non-empty one that fails isSixDigits, such
        // as "12345", reports password_six_digits instead.
        passwordState.take(1).map { it.isNotEmpty() }.subscribeSimple { valid ->
            if (valid && passwordState.value?.let { TextFormatUtils.isSixDigits(it) } == false) {
                passwordErrState.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.password_six_digits))
            } else {
                passwordErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_password))
            }
        }
        // The six-digit check comes before the mismatch check, so "123" against "123456" reports
        // the length error, not the mismatch.
        confirmState.take(1).map { it.isNotEmpty() }.subscribeSimple { valid ->
            when {
                valid && confirmState.value?.let { TextFormatUtils.isSixDigits(it) } == false ->
                    confirmPasswordErrState.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.password_six_digits))
                valid && confirmState.value != passwordState.value ->
                    confirmPasswordErrState.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.password_confirmation_mismatch))
                else ->
                    confirmPasswordErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_confirm_password))
            }
        }
        // An empty OTP only passes when the selected country does not require one
        otpInputState.take(1).map { answer ->
            if (answer.isEmpty()) requiresOtpState.value == false else true
        }.subscribeSimple { valid ->
            otpErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_otp_required))
        }
        return ValidateUtils.isAllValid(
            arrayListOf(
                phoneNumberErrState,
                fullNameErrState,
                passwordErrState,
                confirmPasswordErrState,
                otpErrState
            )
        )
    }

    /**
     * Used before requesting a code, where only the phone number needs to be present.
     */
    private fun validateMobileField(): Boolean {
        phoneNumberState.take(1).map { it.isNotEmpty() }.subscribeSimple { valid ->
            phoneNumberErrState.onNext(ValidateUtils.createValidateModel(valid, errorStringRes = R.string.error_mobile))
        }
        return ValidateUtils.isAllValid(arrayListOf(phoneNumberErrState))
    }

    /**
     * Each call creates a new wrapper object, but all wrappers expose the same underlying streams.
     */
    fun createOutputs(): RegisterOutputs = object : RegisterOutputs {
        override val spinnerState = showSpinnerEvent
        override val webViewState = openWebViewEvent
        override val whatsappLinkState = loadWhatsappEvent
        override val dobTextState = initDobEvent
        override val socialRegisterState = socialLoginResultEvent
        override val closeState = navigateNextEvent
        override val deviceIdState = initDeviceIdEvent
    }

    /**
     * Exposes the state streams; like createOutputs, every call shares the same instances.
     */
    fun createStates(): RegisterStates = object : RegisterStates {
        override val mobileError = phoneNumberErrState
        override val passwordError = passwordErrState
        override val countdownText = countdownTextState
        override val emailError = emailErrState
        override val socialAuthenticateState = socialLoginState
        override val nameError = fullNameErrState
        override val selectedCurrency = selectedCountryState
        override val dobError = dobErrState
        override val dobDisplay = dobDisplayState
        override val confirmPasswordError = confirmPasswordErrState
        override val otpEnabled = requiresOtpState
        override val otpError = otpErrState
        override val referralCodeError = referralErrState
        override val otpPrefix = otpValueState
    }

    /**
     * Registers every input subscription; calling it twice subscribes each input a second time,
     * doubling the work done per event.
     */
    fun bind(input: RegisterInputEvents) {
        input.messageEvents?.let { events ->
            disposeBag.onNext(events)
        }

        // The load event picks the stored currency if present in the master list, otherwise the
        // first entry, then refreshes the social options and the code requirement for that
        // country.
        subscribeObserveMain(input.loadEvents) {
            val masterData = preferences.masterDataCover
            val cmsData = preferences.cmsData
            val contactUs = cmsData?.contactUs

            masterData?.currencyList?.apply {
                val currentCurrency = preferences.currency
                val selected = find { it?.currency == currentCurrency } ?: firstOrNull()
                selected?.let {
                    selectedCountryState.onNext(it)
                }
            }

            // WhatsApp counts as enabled only when the WHATSAPP_BOT contact entry exists and its
            // value is non-empty.
            val isWhatsappEnabled = contactUs?.find { it?.key == ContactKey.WHATSAPP_BOT.key }
                ?.value.isNullOrEmpty().not()

            socialLoginState.onNext(
                SocialAuthenticateModel(
                    isWhatsappEnabled,
                    masterData?.allowGoogleLogin,
                    masterData?.allowGoogleRegister
                )
            )
            updateOtpEnabled()
            // One timer is kept across loads; it only starts once an OTP request succeeds.
            if (timerState.value == null) timerState.onNext(OtpCountDownTimer(this))
        }

        subscribeObserveMain(input.mobileChanges) {
            phoneNumberState.onNext(it.toString())
        }

        subscribeObserveMain(input.nameChanges) {
            fullNameState.onNext(it.toString())
        }

        subscribeObserveMain(input.passwordChanges) {
            passwordState.onNext(it.toString())
        }

        subscribeObserveMain(input.confirmPasswordChanges) {
            confirmState.onNext(it.toString())
        }

        subscribeObserveMain(input.referralChanges) {
            referralState.onNext(it.toString())
        }

        // One date timestamp feeds two formats: yyyy-MM-dd is sent to the server and reused to
        // seed the date picker, dd/MM/yyyy is shown in the form.
        subscribeObserveMain(input.dobChanges) { timestamp ->
            dobValueState.onNext(TextFormatUtils.formatDate(timestamp, "yyyy-MM-dd"))
            dobDisplayState.onNext(TextFormatUtils.formatDate(timestamp, "dd/MM/yyyy"))
        }

        subscribeObserveMain(input.emailChanges) {
            emailState.onNext(it.toString())
        }

        subscribeObserveMain(input.otpChanges) {
            otpInputState.onNext(it.toString())
        }

        // Spinner rows are built in the same order as currencyList, which is what lets the
        // selection handler below look up the chosen currency by its position.
        subscribeObserveMain(input.countryListRequests) {
            val countryList = arrayListOf<SpinnerModelListData?>()
            preferences.masterDataCover?.currencyList?.forEach {
                countryList.add(SpinnerModelListData(it?.mobileCode, it?.flag))
            }
            showSpinnerEvent.onNext(
                SpinnerModel(
                    R.string.label_country_code,
                    SpinnerType.COUNTRY_CODE,
                    countryList
                )
            )
        }

        subscribeObserveMain(input.dobRequests) {
            // Seeds the picker with the currently stored date, empty when none was chosen.
            initDobEvent.onNext(dobValueState.value ?: "")
        }

        subscribeObserveMain(input.termsClicks) {
            openWebViewEvent.onNext(
                BaseWebViewModel(
                    titleId = R.string.menu_terms_privacy_policy,
                    url = preferences.cmsData?.termsUrl
                )
            )
        }

        // Nothing is sent when validation fails; when no push token is stored, the token fetch
        // runs first and its listener calls submitRegister.
        subscribeObserveMain(input.submitClicks) {
            if (!validateRegisterFields()) return@subscribeObserveMain
            if (preferences.fcmToken.isNullOrEmpty()) {
                fetchPushToken()
            } else {
                submitRegister()
            }
        }

        subscribeObserveMain(input.deviceIdRequests) {
            // A random UUID is hashed with md5Hex, so each request yields a new 32-character hex
            // id.
            val uuid = UUID.randomUUID().toString()
            initDeviceIdEvent.onNext(hashUtils.md5Hex(uuid))
            viewState.onNext(LoadState.DISPLAY_LOADING)
        }

        subscribeObserveMain(input.backEvents) {
            backToPreviousEvent.onNext(Unit)
            viewState.onNext(LoadState.DISPLAY_LOADING)
        }

        subscribeObserveMain(input.whatsappClicks) {
            preferences.cmsData?.contactUs?.find { it?.key == ContactKey.WHATSAPP_BOT.key }?.value?.let {
                loadWhatsappEvent.onNext(it)
            }
        }

        // Marks loading finished before forwarding the social register result.
        subscribeObserveMain(input.socialRegisterResults) {
            viewState.onNext(LoadState.SUCCESS)
            socialLoginResultEvent.onNext(it)
        }

        subscribeObserveMain(input.successEvents) {
            viewState.onNext(LoadState.SUCCESS)
        }

        // When a WHATSAPP_OTP contact with a non-empty value is configured, the chat link is
        // opened and no code is requested from the API; otherwise a code is requested once the
        // phone field passes.
        subscribeObserveMain(input.whatsappOtpClicks) {
            val contact = preferences.cmsData?.contactUs?.find { it?.key == ContactKey.WHATSAPP_OTP.key }
            if (contact != null && contact.value?.isNotEmpty() == true) {
                loadWhatsappEvent.onNext(contact.value)
                return@subscribeObserveMain
            }
            if (validateMobileField()) {
                requestOtp()
            }
        }

        // Only SPINNER_SELECTION events with a non-null intent are handled, and only selections of
        // the country-code spinner change state.
        subscribeObserveMain(intentEventBus.events) { (action, intent) ->
            if (action == "SPINNER_SELECTION" && intent != null) {
                // The typed overload of getParcelableExtra exists from API 33 on
                val selected = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                }
                selected?.let { selector ->
                    if (selector.dropDownType == SpinnerType.COUNTRY_CODE) {
                        preferences.masterDataCover?.let { masterData ->
                            masterData.currencyList?.let { currencyList ->
                                currencyList.getOrNull(selector.positionSelected)?.let { currency ->
                                    preferences.currency = currency.currency ?: ""
                                    selectedCountryState.onNext(currency)
                                    updateOtpEnabled()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Streams the screen must supply to bind; messageEvents is optional and is handed to
     * disposeBag when present.
     */
    interface RegisterInputEvents {
        val messageEvents: LifecycleAutoDispose?
        val loadEvents: h_2<Unit>
        val mobileChanges: h_2<CharSequence>
        val socialRegisterResults: h_2<SocialRegisterModel>
        val successEvents: h_2<Unit>
        val backEvents: h_2<Unit>
        val passwordChanges: h_2<CharSequence>
        val nameChanges: h_2<CharSequence>
        val deviceIdRequests: h_2<Unit>
        val whatsappClicks: h_2<Unit>
        val countryListRequests: h_2<Unit>
        val referralChanges: h_2<CharSequence>
        val dobChanges: h_2<Long>
        val whatsappOtpClicks: h_2<Unit>
        val submitClicks: h_2<Unit>
        val emailChanges: h_2<CharSequence>
        val dobRequests: h_2<Unit>
        val otpChanges: h_2<CharSequence>
        val confirmPasswordChanges: h_2<CharSequence>
        val termsClicks: h_2<Unit>
    }

    /**
     * One-off events the screen reacts to, such as opening a spinner, web page, chat link or date
     * picker, and closing after registration.
     */
    interface RegisterOutputs {
        val spinnerState: h_2<SpinnerModel>
        val webViewState: h_2<BaseWebViewModel>
        val whatsappLinkState: h_2<String>
        val dobTextState: h_2<String>
        val socialRegisterState: h_2<SocialRegisterModel>
        val closeState: h_2<Unit>
        val deviceIdState: h_2<String>
    }

    /**
     * Ongoing screen state: per-field errors, the selected country, the date display, the code
     * requirement, its prefix and the countdown text.
     */
    interface RegisterStates {
        val mobileError: h_2<ValidateModel>
        val passwordError: h_2<ValidateModel>
        val countdownText: h_2<String>
        val emailError: h_2<ValidateModel>
        val socialAuthenticateState: h_2<SocialAuthenticateModel>
        val nameError: h_2<ValidateModel>
        val selectedCurrency: h_2<Currency>
        val dobError: h_2<ValidateModel>
        val dobDisplay: h_2<String>
        val confirmPasswordError: h_2<ValidateModel>
        val otpEnabled: h_2<Boolean>
        val otpError: h_2<ValidateModel>
        val referralCodeError: h_2<ValidateModel>
        val otpPrefix: h_2<String>
    }

    /**
     * Cancels the countdown so ticks stop updating a cleared view model.
     */
    override fun onCleared() {
        timerState.value?.cancel()
        super.onCleared()
    }

    /**
     * Counts down 60 seconds in 1-second steps and writes the remaining time into
     * countdownTextState.
     */
    private class OtpCountDownTimer(private val viewModel: RegisterViewModel) :
        CountDownTimer(60_000L, 1_000L) {
        /**
         * Clears the text when time runs out, so the screen shows no countdown.
         */
        override fun onFinish() {
            viewModel.countdownTextState.onNext("")
        }

        /**
         * Integer division truncates, so 59,400 ms remaining shows as "59s".
         */
        override fun onTick(remaining: Long) {
            viewModel.countdownTextState.onNext("${remaining / 1000}s")
        }
    }
}
