/*
 * Checks that the change-password view model validates all three fields on submit. It binds the
 * view model to PublishSubjects that stand in for the three text fields and the submit button, and
 * subscribes test observers to the three error streams. Then it pushes text and clicks into the
 * subjects. The last value in each observer is that field's current state.
 */
package com.evneren.perdana4d.account

import android.app.Application
import api.AuthApi
import app.account.ChangePasswordViewModel
import app.core.SignatureHasher
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.startedLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ChangePasswordViewModelTest : RobolectricTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    private val current = PublishSubject.create<CharSequence>()
    private val newPassword = PublishSubject.create<CharSequence>()
    private val confirm = PublishSubject.create<CharSequence>()
    private val submit = PublishSubject.create<Unit>()

    /**
     * The subjects are instance fields, and JUnit builds a new instance per test, so each view
     * model gets its own fresh inputs.
     */
    private fun newViewModel(): ChangePasswordViewModel {
        val vm = ChangePasswordViewModel(app, AuthApi(), SignatureHasher(), "change_password")
        vm.bindInput(object : ChangePasswordViewModel.ChangePasswordInput {
            override fun lifecycle() = startedLifecycle()
            override fun currentPasswordChanges(): Observable<CharSequence> = current
            override fun newPasswordChanges(): Observable<CharSequence> = newPassword
            override fun confirmPasswordChanges(): Observable<CharSequence> = confirm
            override fun submitClicks(): Observable<Unit> = submit
        })
        return vm
    }

    @Test
    fun submitChecksEachFieldBeforeAnyRequest() {
        val vm = newViewModel()
        val errors = vm.createValidationBinding()
        // The observers are subscribed before any input, so the errors from the first submit are
        // recorded.
        val currentError = errors.currentPasswordError().test()
        val newError = errors.newPasswordError().test()
        val confirmError = errors.confirmPasswordError().test()

        current.onNext("")
        // Five digits fail the six-digit rule, and 654321 differs from 12345, so the confirm check
        // fails too.
        newPassword.onNext("12345")
        confirm.onNext("654321")
        submit.onNext(Unit)
        // Waits until the confirm field has reported; the other two fields are then read from
        // their last values.
        idleMainUntil { confirmError.values().isNotEmpty() }

        assertEquals(ValidateState.ERROR, currentError.values().last().validateState())
        assertEquals(R.string.password_is_required, currentError.values().last().errorStringRes())
        assertEquals(R.string.password_six_digit_error, newError.values().last().errorStringRes())
        assertEquals(R.string.error_confirm_password_not_equal, confirmError.values().last().errorStringRes())

        // Six digits that match pass both checks; the empty current password still holds the submit.
        newPassword.onNext("654321")
        submit.onNext(Unit)
        // The new-password field's last value stays ERROR until this second submit is handled, so
        // SUCCESS marks that it was.
        idleMainUntil { newError.values().last().validateState() == ValidateState.SUCCESS }
        assertEquals(ValidateState.SUCCESS, newError.values().last().validateState())
        assertEquals(ValidateState.SUCCESS, confirmError.values().last().validateState())
        assertEquals(ValidateState.ERROR, currentError.values().last().validateState())
    }
}
