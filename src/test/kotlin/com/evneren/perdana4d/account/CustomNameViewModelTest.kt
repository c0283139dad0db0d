/*
 * Checks the custom-name view model against a MockWebServer. An empty name fails validation and no
 * request is sent. A 422 answer whose error object holds messages for two fields leaves the user
 * id message as the validation error. The user id, the new name and the submit request are
 * PublishSubjects; ignore and submit never emit.
 */
package com.evneren.perdana4d.account

import android.app.Application
import api.ReferralApi
import app.account.CustomNameViewModel
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.validation.ValidateState
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.startedLifecycle
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

class CustomNameViewModelTest : MockServerTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    private val userId = PublishSubject.create<String>()
    private val newName = PublishSubject.create<CharSequence>()
    private val submitClicks = PublishSubject.create<Unit>()

    private fun newViewModel(bus: IntentEventBus): CustomNameViewModel {
        val vm = CustomNameViewModel(app, ReferralApi(), SignatureHasher(), bus, "rename_username")
        vm.bindInputs(object : CustomNameViewModel.Input {
            override val lifecycle = startedLifecycle()
            // Observable.never keeps these two streams silent, so only submitRequested drives a
            // submit.
            override val ignore: Observable<Unit> = Observable.never()
            override val submit: Observable<Unit> = Observable.never()
            override val customName: Observable<String> = userId
            override val customNameConfirm: Observable<CharSequence> = newName
            override val submitRequested: Observable<Unit> = submitClicks
        })
        return vm
    }

    @Test
    fun anEmptyNameSendsNothingAndFieldErrorsFromTheServerAreShown() {
        val bus = IntentEventBus()
        val vm = newViewModel(bus)
        var validation: ValidateModel? = null
        // Holds the latest validation output; it stays null until the first one arrives.
        vm.getValidateOutputs().validateState.subscribe { validation = it }

        userId.onNext("42")
        newName.onNext("")
        submitClicks.onNext(Unit)
        idleMainUntil { validation != null }
        assertEquals(ValidateState.ERROR, validation?.validateState())
        // A request count of 0 shows the empty name was stopped before any HTTP call.
        assertEquals(0, server.requestCount)

        // Queued before the second submit, so the request that submit makes gets this 422 answer.
        server.enqueue(MockResponse().setResponseCode(422).setBody(
            """{"code":422,"message":"invalid","error":{"name":["Name already used"],"user_id":["Unknown user"]}}"""
        ))
        newName.onNext("Lucky Uncle")
        submitClicks.onNext(Unit)
        idleMainUntil { server.requestCount > 0 }
        // takeRequest waits up to five seconds and returns null on timeout, which the !! below
        // turns into a test failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertTrue(request!!.body.readUtf8().contains("name"))
        // Name errors go in first, so the user id message is the one left.
        idleMainUntil { validation?.errorString() == "Unknown user" }
        assertEquals("Unknown user", validation?.errorString())
    }
}
