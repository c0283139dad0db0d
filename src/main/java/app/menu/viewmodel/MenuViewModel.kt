/*
 * Drives the menu screen: bind links each view trigger to a navigation event, a preference change
 * or a network call, and the view observes the outcome through EventSource and StateSource. The
 * version fetch, logout and FCM token update each emit a loading state, tag the request with a
 * fresh unique tag and send the response or ErrorInfo to a paired handler; every error goes to the
 * shared handleError. Session facts live in AppPreferences: a user update reads them, the
 * notification toggle writes them and a successful logout clears them. A signal bus can also raise
 * the up-to-date event.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.emit
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.body.UpdateFcmParams
import com.evneren.perdana4d.server.response.AppVersionCover
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonGetVersion
import com.evneren.errortracker.RootResponse
import com.google.firebase.messaging.FirebaseMessaging

class MenuViewModel(
    application: Application,
    private val repository: AuthApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * These states carry the values that the view renders, while the events below carry one-shot
     * actions such as navigation; the view can reach both only through the source interfaces.
     */
    private val loginState = StateFactory.createState<Boolean>()
    private val versionTextState = StateFactory.createState<String>()
    private val appVersionState = StateFactory.createState<AppVersionCover>()
    private val notificationsState = StateFactory.createState<Boolean>()

    private val appUpToDateEvent = StateFactory.createEvent<Unit>()
    private val loginEvent = StateFactory.createEvent<Unit>()
    private val contactUsEvent = StateFactory.createEvent<Unit>()
    private val faqEvent = StateFactory.createEvent<Unit>()
    private val rateEvent = StateFactory.createEvent<Unit>()
    private val homeEvent = StateFactory.createEvent<Unit>()
    private val historyEvent = StateFactory.createEvent<Unit>()
    private val webViewEvent = StateFactory.createEvent<BaseWebViewModel>()
    private val shareAppEvent = StateFactory.createEvent<Unit>()
    private val logoutSuccessEvent = StateFactory.createEvent<Unit>()
    private val bankEvent = StateFactory.createEvent<Unit>()
    private val supportEvent = StateFactory.createEvent<Unit>()
    private val feedbackEvent = StateFactory.createEvent<Unit>()
    private val fcmEvent = StateFactory.createEvent<Unit>()

    override val screenTag: String get() = screenName

    private fun loadVersion() {
        viewState.emit(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        repository.getVersion(tag).request(::handleVersionResponse, ::handleVersionError, uniqueTag = tag)
    }

    /**
     * SUCCESS is emitted even when data is null; in that case appVersionState keeps its previous
     * value.
     */
    private fun handleVersionResponse(it: JsonGetVersion) {
        viewState.emit(LoadState.SUCCESS)
        it.data?.let { data -> appVersionState.emit(data) }
    }

    private fun handleVersionError(it: ErrorInfo) {
        handleError(it)
    }

    private fun logout() {
        viewState.emit(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        repository.logout(tag).request(::handleLogoutResponse, ::handleLogoutError, uniqueTag = tag)
    }

    /**
     * The preferences are cleared before the event fires, so observers reacting to it already see
     * an empty session.
     */
    private fun handleLogoutResponse(it: RootResponse) {
        viewState.emit(LoadState.SUCCESS)
        sessionManager.clearAll()
        logoutSuccessEvent.emit(Unit)
    }

    private fun handleLogoutError(it: ErrorInfo) {
        handleError(it)
    }

    /**
     * Every trigger here is subscribed exactly once in bind, and state supplies the lifecycle that
     * ends those subscriptions.
     */
    interface Input {
        val faqTrigger: Observable<Unit>
        val loginTrigger: Observable<Unit>
        val shareTrigger: Observable<Unit>
        val historyTrigger: Observable<Unit>
        val bankTrigger: Observable<Unit>
        val supportTrigger: Observable<Unit>
        val feedbackTrigger: Observable<Unit>
        val contactUsTrigger: Observable<Unit>
        val rateTrigger: Observable<Unit>
        val logoutTrigger: Observable<Unit>
        val toggleTrigger: Observable<Unit>
        val state: LifecycleAutoDispose
        val homeTrigger: Observable<Unit>
        val aboutTrigger: Observable<Unit>
        val termsTrigger: Observable<Unit>
        val privacyTrigger: Observable<Unit>
        val fcmTrigger: Observable<Unit>
        val webViewTrigger: Observable<Unit>
        val userUpdate: Observable<Unit>
        val fcmUpdateTrigger: Observable<Unit>
    }

    interface EventSource {
        val faqEvent: Observable<Unit>
        val loginEvent: Observable<Unit>
        val contactUsEvent: Observable<Unit>
        val historyEvent: Observable<Unit>
        val bankEvent: Observable<Unit>
        val supportEvent: Observable<Unit>
        val feedbackEvent: Observable<Unit>
        val rateEvent: Observable<Unit>
        val shareAppEvent: Observable<Unit>
        val logoutSuccessEvent: Observable<Unit>
        val homeEvent: Observable<Unit>
        val appUpToDateEvent: Observable<Unit>
        val webViewEvent: Observable<BaseWebViewModel>
        val fcmEvent: Observable<Unit>
    }

    interface StateSource {
        val loginState: Observable<Boolean>
        val versionTextState: Observable<String>
        val appVersionState: Observable<AppVersionCover>
        val notificationsState: Observable<Boolean>
    }

    /**
     * Each call wraps the same private streams in a new object, so several callers share the same
     * emissions, and the view cannot emit into them.
     */
    fun getEventSource(): EventSource = object : EventSource {
        override val faqEvent: Observable<Unit> = this@MenuViewModel.faqEvent
        override val loginEvent: Observable<Unit> = this@MenuViewModel.loginEvent
        override val contactUsEvent: Observable<Unit> = this@MenuViewModel.contactUsEvent
        override val historyEvent: Observable<Unit> = this@MenuViewModel.historyEvent
        override val bankEvent: Observable<Unit> = this@MenuViewModel.bankEvent
        override val supportEvent: Observable<Unit> = this@MenuViewModel.supportEvent
        override val feedbackEvent: Observable<Unit> = this@MenuViewModel.feedbackEvent
        override val rateEvent: Observable<Unit> = this@MenuViewModel.rateEvent
        override val shareAppEvent: Observable<Unit> = this@MenuViewModel.shareAppEvent
        override val logoutSuccessEvent: Observable<Unit> = this@MenuViewModel.logoutSuccessEvent
        override val homeEvent: Observable<Unit> = this@MenuViewModel.homeEvent
        override val appUpToDateEvent: Observable<Unit> = this@MenuViewModel.appUpToDateEvent
        override val webViewEvent: Observable<BaseWebViewModel> = this@MenuViewModel.webViewEvent
        override val fcmEvent: Observable<Unit> = this@MenuViewModel.fcmEvent
    }

    fun getStateSource(): StateSource = object : StateSource {
        override val loginState: Observable<Boolean> = this@MenuViewModel.loginState
        override val versionTextState: Observable<String> = this@MenuViewModel.versionTextState
        override val appVersionState: Observable<AppVersionCover> = this@MenuViewModel.appVersionState
        override val notificationsState: Observable<Boolean> = this@MenuViewModel.notificationsState
    }

    fun bind(input: Input) {
        // The lifecycle has to be registered first, so every subscription below is disposed with
        // the screen.
        disposeBag.emit(input.state)

        // The intent payload of the signal is not needed here
        subscribeObserveMain(signalManager.events) { (action, _) ->
            if (action == "APP_UP_TO_DATE") {
                appUpToDateEvent.emit(Unit)
            }
        }

        // The login flag, version text and notification flag are recomputed together on each user
        // update, so the view can refresh all three after the session changes.
        subscribeObserveMain(input.userUpdate) {
            // A null userInfo, a null token or an empty token all count as logged out.
            val isLoggedIn = !sessionManager.userInfo?.accessToken.isNullOrEmpty()
            loginState.emit(isLoggedIn)
            versionTextState.emit("v1.8.1 (30)")
            notificationsState.emit(sessionManager.isReceivePushNotification)
        }

        subscribeObserveMain(input.rateTrigger) { faqEvent.emit(Unit) }
        subscribeObserveMain(input.homeTrigger) { homeEvent.emit(Unit) }
        subscribeObserveMain(input.contactUsTrigger) { rateEvent.emit(Unit) }
        subscribeObserveMain(input.shareTrigger) { historyEvent.emit(Unit) }
        subscribeObserveMain(input.webViewTrigger) {
            // The URL comes from the cached CMS data, so if that data has not been loaded yet the
            // page is built with a null URL.
            webViewEvent.emit(BaseWebViewModel(R.string.privacy_policy, null, sessionManager.cmsData?.privacyUrl))
        }
        subscribeObserveMain(input.termsTrigger) {
            webViewEvent.emit(BaseWebViewModel(R.string.terms_conditions, null, sessionManager.cmsData?.termsUrl))
        }
        subscribeObserveMain(input.privacyTrigger) {
            webViewEvent.emit(BaseWebViewModel(R.string.about_us, null, sessionManager.cmsData?.aboutUsUrl))
        }
        subscribeObserveMain(input.feedbackTrigger) { feedbackEvent.emit(Unit) }
        subscribeObserveMain(input.fcmTrigger) { fcmEvent.emit(Unit) }

        subscribeObserveMain(input.logoutTrigger) { loadVersion() }
        subscribeObserveMain(input.supportTrigger) { loginEvent.emit(Unit) }
        subscribeObserveMain(input.historyTrigger) { shareAppEvent.emit(Unit) }
        subscribeObserveMain(input.bankTrigger) { bankEvent.emit(Unit) }
        subscribeObserveMain(input.toggleTrigger) {
            // The preference is written before the new value is emitted, so it persists across
            // screens; for example, a stored true becomes false, is saved, and then false is
            // shown.
            val newValue = !sessionManager.isReceivePushNotification
            sessionManager.isReceivePushNotification = newValue
            notificationsState.emit(newValue)
        }
        subscribeObserveMain(input.loginTrigger) { supportEvent.emit(Unit) }
        subscribeObserveMain(input.aboutTrigger) { contactUsEvent.emit(Unit) }
        subscribeObserveMain(input.fcmUpdateTrigger) {
            // The token fetch runs asynchronously on a Firebase Task, so the listener reacts on
            // completion, outside this Rx subscription.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The token is saved first because requestFcmUpdate builds its request body
                    // from the stored value, not from the task result.
                    sessionManager.fcmToken = task.result
                    requestFcmUpdate()
                } else {
                    // A failure is reported through successMessage; if the exception or its
                    // message is null, the text shown is the literal string "null".
                    successMessage.emit(task.exception?.message.toString())
                }
            }
        }
        subscribeObserveMain(input.faqTrigger) { logout() }
    }

    private fun requestFcmUpdate() {
        viewState.emit(LoadState.DISPLAY_LOADING)
        // The body carries only the token; any other fields of UpdateFcmParams keep their
        // defaults.
        val body = UpdateFcmParams().apply {
            fcmToken = sessionManager.fcmToken
        }
        val tag = generateUniqueTag()
        repository.updateFcmToken(body, tag).request(::handleFcmUpdateResponse, ::handleFcmUpdateError, uniqueTag = tag)
    }

    private fun handleFcmUpdateResponse(it: RootResponse) {
        viewState.emit(LoadState.SUCCESS)
        // The server message is shown as the confirmation; a null message turns into the string
        // "null" through toString.
        successMessage.emit(it.message.toString())
    }

    private fun handleFcmUpdateError(it: ErrorInfo) {
        handleError(it)
    }
}
