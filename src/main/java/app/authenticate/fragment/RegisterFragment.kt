/*
 * Runs a registration form screen by turning its text fields, clicks and social sign-in results
 * into Rx streams for RegisterViewModel. The view model's state streams are drawn back onto the
 * binding, and its output streams become navigation, dialogs or Google sign-in. Facebook and
 * Google sign-in each end in one of two places: socialRegisterEvent with a SocialRegisterModel, or
 * errorEvent. Both subjects are passed to the view model as inputs. onViewCreated wires the
 * Facebook button and binds every stream before it emits startTrigger, and the OTP picker dialog's
 * countdown comes back in through timerEvent.
 */
package app.authenticate.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.util.ValidateModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.jakewharton.rxbinding4.InitialValueObservable
import enums.SocialProvider
import app.binding.SettingsFormBinding
import app.util.LifecycleAutoDispose
import app.util.LongCallback
import app.util.clicks
import app.util.createBehaviorSubject
import app.util.createPublishSubject
import app.util.getValidateState
import app.util.openActivity
import app.util.setVisible
import app.util.show
import app.util.showPickerDialog
import app.util.setLinkColorClicks
import app.util.toActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.register.RegisterViewModel

/**
 * Fragment that binds SettingsFormBinding; all of its logic hangs off onViewCreated.
 */
class RegisterFragment : BaseFragment<SettingsFormBinding>() {

    // region Dependencies
    private val viewModel: RegisterViewModel by viewModel()

    // endregion

    // region Subject/Event
    private val timerEvent = createBehaviorSubject<Long>()
    /**
     * Carries results from both providers. Facebook fills the first field and leaves the second
     * empty, while Google fills the second and leaves the first empty.
     */
    private val socialRegisterEvent = createPublishSubject<SocialRegisterModel>()
    /**
     * Emitted on every Facebook button tap, before the login starts, and handed to the view model
     * as backEvents.
     */
    private val facebookClickEvent = createPublishSubject<Unit>()
    /**
     * Signals any failed, cancelled or incomplete social sign-in; it is handed to the view model
     * as successEvents.
     */
    private val errorEvent = createPublishSubject<Unit>()
    // endregion

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        // Builds the fragment with no arguments, so nothing is read from a Bundle.
        fun create() = RegisterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFacebookButton()
        setupUi()
        // Fired last because loadEvents is typed as a PublishSubject, which does not replay. An
        // emission made before bindViewModel attached subscribers would be lost.
        startTrigger.onNext(Unit)
    }

    private fun bindFacebookButton() = with(binding){
        // Set up the click listener for the Facebook button
        socialLoginLayout.facebookCardView.setFragment(this@RegisterFragment)
        // Each tap starts a full login and registers the result callback on the button with the
        // shared callbackManager.
        socialLoginLayout.facebookCardView.setOnClickListener {
            facebookClickEvent.onNext(Unit)
            // Clears any cached Facebook session so the tap always goes through a fresh login
            // instead of reusing an old token.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut() // Logs the user out if they're already logged in
            }

            // Logs in with the required permissions (email and profile)
            LoginManager.getInstance().logInWithReadPermissions(this@RegisterFragment, listOf("email", "public_profile"))

            // Set up callback for Facebook login
            socialLoginLayout.facebookCardView.registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // The Graph "me" call runs asynchronously, and its callback maps the
                        // profile to either socialRegisterEvent or errorEvent.
                        val request = GraphRequest.newMeRequest(result.accessToken) { obj, response ->
                            try {
                                // JSONObject.getString throws JSONException when a key is absent.
                                // These checks therefore only catch a null object or empty values,
                                // and missing keys land in the catch block.
                                if (obj == null || obj.getString("id").isNullOrEmpty() || obj.getString("name").isNullOrEmpty()) {
                                    // Handle profile data retrieval failure
                                    errorEvent.onNext(Unit)
                                } else {
                                    // The Facebook id goes first and the email-like second field
                                    // stays empty; the name comes from the Graph profile.
                                    socialRegisterEvent.onNext(
                                        SocialRegisterModel(obj.getString("id"),
                                            "", obj.getString("name"),
                                            SocialProvider.FACEBOOK.value
                                        )
                                    )
                                }
                            } catch (e: JSONException) {
                                // The JSON failure path shows a toast before signalling the error,
                                // unlike the empty-value branch above, which only signals.
                                showToastOnUiThread(getString(R.string.register_failed))
                                errorEvent.onNext(Unit)
                            }
                        }

                        // Request the user's id and name
                        request.parameters = Bundle().apply {
                            // Limits the Graph response to the two fields read in the callback.
                            putString("fields", "id, name")
                        }
                        request.executeAsync()
                    }

                    // A cancelled login is treated the same as a failed one, with a toast and an
                    // error signal.
                    override fun onCancel() {
                        showToastOnUiThread(getString(R.string.register_failed))
                        errorEvent.onNext(Unit)
                    }

                    override fun onError(error: FacebookException) {
                        // Shows the SDK's own message, which may be null.
                        showToastOnUiThread(error.message)
                        errorEvent.onNext(Unit)
                    }
                })
        }

    }

    private fun setupUi() {
        observeViewModel(viewModel)
        bindViewModel(viewModel)
    }

    /**
     * Shows the social button container if at least one of the three cards is VISIBLE. For
     * example, WhatsApp and Facebook hidden with Google visible shows it, and all three hidden
     * hides it.
     */
    private fun SettingsFormBinding.updateCardVisibility() {
        // If any buttons are visible, show the layout
        socialLoginLayout.socialButtonLayout.setVisible(
            socialLoginLayout.whatsappCardView.isVisible || socialLoginLayout.googleCardView.isVisible || socialLoginLayout.facebookCardView.isVisible)
    }

    /**
     * Called from handleGoogleToken inside lifecycleScope, with whatever string deviceIdState
     * emitted used as the nonce. It ends in socialRegisterEvent or errorEvent, just as the
     * Facebook path does.
     */
    private suspend fun googleFirebaseAuthentication(nonceString: String) {
        // setFilterByAuthorizedAccounts(false) offers every Google account on the device, not only
        // accounts that signed in here before.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(nonceString)
            .build()

        // Create the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        try {
            val credentialManager = CredentialManager.create(requireContext())
            // Suspends until the user picks an account, dismisses the sheet, or the request fails;
            // failures arrive as the exceptions caught below.
            val result = credentialManager.getCredential(requireContext(), request)
            val credential = result.credential

            // Only Google ID token credentials are handled. Any other credential type falls
            // through without emitting on either subject.
            when (credential.type) {
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .createFrom(credential.data)
                    // displayName is nullable, and the !! below depends on this check having
                    // already rejected null.
                    if (googleIdTokenCredential.id.isEmpty() || googleIdTokenCredential.displayName.isNullOrEmpty()) {
                        showToastOnUiThread(getString(R.string.register_failed))
                        errorEvent.onNext(Unit)
                    } else {
                        // The Google id is placed in the second field and the first is left empty,
                        // the mirror of the Facebook model.
                        socialRegisterEvent.onNext(
                            SocialRegisterModel("",
                                googleIdTokenCredential.id, googleIdTokenCredential.displayName!!,
                                SocialProvider.GOOGLE.value
                            )
                        )
                    }
                }
            }
        } catch (e: NoCredentialException) {
            // With no usable account, the error is signalled and then the system add-account
            // screen opens, filtered to Google accounts.
            showToastOnUiThread(getString(R.string.error_no_google_acc_found))
            errorEvent.onNext(Unit)
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GoogleIdTokenParsingException) {
            // The credential came back, but its data could not be parsed into a Google ID token.
            showToastOnUiThread(getString(R.string.error_failed_to_login_google))
            errorEvent.onNext(Unit)
        } catch (e: GetCredentialException) {
            // Covers every other credential failure, including the user dismissing the picker.
            // NoCredentialException is a subclass, so it reaches its own handler only because that
            // catch comes first.
            showToastOnUiThread(getString(R.string.please_try_again_later))
            errorEvent.onNext(Unit)
        }
    }

    /**
     * Inputs are bound first so the view model has its input streams before states and outputs are
     * created from it.
     */
    private fun bindViewModel(vm: RegisterViewModel) {
        bindViewModelInputs(vm)
        bindViewStates(vm)
        bindViewModelOutputs(vm)
    }

    private fun bindViewModelInputs(vm: RegisterViewModel) = with(binding) {
        // Each property hands one view stream or one of this fragment's subjects to the view
        // model. The subjects let callbacks here push values into the same pipeline.
        vm.bind(object : RegisterViewModel.RegisterInputEvents {

            override val dobRequests: Observable<Unit> = birthdayCardView.clicks()

            override val nameChanges: InitialValueObservable<CharSequence> = nameEditText.textChanges()

            override val mobileChanges: InitialValueObservable<CharSequence> = mobileEditText.textChanges()

            override val emailChanges: InitialValueObservable<CharSequence> = emailEditText.textChanges()

            override val confirmPasswordChanges: InitialValueObservable<CharSequence> = firstNameEditText.textChanges()

            override val referralChanges: InitialValueObservable<CharSequence> = lastNameEditText.textChanges()

            override val passwordChanges: InitialValueObservable<CharSequence> = passwordEditText.textChanges()

            override val otpChanges: InitialValueObservable<CharSequence> = otpEditText.textChanges()

            // The link colour is read as text ("#AARRGGBB") from a colour resource id
            @SuppressLint("ResourceType")
            override val termsClicks: PublishSubject<Unit> = termAndConditionTextView.setLinkColorClicks(getString(R.color.terms_link_text))

            override val submitClicks: Observable<Unit> = joinButton.clicks()

            override val whatsappClicks: Observable<Unit> = socialLoginLayout.whatsappCardView.clicks()

            override val successEvents: PublishSubject<Unit> = errorEvent

            override val messageEvents: LifecycleAutoDispose = disposeBag

            override val loadEvents: PublishSubject<Unit> = startTrigger

            override val dobChanges: BehaviorSubject<Long> = timerEvent

            // Taps on the Google card go in here; the Google flow itself starts only when
            // deviceIdState emits.
            override val deviceIdRequests = socialLoginLayout.googleCardView.clicks()

            override val socialRegisterResults: PublishSubject<SocialRegisterModel> = socialRegisterEvent
            override val countryListRequests: Observable<Unit> = mobileEditText.getMobilePrefixThrottleClick()

            override val whatsappOtpClicks: Observable<Unit> = mobileEditText.getExtraButtonThrottle()

            override val backEvents: PublishSubject<Unit> = facebookClickEvent
        })
    }


    /**
     * Routes each output stream to a handler, and every handler takes the stream's value as its
     * single argument.
     */
    private fun bindViewModelOutputs(vm: RegisterViewModel) = with(vm.createOutputs()) {
        // The emitted string becomes the nonce of the Google credential request.
        observe(deviceIdState, ::handleGoogleToken)
        observe(dobTextState, ::requestOtp)
        observe(socialRegisterState, ::showRegisterSheet)
        observe(spinnerState, ::openSpinnerPicker)
        observe(webViewState, ::openWebView)
        observe(closeState, ::finishToSplash)
        observe(whatsappLinkState, ::openUrl)
    }

    /**
     * lifecycleScope cancels the sign-in coroutine when the fragment's lifecycle is destroyed.
     */
    private fun handleGoogleToken(token: String) {
        lifecycleScope.launch {
            googleFirebaseAuthentication(token)
        }
    }

    /**
     * The picker dialog reports its countdown through onTime. Each value goes into timerEvent,
     * which the view model reads as dobChanges.
     */
    private fun requestOtp(mobile: String) {
        requireContext().showPickerDialog(mobile, object : LongCallback {
            override fun onTime(countDown: Long) {
                // timerEvent is a BehaviorSubject, so a subscriber that attaches later still
                // receives the latest countdown value.
                timerEvent.onNext(countDown)
            }
        })
    }

    private fun showRegisterSheet(model: SocialRegisterModel) {
        // Uses the child fragment manager, so the sheet is owned by this fragment rather than by
        // the activity.
        SocialRegisterFragment.newInstance(model).show(childFragmentManager)
    }

    private fun openSpinnerPicker(model: SpinnerModel) {
        toActivity(SpinnerPickerActivity::class) { putSpinnerModel(model) }
    }

    private fun Intent.putSpinnerModel(model: SpinnerModel) {
        // Stored under the key "OBJECT", the same key putWebViewModel uses for the web view
        // screen.
        putExtra("OBJECT", model)
    }

    private fun openWebView(model: BaseWebViewModel) {
        toActivity(BaseWebViewActivity::class) { putWebViewModel(model) }
    }

    private fun Intent.putWebViewModel(model: BaseWebViewModel) {
        putExtra("OBJECT", model)
    }

    /**
     * Opens the splash screen and finishes the host activity, so back navigation cannot return to
     * the form. The Unit parameter only matches the observe handler shape.
     */
    private fun finishToSplash(unit: Unit) {
        openActivity(CustomSplashScreenActivity::class)
        requireActivity().finish()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = url.toUri()
        })
    }

    /**
     * Each state is rendered by an extension on the binding, and the lambdas run with the binding
     * as receiver.
     */
    private fun bindViewStates(vm: RegisterViewModel) = with(binding) {
        val states = vm.createStates()
        observe(states.selectedCurrency) { currency -> updateCurrency(currency) }
        observe(states.dobDisplay) { titleText -> setTitleText(titleText) }
        observe(states.countdownText) { extraButtonLabel -> updateExtraButton(extraButtonLabel) }
        observe(states.otpPrefix) { prefixLabel -> setOtpPrefix(prefixLabel) }
        observe(states.otpEnabled) { show -> updateOtpVisibility(show) }
        observe(states.mobileError) { nameState -> showNameError(nameState) }
        observe(states.nameError) { mobileState -> showMobileError(mobileState) }
        observe(states.passwordError) { emailState -> showEmailError(emailState) }
        observe(states.confirmPasswordError) { firstNameState -> showFirstNameError(firstNameState) }
        observe(states.referralCodeError) { lastNameState -> showLastNameError(lastNameState) }
        observe(states.dobError) { emailHintState -> showEmailHint(emailHintState) }
        observe(states.emailError) { termsState -> showReferralError(termsState) }
        observe(states.otpError) { referralState -> showPasswordError(referralState) }
        observe(states.socialAuthenticateState) { passwordState -> updateSocialButtons(passwordState) }

    }


    private fun SettingsFormBinding.setTitleText(title: String) {
        titleTextView.text = title
    }

    /**
     * The enable flag follows label.isEmpty(). An empty label enables the mobile field's extra
     * button, and any non-empty label, such as a running countdown, disables it.
     */
    private fun SettingsFormBinding.updateExtraButton(label: String) {
        mobileEditText.setExtraButtonLabel(
            resourceHelper.selectString(
                label.isEmpty(),
                getString(R.string.send),
                label
            )
        )
        mobileEditText.setExtraButtonEnable(label.isEmpty())
    }

    private fun SettingsFormBinding.setOtpPrefix(prefix: String) {
        otpEditText.setOtpPrefixLabel(prefix)
    }

    /**
     * This handler also sets the extra button label. Whichever of countdownText and otpEnabled
     * emits last decides the text shown.
     */
    private fun SettingsFormBinding.updateOtpVisibility(isVisible: Boolean) {
        otpEditText.setVisible(isVisible)
        mobileEditText.setExtraButtonLabel(
            resourceHelper.selectString(
                isVisible,
                getString(R.string.send),
                ""
            )
        )
    }

    private fun SettingsFormBinding.showNameError(validate: ValidateModel) {
        mobileEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showMobileError(validate: ValidateModel) {
        nameEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showEmailError(validate: ValidateModel) {
        passwordEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showFirstNameError(validate: ValidateModel) {
        firstNameEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showLastNameError(validate: ValidateModel) {
        lastNameEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showEmailHint(validate: ValidateModel) {
        // Visibility comes from showError and the text from message, both read from the same
        // validate value.
        hintTextView.setVisible(getValidateState(validate).showError)
        hintTextView.text = getValidateState(validate).message
    }

    private fun SettingsFormBinding.showReferralError(validate: ValidateModel) {
        emailEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.showPasswordError(validate: ValidateModel) {
        otpEditText.applyValidation(getValidateState(validate))
    }

    private fun SettingsFormBinding.updateSocialButtons(visibilities: SocialAuthenticateModel) {
        socialLoginLayout.whatsappCardView.setVisible(visibilities.isShowWhatsappLogin)

        // Showing the Google card needs both Play services reporting SUCCESS and
        // allowGoogleRegister == true. A null flag therefore hides it even when Play services are
        // available.
        socialLoginLayout.googleCardView.setVisible(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) ==
                        ConnectionResult.SUCCESS && visibilities.allowGoogleRegister == true)
        // Recomputed after every change. The Facebook card is not touched here, so it keeps its
        // current visibility.
        updateCardVisibility()
    }

    private fun SettingsFormBinding.updateCurrency(currency: Currency) {
        // Shows the currency's dialling code and flag as the mobile field's prefix.
        mobileEditText.setLabelAndImage(
            currency.mobileCode,
            currency.flag
        )
    }

    /**
     * The one-argument inflate attaches to no parent, so the container passed in goes unused.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFormBinding {
        // Inflate the layout using its view binding
        return SettingsFormBinding.inflate(inflater)
    }
}
