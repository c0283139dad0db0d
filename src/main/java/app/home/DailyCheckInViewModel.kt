/*
 * Drives the daily check-in screen by turning five input streams into stored state, tracking and
 * events. A loaded model goes into the dailyCheckInData state subject, which is read through
 * getCheckInOutputs. A claim tap sends a tracking event to AppsFlyer. A completed claim emits on
 * claimSuccessEvents, which is read through getClaimOutputs. The toggle writes isShownDailyCheckIn
 * in preferences. bindInputs must run before any of this, because it makes every subscription.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.base.DailyCheckInModel
import com.evneren.perdana4d.common.data.AppsFlyerData

class DailyCheckInViewModel(
    app: Application,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val screenName: String
) : BaseViewModel(app) {

    override val screenTag: String get() = screenName

    interface DailyCheckInInputs {
        val onIgnoredEvent: Observable<Unit>
        val onClaim: Observable<Unit>
        val onClaimDone: Observable<Unit>
        val onLoad: Observable<DailyCheckInModel>
        val onToggle: Observable<Boolean>
        val session: LifecycleAutoDispose?
    }

    interface ClaimOutputs {
        val claimSuccessEvents: Observable<Unit>
    }

    interface CheckInOutputs {
        val dailyCheckInData: Observable<DailyCheckInModel>
    }

    private val dailyCheckInData = StateFactory.createStateSubject<DailyCheckInModel>()
    private val claimSuccessEvents = StateFactory.createEventSubject<Unit>()

    fun getClaimOutputs(): ClaimOutputs = object : ClaimOutputs {
        override val claimSuccessEvents: Observable<Unit>
            get() = this@DailyCheckInViewModel.claimSuccessEvents
    }

    fun getCheckInOutputs(): CheckInOutputs = object : CheckInOutputs {
        override val dailyCheckInData: Observable<DailyCheckInModel>
            get() = this@DailyCheckInViewModel.dailyCheckInData
    }

    fun bindInputs(input: DailyCheckInInputs) {
        // A null session is skipped, and the inputs are subscribed anyway.
        input.session?.let { disposeBag.onNext(it) }
        input.onLoad.subscribeObserveMain(::publishDailyCheckIn)
        input.onIgnoredEvent.subscribeObserveMain(::onIgnoredEvent)
        input.onClaim.subscribeObserveMain(::onClaimClicked)
        input.onToggle.subscribeObserveMain(::onToggleChanged)
        input.onClaimDone.subscribeObserveMain(::publishClaimSuccess)
    }

    private fun publishDailyCheckIn(model: DailyCheckInModel) {
        dailyCheckInData.onNext(model)
    }

    private fun onIgnoredEvent(unit: Unit) {}

    private fun onClaimClicked(unit: Unit) {
        trackClaimEvent()
    }

    private fun onToggleChanged(checked: Boolean) {
        // The toggle value is written straight to preferences without emitting anything, so no
        // listener is told about the change.
        sessionManager.isShownDailyCheckIn = checked
    }

    private fun publishClaimSuccess(unit: Unit) {
        // Success is only announced when onClaimDone fires; a claim tap on its own only records
        // the tracking event.
        claimSuccessEvents.onNext(Unit)
    }

    private fun trackClaimEvent() {
        // toString turns a null currency or missing username into the text "null" instead of
        // dropping the key.
        val valueMap = hashMapOf(
            "perdana4d_currency" to sessionManager.currency.toString(),
            "perdana4d_username" to sessionManager.userInfo?.username.toString()
        )
        val data = AppsFlyerData("claim_daily_check_in", valueMap)
        appsFlyerManager.trackEvent(data)
    }
}
