/*
 * Drives a form that sets a custom referral name. Text from the view lands in two state holders,
 * and a submit request first validates the confirm field, then sends a signed request through the
 * referral API. bindInputs wires each input stream to a handler and pushes the lifecycle to
 * disposeBag before anything else. On success it broadcasts a dismiss action and a refresh action
 * on the event bus, and UserListViewModel listens for the refresh. On error, server field messages
 * go into the same validation stream the view observes.
 */
package app.account

import io.reactivex.rxjava3.core.Observable as h_2
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import android.app.Application
import api.ReferralApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.IntentEventBus
import app.core.SignatureHasher
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.body.ReferralCustomNameParam
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.util.ValidateModel

class CustomNameViewModel(
    application: Application,
    private val repository: ReferralApi,
    private val signatureManager: SignatureHasher,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    private val customName = StateFactory.createState<String>()
    private val customNameConfirm = StateFactory.createState<String>()
    /**
     * Holds the single validity result for the name field. Both the local empty check and server
     * field errors write here, so the last writer wins.
     */
    private val validateState = StateFactory.createState<ValidateModel>()
    private val submitSignal = StateFactory.createEvent<Unit>()

    override val screenTag: String get() = screenName

    private fun submitCustomName() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val param = ReferralCustomNameParam().apply {
            userId = customName.value
            name = customNameConfirm.value
            // The signature covers userId followed by name, joined with no separator, so both must
            // be assigned before this line inside apply.
            signature = signatureManager.sign(userId + name)
        }

        val tag = generateUniqueTag()
        repository.setCustomName(param, tag).request(
            onSuccess = ::onSubmitSuccess,
            onError = ::onSubmitError,
            uniqueTag = tag
        )
    }

    private fun onSubmitSuccess(it: RootResponse) {
        // These action strings must match what listeners compare against; UserListViewModel
        // reloads from page one on REFRESH_REFERRAL_LIST.
        signalManager.emit("DISMISS_REFERRAL_BOTTOM_SHEET")
        signalManager.emit("REFRESH_REFERRAL_LIST")
    }

    private fun onSubmitError(it: ErrorInfo) {
        // Field errors are applied only when handleError returns true. Only the first message of
        // each list is used. If both name and userId carry errors, the userId message is emitted
        // second and replaces the name message.
        if (handleError(it)) {
            val nameErrors = it.error?.name
            if (!nameErrors.isNullOrEmpty()) {
                validateState.onNext(ValidateUtils.createValidateModel(false, nameErrors.firstOrNull()))
            }
            val userIdErrors = it.error?.userId
            if (!userIdErrors.isNullOrEmpty()) {
                validateState.onNext(ValidateUtils.createValidateModel(false, userIdErrors.firstOrNull()))
            }
        }
    }

    private fun setCustomName(it: String) {
        customName.onNext(it)
    }

    private fun ignoreSignal(it: Unit) {
        // no-op
    }

    private fun setCustomNameConfirm(it: CharSequence) {
        customNameConfirm.onNext(it.toString())
    }

    private fun emitSubmitSignal(it: Unit) {
        submitSignal.onNext(Unit)
    }

    private fun onSubmitRequested(it: Unit) {
        if (isNameValid()) submitCustomName()
    }

    /**
     * Only customNameConfirm is checked here; customName is not validated before submit. Example:
     * an empty confirm value maps to false, so setNameValidity marks the field invalid with the
     * custom-name message.
     */
    private fun isNameValid(): Boolean {
        // Marks the field invalid when the entered name is empty
        customNameConfirm.take(1).map { it.isNotEmpty() }
            .subscribeSimple { setNameValidity(it) }
        return ValidateUtils.isAllValid(arrayListOf(validateState))
    }

    private fun setNameValidity(it: Boolean) {
        // The error string resource is passed on both outcomes; with true it is attached to a
        // valid model.
        validateState.onNext(ValidateUtils.createValidateModel(it, errorStringRes = R.string.users__you_must_enter_a_custom_name))
    }

    interface SubmitOutputs {
        val submitSignal: h_2<Unit>
    }

    /**
     * Each call builds a new wrapper, but all of them expose the same underlying event stream.
     */
    fun getSubmitOutputs() = object : SubmitOutputs {
        override val submitSignal: h_2<Unit> = this@CustomNameViewModel.submitSignal
    }

    interface ValidateOutputs {
        val validateState: h_2<ValidateModel>
    }

    fun getValidateOutputs() = object : ValidateOutputs {
        override val validateState: h_2<ValidateModel> = this@CustomNameViewModel.validateState
    }

    interface Input {
        val lifecycle: LifecycleAutoDispose
        val ignore: h_2<Unit>
        val submit: h_2<Unit>
        val customName: h_2<String>
        val customNameConfirm: h_2<CharSequence>
        val submitRequested: h_2<Unit>
    }

    /**
     * Each call subscribes again, so call it once per lifecycle.
     */
    fun bindInputs(input: Input) {
        disposeBag.onNext(input.lifecycle)

        input.customName
            .subscribeObserveMain(::setCustomName)

        input.ignore
            .subscribeObserveMain(::ignoreSignal)

        input.customNameConfirm
            .subscribeObserveMain(::setCustomNameConfirm)

        input.submit
            .subscribeObserveMain(::emitSubmitSignal)

        // submit only relays to submitSignal for the view to observe; submitRequested is the input
        // that validates and calls the API.
        input.submitRequested
            .subscribeObserveMain(::onSubmitRequested)
    }
}
