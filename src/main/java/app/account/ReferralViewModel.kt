/*
 * Keeps the latest user list received as input and answers id requests from it, emitting the
 * stored userId on one of two output streams. A DISMISS_REFERRAL_BOTTOM_SHEET action from the bus
 * is surfaced as a dismiss event. bindInputs must run before anything is wired, and id requests
 * emit nothing until a user list has arrived.
 */
package app.account

import io.reactivex.rxjava3.core.Observable as h_2

internal class ReferralViewModel(
    application: android.app.Application,
    private val signalManager: app.core.IntentEventBus,
    private val screenName: String,
) : app.base.BaseViewModel(application) {

    // -- contract interfaces --------------------------------------------
    interface Inputs {
        val autoDispose: app.util.LifecycleAutoDispose?
        val userIdRequested: h_2<Unit>
        val ignoreUnit: h_2<Unit>
        val userList: h_2<com.evneren.perdana4d.server.response.UserList>
        val referralUserIdRequested: h_2<Unit>
    }

    interface Outputs {
        val userIdEvents: h_2<String>
        val referralUserIdEvents: h_2<String>
        val dismissEvents: h_2<Unit>
    }

    interface ListOutputs {
        val userListEvents: h_2<com.evneren.perdana4d.server.response.UserList>
    }

    // -- streams ----------------------------------------------------------
    private val userListSubject =
        app.util.StateFactory.stateSubject<com.evneren.perdana4d.server.response.UserList>()
    private val userIdSubject = app.util.StateFactory.eventSubject<String>()
    private val referralUserIdSubject = app.util.StateFactory.eventSubject<String>()

    override val screenTag: String get() = screenName

    val outputs: Outputs get() = object : Outputs {
        override val userIdEvents = this@ReferralViewModel.userIdSubject
        override val referralUserIdEvents = this@ReferralViewModel.referralUserIdSubject
        // Dismiss events reuse retryEvent from the base class, so the bus action handled in
        // bindInputs appears on this output.
        override val dismissEvents = this@ReferralViewModel.retryEvent
    }
    val listOutputs: ListOutputs get() = object : ListOutputs {
        override val userListEvents = this@ReferralViewModel.userListSubject
    }

    fun bindInputs(input: Inputs) {
        disposeBag.onNext(input.autoDispose)

        // The stored value here is what both id requests read.
        input.userList.subscribeObserveMain { userListSubject.onNext(it) }

        input.ignoreUnit.subscribeObserveMain {}

        // Emit the bound user's id on the matching output when requested.
        input.userIdRequested.subscribeObserveMain {
            userListSubject.value?.userId?.let { userIdSubject.onNext(it) }
        }
        // Reads the same userId as userIdRequested; only the output stream it is emitted on
        // differs.
        input.referralUserIdRequested.subscribeObserveMain {
            userListSubject.value?.userId?.let { referralUserIdSubject.onNext(it) }
        }

        // Any action other than the dismiss action is ignored.
        signalManager.events.subscribeObserveMain { (action, _) ->
            when (action) {
                "DISMISS_REFERRAL_BOTTOM_SHEET" -> {
                    retryEvent.onNext(Unit)
                }
            }
        }
    }
}
