/*
 * Runs the splash start-up. It shows a fixed version label and logs an open_app analytics event,
 * and it fetches the server's version info on retry or skip. Once the event bus reports that the
 * app is current or the update was skipped, it loads master data and decides where to go. With no
 * PIN in pinInput it goes straight home; otherwise it makes sure an FCM token is present and calls
 * quick login. A quick-login result supplied by the view instead triggers a logout call first,
 * then is saved as the new session, and saveUserSession always ends by emitting goHome.
 */
package app.register

import io.reactivex.rxjava3.core.Observable as h_2
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import android.app.Application
import com.evneren.perdana4d.common.data.AppsFlyerData
import com.evneren.perdana4d.server.body.QuickLoginParams
import com.evneren.perdana4d.server.response.AppVersionCover
import com.evneren.perdana4d.server.response.JsonQuickLogin
import com.evneren.perdana4d.server.response.UserCover
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.HashMap

class SplashViewModel(
    application: Application,
    private val repository: AuthApi,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    private val appVersionCover: BehaviorSubject<AppVersionCover> = StateFactory.createState()
    private val appVersionName: BehaviorSubject<String> = StateFactory.createState()

    /**
     * PIN supplied by the view. fetchMasterData reads it to choose between going home and quick
     * login, so it must be emitted before the bus event arrives.
     */
    private val pinInput: BehaviorSubject<String> = StateFactory.createState()

    private val versionChecked: PublishSubject<Unit> = StateFactory.createEvent()

    override val screenTag: String
        get() = screenName

    interface SplashInputs {
        val signals: LifecycleAutoDispose
        val startEvents: h_2<Unit>
        val versionRetryEvents: h_2<Unit>
        val skipEvents: h_2<Unit>
        val pinEvents: h_2<String>
        val pinRetryEvents: h_2<Unit>
        val homeEvents: h_2<Unit>
        val quickLoginInputs: h_2<JsonQuickLogin>
    }

    interface SplashVersionOutputs {
        val appVersionCoverState: h_2<AppVersionCover>
        val appVersionNameStateOutput: h_2<String>
    }

    private val goHome: PublishSubject<Unit> = StateFactory.createEvent()
    private val quickLoginSuccess: PublishSubject<JsonQuickLogin> = StateFactory.createEvent()

    interface SplashQuickLoginOutputs {
        val quickLoginResult: h_2<JsonQuickLogin>
        val goHomeEvent: h_2<Unit>
        val versionCheckedEvent: h_2<Unit>
    }

    fun createVersionOutputs(): SplashVersionOutputs = object : SplashVersionOutputs {
        override val appVersionCoverState = appVersionCover
        override val appVersionNameStateOutput = appVersionName
    }

    fun createQuickLoginOutputs(): SplashQuickLoginOutputs = object : SplashQuickLoginOutputs {
        override val quickLoginResult   = quickLoginSuccess
        override val goHomeEvent        = goHome
        override val versionCheckedEvent = versionChecked
    }

    fun bindInputs(input: SplashInputs) {
        disposeBag.onNext(input.signals)

        subscribeObserveMain(input.startEvents) {
            // The label is a fixed string and is not read from the package. The value just emitted
            // is read straight back for the analytics event.
            appVersionName.onNext("v1.8.1 (30)")
            appVersionName.value?.let { sendVersionCodeToAppsFlyer(it) }
            // versionChecked fires right after the label, with no server call.
            versionChecked.onNext(Unit)
        }
        subscribeObserveMain(input.versionRetryEvents) {
            fetchAppVersion()
        }
        subscribeObserveMain(input.skipEvents) {
            fetchAppVersion()
        }
        input.pinEvents.subscribeObserveMain { pinInput.onNext(it) }
        subscribeObserveMain(input.pinRetryEvents) { fetchAppVersion() }

        input.homeEvents.subscribeObserveMain { goHome.onNext(Unit) }
        subscribeObserveMain(input.quickLoginInputs) { quickLogin(it) }
        // Both keys lead to the master-data load; any other key is ignored.
        subscribeObserveMain(signalManager.events) { pair ->
            when (pair.first) {
                "APP_UP_TO_DATE",
                "SKIP_UPDATE" -> fetchMasterData()
            }
        }
    }

    private fun sendVersionCodeToAppsFlyer(version: String) {
        // The version label is the only parameter sent with the open_app event.
        val eventValues = HashMap<String, Any?>().apply {
            put("perdana4d_version_code", version)
        }
        appsFlyerManager.sendEvent(
            AppsFlyerData(
                eventName = "open_app",
                eventParameter = eventValues
            )
        )
    }

    private fun fetchAppVersion() {
        val uniqueTag = generateUniqueTag()

        repository.getVersion(uniqueTag).request(
            onSuccess = {
                appVersionCover.onNext(it.data)
            },
            onError = { error ->
                val state = when (error.code) {
                    // Only code 502 is shown as no connection; any other code, e.g. 500 or 404,
                    // becomes a plain failure. The message text and the resource id are forwarded
                    // separately when present.
                    502 -> LoadState.NO_INTERNET
                    else -> LoadState.FAIL
                }
                viewState.onNext(state)
                error.errorMessage?.let { errorMessage.onNext(it) }
                error.errorMessageId?.let { errorMessageId.onNext(it) }
            },
            uniqueTag = uniqueTag
        )
    }

    private fun fetchFirebaseToken() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        // The token is fetched asynchronously, so the listener runs later. Quick login follows
        // whether or not the fetch succeeded.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // On failure the stored token is left unchanged, so the login below sends
                    // whatever was stored before, possibly null.
                    sessionManager.fcmToken = task.result
                }
                performQuickLogin()
            }
    }

    private fun performQuickLogin() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val params = QuickLoginParams()
        // Both values are read at call time, so the PIN and the token must already be set.
        params.data = pinInput.value
        params.fcmToken = sessionManager.fcmToken

        val uniqueTag = generateUniqueTag()
        // Any quick-login error is not reported to the view; it only sends the user home.
        repository.quickLogin(params, uniqueTag).request(
            onSuccess = { quickLoginResult ->
                val hasToken = sessionManager.userInfo?.accessToken
                if (hasToken.isNullOrEmpty()) {
                    // With no stored access token, the response becomes the session and the user
                    // goes home. With a token already present, the result is only emitted for the
                    // view to handle, and nothing is saved.
                    saveUserSession(
                        quickLoginResult.data,
                        quickLoginResult.data?.currency
                    )
                } else {
                    quickLoginSuccess.onNext(quickLoginResult)
                }
            },
            onError = { _ ->
                goHome.onNext(Unit)
            },
            uniqueTag = uniqueTag
        )
    }

    private fun quickLogin(result: JsonQuickLogin) {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        // The logout response itself is unused. After logout succeeds, the session is rebuilt from
        // the result passed in by the view, replacing whatever was stored.
        repository.logout(tag).request(
            onSuccess = {
                viewState.onNext(LoadState.SUCCESS)
                saveUserSession(result.data, result.data?.currency)
            },
            onError = {
                handleError(it)
            },
            uniqueTag = tag
        )

    }

    private fun fetchMasterData() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val uniqueTag = generateUniqueTag()

        // New master data replaces the stored copy only when the response carries data; otherwise
        // the previous copy stays and routing still proceeds.
        repository.getMasterData(uniqueTag).request(
            onSuccess = { jsonMasterData ->
                jsonMasterData.data?.let { sessionManager.masterDataCover = it }

                if (pinInput.value.isNullOrEmpty()) {
                    // Routing order: with no PIN the user goes home; a PIN with no FCM token
                    // fetches the token first; a PIN with a token calls quick login directly.
                    goHome.onNext(Unit)
                } else if (sessionManager.fcmToken.isNullOrEmpty()) {
                    fetchFirebaseToken()
                } else {
                    performQuickLogin()
                }
            },
            onError = { error ->
                val state = when (error.code) {
                    502 -> LoadState.NO_INTERNET
                    else -> LoadState.FAIL
                }
                viewState.onNext(state)
                error.errorMessage?.let { errorMessage.onNext(it) }
                error.errorMessageId?.let { errorMessageId.onNext(it) }
            },
            uniqueTag = uniqueTag
        )
    }

    private fun saveUserSession(
        userInfo: UserCover?,
        currency: String?,
    ) {
        userInfo?.let {
            // Stored data is cleared only when a user object is present, and before that user is
            // written. A null user leaves the old session in place apart from currency.
            sessionManager.clearAll()
            sessionManager.userInfo = it
        }
        // Currency is written on every call, and a null value is stored as an empty string.
        sessionManager.currency = currency.orEmpty()

        goHome.onNext(Unit)
    }
}
