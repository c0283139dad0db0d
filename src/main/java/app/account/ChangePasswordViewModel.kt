/*
 * Drives a password-change form: text from the bound input streams is stored in three field
 * states, and a submit click validates those values, writes a ValidateModel per field, and only
 * when ValidateUtils.isAllValid passes sends a signed ChangePasswordParams through AuthApi.
 * bindInput must be called to feed the fields, while the button and validation bindings expose the
 * submit event and the three error streams to the view. A success emits the server message and
 * then the submit event. A failure that handleError accepts pushes server-side field errors into
 * the same error states the local checks write.
 */
package app.account

import android.app.Application
import com.evneren.perdana4d.R
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.SignatureHasher
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import app.util.ValidateUtils
import com.evneren.perdana4d.server.body.ChangePasswordParams
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

class ChangePasswordViewModel(
    application: Application,
    private val repository: AuthApi,
    private val signatureManager: SignatureHasher,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Latest text of each box, stored by the change handlers; submitChangePassword and the
     * cross-field checks read them through value.
     */
    private val currentPasswordField = StateFactory.createState<String>()
    private val newPasswordField = StateFactory.createState<String>()
    private val confirmPasswordField = StateFactory.createState<String>()

    /**
     * Error states shared by local validation and onChangePasswordError, so a server error can
     * replace a local result and the next submit replaces it again.
     */
    private val currentPasswordError = StateFactory.createState<ValidateModel>()
    private val newPasswordError = StateFactory.createState<ValidateModel>()
    private val confirmPasswordError = StateFactory.createState<ValidateModel>()

    /**
     * Fires only after the request succeeds, not when the button is clicked.
     */
    private val submitEvent = StateFactory.createEvent<Unit>()

    override val screenTag: String get() = screenName

    private fun onChangePasswordSuccess(response: RootResponse) {
        successMessage.onNext(response.message.orEmpty())
        submitEvent.onNext(Unit)
    }

    private fun onChangePasswordError(error: ErrorInfo) {
        // Server field errors are emitted only when handleError returns true; the new-password
        // error keeps its last local result.
        if (handleError(error)) {
            error.error?.let { generalError ->
                currentPasswordError.emitValidation(generalError.currentPassword)
                confirmPasswordError.emitValidation(generalError.confirmPassword)
            }
        }
    }

    private fun onCurrentPasswordChanged(text: CharSequence) { currentPasswordField.onNext(text.toString()) }
    private fun onNewPasswordChanged(text: CharSequence) { newPasswordField.onNext(text.toString()) }
    private fun onConfirmPasswordChanged(text: CharSequence) { confirmPasswordField.onNext(text.toString()) }

    private fun onSubmitClicked() {
        // Nothing is sent while any field fails, so the loading state is not shown either.
        if (validateInputs()) {
            submitChangePassword()
        }
    }

    private fun submitChangePassword() {
        // Loading state is set before the request is built and sent, so the view shows it for the
        // whole call.
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val param = ChangePasswordParams().apply {
            this@apply.currentPassword = currentPasswordField.value
            this@apply.newPassword = newPasswordField.value
            this@apply.newPasswordConfirmation = confirmPasswordField.value
            // The signature covers the current password followed by the new password, joined with
            // no separator.
            this@apply.signature = signatureManager.sign(currentPasswordField.value + newPasswordField.value)
        }
        // The same tag is passed to the call and to request, so both refer to one pending request.
        val tag = generateUniqueTag()
        repository.changePassword(param, tag).request(
            onSuccess = { onChangePasswordSuccess(it) },
            onError = { onChangePasswordError(it) },
            uniqueTag = tag,
        )
    }

    private fun validateInputs(): Boolean {
        // Each field's current text is checked once for emptiness; isAllValid reads the error
        // states right after, so the result reflects this click only if these values are delivered
        // during subscription.
        currentPasswordField.take(1).map { it.isNotEmpty() }.subscribeSimple { onCurrentPasswordValidated(it) }
        newPasswordField.take(1).map { it.isNotEmpty() }.subscribeSimple { onNewPasswordValidated(it) }
        confirmPasswordField.take(1).map { it.isNotEmpty() }.subscribeSimple { onConfirmPasswordValidated(it) }

        return ValidateUtils.isAllValid(
            arrayListOf(
                currentPasswordError,
                newPasswordError,
                confirmPasswordError,
            ),
        )
    }

    private fun onCurrentPasswordValidated(isValid: Boolean) {
        currentPasswordError.onNext(ValidateUtils.createValidateModel(isValid, errorStringRes = R.string.password_is_required))
    }

    private fun onNewPasswordValidated(isValid: Boolean) {
        // Non-empty text that TextFormatUtils.isSixDigits rejects gets the six-digit message;
        // otherwise the required message is emitted, marked valid or invalid by isValid, so empty
        // text shows "required".
        if (isValid && newPasswordField.value?.let(TextFormatUtils::isSixDigits) == false) {
            // Format invalid - emit specific error message
            newPasswordError.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.password_six_digit_error))
        } else {
            // Validation passed or empty
            newPasswordError.onNext(ValidateUtils.createValidateModel(isValid, errorStringRes = R.string.password_is_required))
        }
    }

    private fun onConfirmPasswordValidated(isValid: Boolean) {
        when {
            // Checks run in order, format before equality. Example: new 123456 and confirm 123457,
            // if isSixDigits accepts both, skip this branch and hit the not-equal case; an empty
            // confirm gets the required message.
            isValid && confirmPasswordField.value?.let(TextFormatUtils::isSixDigits) == false -> {
                // Format invalid - emit specific error message
                confirmPasswordError.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.password_six_digit_error))
            }
            isValid && confirmPasswordField.value != newPasswordField.value -> {
                // Not equal - emit specific error message
                confirmPasswordError.onNext(ValidateUtils.createValidateModel(false, errorStringRes = R.string.error_confirm_password_not_equal))
            }
            else -> {
                // Validation passed or empty
                confirmPasswordError.onNext(ValidateUtils.createValidateModel(isValid, errorStringRes = R.string.confirm_password_is_required))
            }
        }
    }

    // region Dispatch Pattern Methods

    /**
     * Input interface for type-safe contract enforcement.
     */
    interface ChangePasswordInput {
        fun lifecycle(): LifecycleAutoDispose
        fun currentPasswordChanges(): Observable<CharSequence>
        fun newPasswordChanges(): Observable<CharSequence>
        fun confirmPasswordChanges(): Observable<CharSequence>
        fun submitClicks(): Observable<Unit>
    }

    interface ChangePasswordButtonOutput {
        fun submitEvent(): Observable<Unit>
    }

    interface ChangePasswordValidationOutput {
        fun currentPasswordError(): Observable<ValidateModel>
        fun newPasswordError(): Observable<ValidateModel>
        fun confirmPasswordError(): Observable<ValidateModel>
    }

    /**
     * The view observes submitEvent here to react to a completed change.
     */
    fun createButtonBinding(): ChangePasswordButtonOutput = object : ChangePasswordButtonOutput {
        override fun submitEvent(): Observable<Unit> =
            this@ChangePasswordViewModel.submitEvent
    }


    fun createValidationBinding(): ChangePasswordValidationOutput = object : ChangePasswordValidationOutput {
        override fun currentPasswordError(): Observable<ValidateModel> =
            this@ChangePasswordViewModel.currentPasswordError
        override fun newPasswordError(): Observable<ValidateModel> =
            this@ChangePasswordViewModel.newPasswordError
        override fun confirmPasswordError(): Observable<ValidateModel> =
            this@ChangePasswordViewModel.confirmPasswordError
    }

    /**
     * The view's lifecycle goes to disposeBag before any subscription; each text stream then
     * updates its field, and submit clicks start validation.
     */
    fun bindInput(input: ChangePasswordInput) {
        disposeBag.onNext(input.lifecycle())

        subscribeObserveMain(input.currentPasswordChanges()) { onCurrentPasswordChanged(it) }
        subscribeObserveMain(input.newPasswordChanges()) { onNewPasswordChanged(it) }
        subscribeObserveMain(input.confirmPasswordChanges()) { onConfirmPasswordChanged(it) }
        subscribeObserveMain(input.submitClicks()) { onSubmitClicked() }
    }

    // endregion
}
