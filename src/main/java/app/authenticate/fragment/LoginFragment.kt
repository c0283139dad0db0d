/*
 * Runs the login screen: it binds the username and password fields, the submit button and the
 * social login buttons to a SocialAuthViewModel, then reacts to what the view model emits by
 * opening screens, showing dialogs or updating the inputs. Google sign-in goes through Credential
 * Manager with a nonce from the view model, and Facebook sign-in goes through LoginManager and a
 * Graph request. Both social paths end the same way: success pushes a SocialRegisterModel into
 * socialRegisterSubject, and any failure pushes Unit into googleFailureSubject. The view model
 * reads both subjects as inputs. The Facebook button also signals facebookClickSubject before each
 * login attempt.
 */
package app.authenticate.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import app.binding.FormSpinnerBinding
import app.register.SocialAuthViewModel
import enums.SocialProvider
import app.util.clicks
import app.util.createStateSubject
import app.util.logDebug
import app.util.setVisible
import app.util.showDialog
import app.util.CommonUtils.startActivityFromFragment
import app.util.toValidateLabel
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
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
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment<FormSpinnerBinding>() {

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    private val viewModel: SocialAuthViewModel by viewModel()
    /**
     * Created once per fragment instance and handed to registerCallback in setupFacebookLogin,
     * where it carries the Facebook login result back to the callback.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Receives a SocialRegisterModel after a Google or Facebook profile is read, and is passed to
     * the view model as socialRegisterInput.
     */
    private val socialRegisterSubject = createStateSubject<SocialRegisterModel>()
    private val facebookClickSubject = createStateSubject<Unit>()
    /**
     * Receives Unit on every failed social login, whether Google or Facebook, and is passed to the
     * view model as socialRegisterClick.
     */
    private val googleFailureSubject = createStateSubject<Unit>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormSpinnerBinding {
        return FormSpinnerBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFacebookLogin()
        setupViews()
        // Emitted last. By now setupViews has passed startTrigger to the view model as
        // coverTrigger, so the view model is already subscribed when the first value arrives.
        startTrigger.onNext(Unit)
    }

    private fun setupViews() {
        observeViewModel(viewModel)
        bindViewModelInputs()
        bindCurrencyOutputs()
        bindViewModelOutputs()
    }

    /**
     * The view model gets one object holding every stream from the screen: view clicks, text
     * changes, the three fragment-owned subjects, disposeBag and startTrigger.
     */
    private fun bindViewModelInputs() = with(binding) {
        viewModel.bindInputs(object : SocialAuthViewModel.ViewInputs {
            override val countryTrigger = firstInput.getMobilePrefixThrottleClick()
            override val whatsappBotTrigger = panel.whatsappCardView.clicks()
            override val whatsappResetTrigger = forgetPasswordTextView.clicks()
            override val usernameChanged = firstInput.textChanges()
            override val passwordChanged = secondInput.textChanges()
            override val signatureTrigger = panel.googleCardView.clicks()
            override val submitClick = loginButton.clicks()
            override val registerClick = facebookClickSubject
            override val socialRegisterClick = googleFailureSubject
            override val socialRegisterInput = socialRegisterSubject
            override val message = disposeBag
            override val coverTrigger = startTrigger
        })
    }

    private fun bindViewModelOutputs() {
        with(viewModel.createViewOutputs()) {
            observe(countrySpinner) { model ->
                startActivityFromFragment(
                    fragment = this@LoginFragment,
                    activityClass = SpinnerPickerActivity::class,
                ) { putExtra("OBJECT", model) }
            }

            // Opens MainActivity and then finishes the hosting activity, so Back does not return
            // to the login screen.
            observe(loginCompleted) {
                startActivityFromFragment(
                    fragment = this@LoginFragment,
                    activityClass = MainActivity::class,
                )

                requireActivity().finish()
            }

            observe(whatsappResetEvent) {
                startActivityFromFragment(
                    fragment = this@LoginFragment,
                    activityClass = ResetPasswordActivity::class,
                )
            }

            observe(whatsappBotLink) { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            observe(socialRegisterResult) { socialRegisterModel ->
                showDialog(
                    SocialRegisterFragment.newInstance(socialRegisterModel),
                    childFragmentManager
                )
            }

            // The nonce comes from the view model after googleCardView is tapped. The call runs
            // inside lifecycleScope because googleFirebaseAuthentication suspends, and the scope
            // cancels it when the fragment's lifecycle ends.
            observe(signatureRequest) { nonce ->
                lifecycleScope.launch {
                    googleFirebaseAuthentication(nonce)
                }

            }
        }
    }

    private fun bindCurrencyOutputs() {
        with(binding) {
            with(viewModel.createStateOutputs()) {
                observe(selectedCurrency) { currency ->
                    firstInput.setLabelAndImage(
                        label = currency.mobileCode,
                        imageUrl = currency.flag
                    )
                }

                observe(usernameValidation) { validation ->
                    firstInput.applyValidation(validation.toValidateLabel(requireContext()))
                }

                observe(passwordValidation) { validation ->
                    secondInput.applyValidation(validation.toValidateLabel(requireContext()))
                }

                // Recomputes the visibility of each social button whenever the auth state changes.
                // Facebook visibility is not touched here.
                observe(socialAuthState){ model ->
                    panel.whatsappCardView.setVisible(model.isShowWhatsappLogin)

                    // The Google button shows only when Play services report SUCCESS and
                    // allowGoogleLogin is exactly true. For example, SUCCESS with allowGoogleLogin
                    // null gives null == true, which is false, so the button stays hidden.
                    panel.googleCardView.setVisible(
                        GoogleApiAvailability
                            .getInstance()
                            .isGooglePlayServicesAvailable(packageContext) == ConnectionResult.SUCCESS
                                && model.allowGoogleLogin == true
                    )

                    // Called after both visibilities are set, so the footer sees the new values.
                    updateSocialContainerVisibility()
                }
            }
        }
    }

    private suspend fun googleFirebaseAuthentication(nonce: String) {

        try {
            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(nonce)
                .build()

            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // getCredential suspends until the user picks an account or the request fails.
            // Failures arrive as the exceptions caught below.
            val result = CredentialManager.create(packageContext).getCredential(
                packageContext,
                request
            )

            // Extract credential from the result returned by Credential Manager
            val credential = result.credential

            // Any other credential type falls through silently: no toast, and nothing is emitted
            // to either subject.
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    // Parse the Google ID token credential from the credential data
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)
                    // The ID token's id is used as the email. A missing or empty display name
                    // counts as a failure, which is why the !! below cannot throw.
                    if (googleIdTokenCredential.id.isNotEmpty() &&
                        !googleIdTokenCredential.displayName.isNullOrEmpty()
                    ) {
                        // The Google model carries an empty id and a filled email. The Facebook
                        // path does the reverse.
                        socialRegisterSubject.onNext(
                            SocialRegisterModel(
                                id = "",
                                email = googleIdTokenCredential.id,
                                name = googleIdTokenCredential.displayName!!,
                                platform = SocialProvider.GOOGLE.value
                            )
                        )


                    } else {
                        showToastOnUiThread(getString(R.string.some_went_wrong))
                        googleFailureSubject.onNext(Unit)
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    showToastOnUiThread(getString(R.string.invalid_social_login_response))
                    googleFailureSubject.onNext(Unit)
                }
            }
        } catch (e: NoCredentialException) {
            // This catch must stay before the GetCredentialException catch, because
            // NoCredentialException is a subclass of it and would otherwise be handled by the
            // general branch.
            showToastOnUiThread(getString(R.string.no_accounts_available_prompt_to_add_or_login_again))
            googleFailureSubject.onNext(Unit)

           // Opens the system add-account screen, limited to the listed account type, so the user
           // can add an account and try again.
           val intent = Intent(android.provider.Settings.ACTION_ADD_ACCOUNT).apply {
                putExtra(
                    android.provider.Settings.EXTRA_ACCOUNT_TYPES,
                    arrayOf("com.google")
                )
            }
            startActivity(intent)

        } catch (e: GetCredentialException) {
            // Covers every other Credential Manager failure, such as the user dismissing the
            // picker.
            showToastOnUiThread(getString(R.string.please_try_again_later))
            googleFailureSubject.onNext(Unit)
        }
    }

    private fun setupFacebookLogin() {
        with(binding) {
            panel.facebookCardView.setFragment(this@LoginFragment)
            panel.facebookCardView.setOnClickListener {
                // The view model is told about the click before the Facebook login starts.
                facebookClickSubject.onNext(Unit)

                // Any current access token is logged out first, so every click starts a new login
                // instead of reusing an earlier session.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }

                LoginManager.getInstance().logInWithReadPermissions(
                    requireActivity(),
                    listOf("email", "public_profile")
                )
            }

            panel.facebookCardView.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // After login, the profile is fetched with a Graph "me" request limited to the
                    // fields set in the also block. Its callback runs when executeAsync completes.
                    GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, _ ->
                        try {
                            // getString throws JSONException when a key is missing, and that case
                            // is handled by the catch below. The isNullOrEmpty checks only reject
                            // empty values.
                            if (jsonObject != null
                                && !jsonObject.getString("id").isNullOrEmpty()
                                && !jsonObject.getString("name").isNullOrEmpty()
                            ) {
                                logDebug(jsonObject.getString("id"), "facebook id: ")
                                socialRegisterSubject.onNext(
                                    SocialRegisterModel(
                                        id = jsonObject.getString("id"),
                                        email = "",
                                        name = jsonObject.getString("name"),
                                        platform = SocialProvider.FACEBOOK.value,
                                    )
                                )
                            } else {
                                // A null response or an empty id or name is reported as a failure
                                // without a toast, unlike the exception path.
                                googleFailureSubject.onNext(Unit)
                            }
                        } catch (e: JSONException) {
                            showToastOnUiThread(getString(R.string.some_went_wrong))
                            googleFailureSubject.onNext(Unit)
                        }
                    }.also { request ->
                        val parameters = Bundle()
                        // The fields are set before executeAsync runs, so only id and name are
                        // requested.
                        parameters.putString("fields", "id, name")
                        request.parameters = parameters
                    }.executeAsync()
                }

                // A cancelled Facebook login is treated like an error: a toast is shown and the
                // failure subject is signalled.
                override fun onCancel() {
                    showToastOnUiThread(getString(R.string.some_went_wrong))
                    googleFailureSubject.onNext(Unit)
                }

                override fun onError(error: FacebookException) {
                    // The toast shows the SDK's own error message, which may be null.
                    showToastOnUiThread(error.message)
                    googleFailureSubject.onNext(Unit)
                }
            })
        }
    }

    // Shows the social login container only if at least one of its buttons is visible
    private fun updateSocialContainerVisibility() {
        // The footer is shown if any one of the three buttons is visible. For example, with
        // whatsapp hidden, Google hidden and Facebook visible, it is shown. It is hidden only when
        // all three are hidden.
        with(binding) {
            panel.footerLayout.setVisible(
                panel.whatsappCardView.isVisible
                        || panel.googleCardView.isVisible
                        || panel.facebookCardView.isVisible
            )
        }
    }
}
