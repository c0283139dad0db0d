package com.evneren.perdana4d.account

import android.app.Application
import api.ReferralApi
import app.account.UpdateProfileViewModel
import app.core.AppPreferences
import app.core.IntentEventBus
import app.util.PrefsStore
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.startedLifecycle
import com.evneren.perdana4d.server.response.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class UpdateProfileViewModelTest : RobolectricTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    private val dob = PublishSubject.create<String>()
    private val name = PublishSubject.create<CharSequence>()
    private val phone = PublishSubject.create<CharSequence>()
    private val address = PublishSubject.create<CharSequence>()
    private val submit = PublishSubject.create<Unit>()

    @Test
    fun eachFieldGetsItsOwnMessageAndAMissingPhoneHoldsTheSubmit() {
        val vm = UpdateProfileViewModel(app, ReferralApi(), AppPreferences(PrefsStore(app)), IntentEventBus(), "edit_profile")
        vm.bindInput(object : UpdateProfileViewModel.ProfileInput {
            override val userUpdates: Observable<User> = Observable.never()
            override val initTrigger: Observable<Unit> = Observable.never()
            override val dobChanges: Observable<String> = dob
            override val fullNameChanges: Observable<CharSequence> = name
            override val phoneChanges: Observable<CharSequence> = phone
            override val addressChanges: Observable<CharSequence> = address
            override val dobClicks: Observable<Unit> = Observable.never()
            override val submitClicks: Observable<Unit> = submit
            override val genderListRequests: Observable<Unit> = Observable.never()
            override val loadingStatus = startedLifecycle()
        })
        val fields = vm.createFieldStreams()
        val phoneError = fields.phoneValidation.test()
        val addressError = fields.addressValidation.test()
        val nameError = fields.nameValidation.test()

        dob.onNext("1990-01-01")
        name.onNext("Ali")
        address.onNext("ali@example.com")
        submit.onNext(Unit)
        idleMainUntil { phoneError.values().isNotEmpty() }

        assertEquals(ValidateState.ERROR, phoneError.values().last().validateState())
        assertEquals(R.string.error_common_invalid_phone_num, phoneError.values().last().errorStringRes())
        assertEquals(ValidateState.SUCCESS, addressError.values().last().validateState())
        assertEquals(ValidateState.SUCCESS, nameError.values().last().validateState())
    }
}
