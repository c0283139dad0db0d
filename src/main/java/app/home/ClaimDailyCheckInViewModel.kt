/*
 * View model whose only effect is sending a claim_daily_check_in tracking event through
 * AppsFlyerManager when the claim input emits. Its two output interfaces have no members, so the
 * getters return empty marker objects. The ignored-event input is subscribed to a handler with an
 * empty body.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.util.LifecycleAutoDispose
import com.evneren.perdana4d.common.data.AppsFlyerData

class ClaimDailyCheckInViewModel(
    app: Application,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val screenName: String
) : BaseViewModel(app) {

    override val screenTag: String get() = screenName

    interface ClaimDailyCheckInInputs {
        val onIgnoredEvent: Observable<Unit>
        val onClaim: Observable<Unit>
        val session: LifecycleAutoDispose?
    }

    interface ClaimDailyCheckInOutputs

    interface CheckInOutputs

    private class EmptyClaimOutputs : ClaimDailyCheckInOutputs
    private class EmptyCheckInOutputs : CheckInOutputs

    /**
     * Each call returns a new empty instance that has no stream on it.
     */
    fun getClaimOutputs(): ClaimDailyCheckInOutputs = EmptyClaimOutputs()
    fun getCheckInOutputs(): CheckInOutputs = EmptyCheckInOutputs()

    fun bindInputs(input: ClaimDailyCheckInInputs) {
        // session is optional; when it is null nothing is added to disposeBag, and both inputs are
        // still subscribed.
        input.session?.let { disposeBag.onNext(it) }
        input.onIgnoredEvent.subscribeObserveMain(::onIgnoredEvent)
        input.onClaim.subscribeObserveMain(::onClaimClicked)
    }

    private fun onClaimClicked(unit: Unit) {
        trackClaimEvent()
    }

    private fun trackClaimEvent() {
        // Both values go through toString, so a null currency or missing userInfo is sent as the
        // text "null" instead of being left out.
        val valueMap = hashMapOf(
            "perdana4d_currency" to sessionManager.currency.toString(),
            "perdana4d_username" to sessionManager.userInfo?.username.toString()
        )
        val data = AppsFlyerData("claim_daily_check_in", valueMap)
        appsFlyerManager.trackEvent(data)
    }

    private fun onIgnoredEvent(unit: Unit) {}
}
