/*
 * Runs the edit-profile screen: a User taken from the launching intent, the field edits, the
 * clicks and the picked birth date all go into UpdateProfileViewModel, and the streams it returns
 * are drawn back onto a SpinnerFormBinding. The order in onCreate matters: userState is filled
 * first, and because it is a BehaviorSubject the view model still gets that user when it
 * subscribes later. The binding is inflated before the inputs are bound, since the input getters
 * read its views, and startEventSubject fires only once every stream is observed. Message events
 * close the screen, spinner events open a picker, and dob events open a date picker whose result
 * comes back through birthDateState.
 */
package com.evneren.perdana4d.module.account.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.GenderData
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.User
import com.evneren.perdana4d.util.ValidateModel
import com.jakewharton.rxbinding4.InitialValueObservable
import databinding.SpinnerFormBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LifecycleAutoDispose
import app.util.LongCallback
import app.util.ValidateUtils
import app.util.createState
import app.util.TextFormatUtils.formatDate
import app.util.showDatePickerDialog
import app.util.throttleClick
import app.util.toActivity
import app.account.UpdateProfileViewModel

class EditProfileActivity : BaseActivity() {

    private val viewModel: UpdateProfileViewModel by viewModel()

    private lateinit var binding: SpinnerFormBinding

    /**
     * Seeded from the intent extra. If no User arrives, nothing is pushed and the subject stays
     * without a value.
     */
    private val userState: BehaviorSubject<User> = createState()

    /**
     * Only the date-picker callback writes here; the view model reads it as dobChanges.
     */
    private val birthDateState: BehaviorSubject<String> = createState()

    override val toolbarTitle: String get() =
        getString(R.string.edit_profile_title)

    override val showBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // User passed in as the "OBJECT" extra
        intent?.let { extras ->
            val user: User? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed overload is used. Older versions read the extra
                    // untyped and safe-cast it, so a missing or non-User extra gives null.
                    extras.getParcelableExtra("OBJECT", User::class.java)
                } else {
                    extras.getParcelableExtra<Parcelable>("OBJECT") as? User
                }
            user?.let { userState.onNext(it) }
        }

        // setupBinding must come before bindViewModel, because bindInputs dereferences the
        // lateinit binding.
        setupBinding()
        bindViewModel()
        // Fired last so the init trigger reaches subscribers that are already attached.
        startEventSubject.onNext(Unit)
    }

    private fun setupBinding() {
        binding = SpinnerFormBinding.inflate(layoutInflater).apply {
            bindContent(this)
        }
    }

    private fun bindViewModel() {
        bindViewModel(viewModel)
        bindInputs()
        observeProfile()
        observeEvents()
    }

    private fun bindInputs() {
        viewModel.bindInput(object : UpdateProfileViewModel.ProfileInput {
            // These are getters, so each time the view model reads one, a new observable is built
            // from the binding rather than a cached one.
            override val loadingStatus: LifecycleAutoDispose get() = disposeBag
            override val initTrigger: PublishSubject<Unit> get() = startEventSubject
            override val dobClicks: Observable<Unit> get() = binding.birthDateField.getThrottleClick()
            override val genderListRequests: Observable<Unit> get() = binding.genderField.getThrottleClick()
            override val dobChanges: BehaviorSubject<String> get() = birthDateState
            override val submitClicks: Observable<Unit> get() = binding.editProfileSubmitButton.throttleClick()
            // InitialValueObservable emits the field's current text on subscribe, so the view
            // model starts with what is already typed.
            override val fullNameChanges: InitialValueObservable<CharSequence> get() = binding.nameField.textChanges()
            // The address input is read from emailEditText, and its validation result is shown on
            // that same field by showEmailError.
            override val addressChanges: InitialValueObservable<CharSequence> get() = binding.emailEditText.textChanges()
            override val phoneChanges: InitialValueObservable<CharSequence> get() = binding.phoneField.textChanges()
            override val userUpdates: BehaviorSubject<User> get() = userState
        })
    }

    private fun observeEvents() {
        val events = viewModel.createSpinnerEvents()

        // The message content is ignored; any emission finishes the activity.
        observe(events.messageEvent) { closeScreen() }
        observe(events.spinnerEvent) { spinnerModel ->
            openSpinner(spinnerModel)
        }
        // The event carries the current date string, which the date picker receives as its
        // starting value.
        observe(events.dobEvent) { dob -> showDatePicker(dob) }
    }

    private fun closeScreen() {
        finish()
    }

    // Opens the picker with the spinner model as the "OBJECT" extra
    private fun openSpinner(model: SpinnerModel) {
        toActivity(SpinnerPickerActivity::class) { putExtra("OBJECT", model) }
    }

    // The picked time is stored as a yyyy-MM-dd date string
    private fun showDatePicker(dob: String) {
        showDatePickerDialog(
            packageContext,
            dob,
            object : LongCallback {
                override fun onTime(time: Long) {
                    // The formatted string becomes the next dobChanges value for the view model.
                    birthDateState.onNext(
                        formatDate(time, "yyyy-MM-dd")
                    )
                }
            }
        )
    }

    private fun observeProfile() {
        val streams = viewModel.createFieldStreams()

        observe(streams.user) { viewModel ->
            binding.bindUser(viewModel)
        }
        observe(streams.dob) { viewModel ->
            binding.bindBirthDate(viewModel)
        }
        observe(streams.selectedCurrency) { viewModel ->
            binding.bindCurrency(viewModel)
        }
        observe(streams.selectedGender) { viewModel ->
            binding.bindGender(viewModel)
        }
        // Validation results shown on their fields
        observe(streams.dobValidation) { validateModel ->
            binding.showBirthDateError(validateModel)
        }
        observe(streams.nameValidation) { validateModel ->
            binding.showNameError(validateModel)
        }
        observe(streams.addressValidation) { validateModel ->
            binding.showEmailError(validateModel)
        }
        observe(streams.phoneValidation) { validateModel ->
            binding.showMobileError(validateModel)
        }
    }

    private fun SpinnerFormBinding.bindUser(viewModel: User) {
        // Fills the mobile, name and email fields from the user.
        phoneField.setEditTextText(viewModel.mobile)
        nameField.setEditTextText(viewModel.name)
        emailEditText.setEditTextText(viewModel.email)
    }

    private fun SpinnerFormBinding.bindBirthDate(viewModel: String) {
        birthDateField.setEditTextText(viewModel)
    }

    private fun SpinnerFormBinding.bindCurrency(viewModel: Currency) {
        // Uses the currency's mobile code and flag as the phone field's prefix label and image.
        phoneField.setLabelAndImage(
            viewModel.mobileCode,
            viewModel.flag
        )
    }

    private fun SpinnerFormBinding.showBirthDateError(viewModel: ValidateModel) {
        // Uses the activity as the context to turn the ValidateModel into the label shown on the
        // field.
        birthDateField.applyValidation(ValidateUtils.toValidateLabel(this@EditProfileActivity, viewModel))
    }

    private fun SpinnerFormBinding.showNameError(viewModel: ValidateModel) {
        nameField.applyValidation(ValidateUtils.toValidateLabel(this@EditProfileActivity, viewModel))
    }

    private fun SpinnerFormBinding.showMobileError(viewModel: ValidateModel) {
        phoneField.applyValidation(ValidateUtils.toValidateLabel(this@EditProfileActivity, viewModel))
    }

    private fun SpinnerFormBinding.showEmailError(viewModel: ValidateModel) {
        emailEditText.applyValidation(ValidateUtils.toValidateLabel(this@EditProfileActivity, viewModel))
    }

    private fun SpinnerFormBinding.bindGender(viewModel: GenderData) {
        // A null labelId passes null text to the gender field instead of a resolved string.
        genderField.setEditTextText(viewModel.labelId?.let { getString(it) })
    }
}
