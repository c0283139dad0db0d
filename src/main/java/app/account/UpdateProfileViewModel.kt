/*
 * Holds the state behind a profile-edit screen and sends the edited profile to the server. The
 * screen passes its input streams to bindInput, which routes each one into a state holder; the
 * screen reads those holders back through createFieldStreams and createSpinnerEvents.
 * loadInitialData fills in the gender options and the default date of birth, gender and currency
 * from the loaded user and the stored master data, so it needs the user to be set first. When
 * submit is clicked, the fields are validated and the profile is sent only if they pass; success
 * and error results come back through the callbacks.
 */
package app.account

import android.app.Application
import android.content.Intent
import android.os.Build
import api.ReferralApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import enums.Gender
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.ValidateUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.GenderData
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.body.UpdateProfileParam
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.server.response.User
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

class UpdateProfileViewModel(
    application: Application,
    private val repository: ReferralApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    screenName: String,
) : BaseViewModel(application) {
    /**
     * Starts empty and is filled only by loadInitialData, so gender spinners and selections before
     * that call have nothing to work with.
     */
    private val genderList = StateFactory.createState<ArrayList<com.evneren.perdana4d.base.GenderData>>()
    private val user = StateFactory.createState<User>()

    private val screenName: String = screenName
    private val dob = StateFactory.createState("")
    private val name = StateFactory.createState("")
    private val phone = StateFactory.createState("")
    private val address = StateFactory.createState("")
    private val currency = StateFactory.createState<Currency>()
    private val gender = StateFactory.createState<com.evneren.perdana4d.base.GenderData>()

    /**
     * These hold validation results. They are set both by the local checks and, for date of birth,
     * by server errors.
     */
    private val dobError = StateFactory.createState<ValidateModel>()
    private val nameError = StateFactory.createState<ValidateModel>()
    private val addressError = StateFactory.createState<ValidateModel>()
    private val phoneError = StateFactory.createState<ValidateModel>()

    /**
     * Emits the current date of birth each time the date field is clicked, so the screen can open
     * a picker already set to that value.
     */
    private val dobListener = StateFactory.createPublish<String>()

    override val screenTag: String
        get() = screenName

    /**
     * Reads each field's current value at the moment of the call, so the latest edits routed
     * through bindInput are the ones sent.
     */
    private fun submitProfile() {
        viewState.onNext(LoadState.DISPLAY_LOADING)

        val param = UpdateProfileParam().apply {
            dob = this@UpdateProfileViewModel.dob.value
            gender = this@UpdateProfileViewModel.gender.value?.id
            name = this@UpdateProfileViewModel.name.value
            // Puts the selected currency's mobile code in front of the typed number, for example
            // code "60" and phone "123456" give "60123456". With no currency selected, the prefix
            // is empty.
            mobile =
                "${currency.value?.mobileCode ?: ""}${phone.value}"
            // The text of the address field is sent as the email parameter.
            email = address.value
        }

        // The same tag goes to the repository call and to request, so that call's response can be
        // matched to it.
        val tag = generateUniqueTag()
        repository.updateProfile(param, tag).request(
            ::onUpdateSuccess,
            ::onUpdateError,
            uniqueTag = tag,
        )
    }

    /**
     * First broadcasts "UPDATE_PROFILE" on the shared event bus, then fires retryEvent, which the
     * screen sees as messageEvent.
     */
    private fun onUpdateSuccess(response: RootResponse) {
        signalManager.emit("UPDATE_PROFILE")
        retryEvent.onNext(Unit)
    }

    /**
     * Continues only when handleError returns true. Then only the server's date-of-birth error is
     * turned into a validation result.
     */
    private fun onUpdateError(info: ErrorInfo) {
        if (!handleError(info)) return
        info.error?.let { error -> dobError.emitValidation(error.dob) }
    }

    // Email is validated but does not decide the overall result.
    private fun validateInputs(): Boolean {
        // Each field takes just its current value once, checks that it is non-empty, and pushes
        // the result into the matching error state.
        dob.take(1).map { NonEmptyMapperDob.apply(it) }
            .subscribeSimple { pushDobValidation(it) }
        name.take(1).map { NonEmptyMapperName.apply(it) }
            .subscribeSimple { pushNameValidation(it) }
        phone.take(1).map { NonEmptyMapperPhone.apply(it) }
            .subscribeSimple { pushPhoneValidation(it) }
        address.take(1).map { NonEmptyMapperAddress.apply(it) }
            .subscribeSimple { pushAddressValidation(it) }

        // The overall result combines only date of birth, name and phone. An empty address sets
        // its own error state but still lets submission go ahead.
        return ValidateUtils.isAllValid(arrayListOf(dobError, nameError, phoneError))
    }
    private object NonEmptyMapperDob {
        fun apply(s: String) = s.isNotEmpty()
    }
    private fun pushDobValidation(isValid: Boolean) {
        dobError.onNext(
            ValidateUtils.createValidateModel(
                isValid,
                null,
                R.string.error_common_invalid_dob,
            )
        )
    }

    private object NonEmptyMapperName {
        fun apply(s: String) = s.isNotEmpty()
    }
    private object NonEmptyMapperPhone {
        fun apply(s: String) = s.isNotEmpty()
    }
    private object NonEmptyMapperAddress {
        fun apply(s: String) = s.isNotEmpty()
    }
    private fun pushNameValidation(isValid: Boolean) {
        nameError.onNext(
            ValidateUtils.createValidateModel(
                isValid,
                null,
                R.string.error_common_invalid_name,
            )
        )
    }

    private fun pushAddressValidation(isValid: Boolean) {
        addressError.onNext(
            ValidateUtils.createValidateModel(
                isValid,
                null,
                R.string.error_common_invalid_address,
            )
        )
    }

    private fun pushPhoneValidation(isValid: Boolean) {
        phoneError.onNext(
            ValidateUtils.createValidateModel(
                isValid,
                null,
                R.string.error_common_invalid_phone_num,
            )
        )
    }

    /**
     * Builds a read-only view over the subject fields. Each call returns a new wrapper around the
     * same streams.
     */
    fun createSpinnerEvents() = object : SpinnerEvents {
        override val messageEvent = retryEvent
        override val dobEvent = this@UpdateProfileViewModel.dobListener
        override val spinnerEvent = this@UpdateProfileViewModel.spinnerEvent
    }

    /**
     * Exposes the field values and their validation results for the screen to render.
     */
    fun createFieldStreams() = object : FieldStreams {
        override val selectedCurrency = currency
        override val phoneValidation = phoneError
        override val user = this@UpdateProfileViewModel.user
        override val nameValidation = nameError
        override val dob = this@UpdateProfileViewModel.dob
        override val selectedGender = gender
        override val dobValidation = dobError
        override val addressValidation = addressError
    }

    /**
     * Every input stream is subscribed with subscribeObserveMain, so the handlers run on the main
     * thread.
     */
    fun bindInput(inputs: ProfileInput) {
        // Passes the lifecycle handle to disposeBag before any subscription below is made.
        disposeBag.onNext(inputs.loadingStatus)

        inputs.userUpdates
            .subscribeObserveMain { onUserLoaded(it) }
        inputs.initTrigger
            .subscribeObserveMain { loadInitialData() }
        inputs.dobChanges
            .subscribeObserveMain { onDobChanged(it) }
        inputs.fullNameChanges
            .subscribeObserveMain { onFullNameChanged(it) }
        inputs.phoneChanges
            .subscribeObserveMain { onPhoneChanged(it) }
        inputs.addressChanges
            .subscribeObserveMain { onAddressChanged(it) }
        inputs.dobClicks
            .subscribeObserveMain { emitDobEvent() }
        inputs.submitClicks
            .subscribeObserveMain { onSubmitClicked() }
        inputs.genderListRequests
            .subscribeObserveMain { loadGenders() }

        // Listens to every event on the shared bus. onSpinnerResult ignores keys other than
        // "SPINNER_SELECTION".
        signalManager.events
            .subscribeObserveMain { onSpinnerResult(it) }
    }

    private fun onUserLoaded(loaded: User) {
        user.onNext(loaded)
    }

    private fun onDobChanged(value: String) {
        dob.onNext(value)
    }

    private fun onFullNameChanged(value: CharSequence) {
        name.onNext(value.toString())
    }

    private fun onPhoneChanged(value: CharSequence) {
        phone.onNext(value.toString())
    }

    private fun onAddressChanged(value: CharSequence) {
        address.onNext(value.toString())
    }

    private fun emitDobEvent() {
        // Falls back to an empty string when no date of birth has been set yet.
        dobListener.onNext(dob.value ?: "")
    }

    /**
     * Submission happens only when validation passes. Otherwise the error states already show what
     * failed.
     */
    private fun onSubmitClicked() {
        if (validateInputs()) {
            submitProfile()
        }
    }

    /**
     * Turns each gender option into a spinner row that holds only its label, in the same order as
     * genderList. Row positions therefore match indices in genderList when the selection comes
     * back.
     */
    private fun loadGenders() {
        val list = ArrayList<SpinnerModelListData?>()
        val items = genderList.value ?: arrayListOf()
        for (item in items) {
            list.add(SpinnerModelListData(labelId = item.labelId))
        }
        spinnerEvent.onNext(
            SpinnerModel(
                R.string.gender_prefix_title,
                SpinnerType.GENDER,
                list
            )
        )
    }

    private fun onSpinnerResult(result: Pair<String, Intent?>) {
        val (key, intent) = result
        // Returns early unless this is a spinner result that carries an Intent.
        if (key != "SPINNER_SELECTION" || intent == null) return

        // On API 33 and higher the typed getParcelableExtra overload is used. Below that, the
        // untyped call is cast, and a missing or wrong-type extra ends the method.
        val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("OBJECT") as? SpinnerOutputModel
        } ?: return

        // Only gender selections are handled here. A position outside genderList's range is
        // ignored.
        if (payload.dropDownType == SpinnerType.GENDER) {
            genderList.value?.getOrNull(payload.positionSelected)?.let { gender.onNext(it) }
        }
    }

    /**
     * Replaces the gender options with exactly two entries, male then female, each time it runs.
     */
    private fun loadInitialData() {
        genderList.onNext(
            arrayListOf(
                GenderData(Gender.MALE.value, R.string.mr),
                GenderData(Gender.FEMALE.value, R.string.mrs)
            )
        )
        // Overwrites the date of birth with the user's value only when the user has one. Otherwise
        // the current value stays.
        user.value?.dob?.let { dob.onNext(it) }
        genderList.value?.let {
            // Maps the user's gender to a list index: male gives 0, female gives 1, and any other
            // value or a missing user gives 0.
            when (user.value?.gender) {
                Gender.MALE.value -> it.firstOrNull()
                Gender.FEMALE.value -> it.getOrNull(1)
                else -> it.firstOrNull()
            }?.let { selected -> gender.onNext(selected) }
        }

        // Master Data[currencyList]
        val masterDataCover = sessionManager.masterDataCover
        val currencyList: ArrayList<Currency> = masterDataCover?.currencyList ?: arrayListOf()

        // When the user has a currency code, each master-data entry with the same code is emitted.
        // If none match, the selected currency is left as it was.
        if (!user.value?.currency.isNullOrEmpty()) {
            currencyList.forEach {
                if (it.currency == user.value?.currency) {
                    currency.onNext(it)
                }
            }
        } else {
            // Without a user currency, the first master-data currency is chosen. If the list is
            // empty or master data is missing, nothing is selected.
            currencyList.firstOrNull()?.let { currency.onNext(it) }
        }
    }

    /**
     * Event streams for the screen: success notices, date-picker requests and spinner contents.
     */
    interface SpinnerEvents {
        val messageEvent: Observable<Unit>
        val dobEvent: Observable<String>
        val spinnerEvent: Observable<com.evneren.perdana4d.base.SpinnerModel>
    }

    interface FieldStreams {
        val selectedCurrency: Observable<Currency>
        val phoneValidation: Observable<ValidateModel>
        val user: Observable<User>
        val nameValidation: Observable<ValidateModel>
        val dob: Observable<String>
        val selectedGender: Observable<com.evneren.perdana4d.base.GenderData>
        val dobValidation: Observable<ValidateModel>
        val addressValidation: Observable<ValidateModel>
    }

    /**
     * Everything the screen must supply to bindInput, including the lifecycle handle.
     */
    interface ProfileInput {
        val userUpdates: Observable<User>
        val initTrigger: Observable<Unit>
        val dobChanges: Observable<String>
        val fullNameChanges: Observable<CharSequence>
        val phoneChanges: Observable<CharSequence>
        val addressChanges: Observable<CharSequence>
        val dobClicks: Observable<Unit>
        val submitClicks: Observable<Unit>
        val genderListRequests: Observable<Unit>
        val loadingStatus: LifecycleAutoDispose
    }
}
