/*
 * Runs a screen that registers a user through a social account. It reads the social profile,
 * currency picks and continue taps from the view's input streams, and keeps the latest profile and
 * currency in state subjects. On continue it sends the registration request, fetching a push token
 * first when none is stored. Currency options come from master data in preferences; the view gets
 * them as a spinner event, and picks come back through the event bus. On success it saves the
 * user, tracks an analytics event and emits a dismiss event; none of this runs until bind is
 * called.
 */
package app.register

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import api.AuthApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.common.data.AppsFlyerData
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.server.body.RegisterSocialParams
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonRegister
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable

class SocialRegisterViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val repository: AuthApi,
    private val signatureManager: SignatureHasher,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * registerSocial reads the latest value here, so a continue tap before any profile arrives
     * sends null id, email, name and platform.
     */
    private val socialModelSubject = StateFactory.stateSubject<SocialRegisterModel>()
    private val currencySubject = StateFactory.stateSubject<Currency>()
    /**
     * Emits only after a successful registration, which tells the view to close.
     */
    private val dismissSubject = StateFactory.eventSubject<Unit>()

    override val screenTag: String get() = screenName

    fun currencyOutput(): CurrencyOutputs = object : CurrencyOutputs {
        override fun currencyFlow(): Observable<Currency> = currencySubject
    }

    fun spinnerOutput(): SpinnerOutputs = object : SpinnerOutputs {

        override fun spinnerFlow(): Observable<SpinnerModel> = spinnerEvent

        override fun dismissFlow(): Observable<Unit> = dismissSubject

    }

    interface CurrencyOutputs {

        fun currencyFlow(): Observable<Currency>

    }

    interface SpinnerOutputs {

        fun spinnerFlow(): Observable<SpinnerModel>

        fun dismissFlow(): Observable<Unit>

    }

    /**
     * Loading is shown because the token arrives asynchronously; the callback below carries on
     * with registration.
     */
    private fun fetchPushToken() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onPushTokenFetched)
    }

    private fun onPushTokenFetched(task: Task<String>) {
        // If the fetch fails, the stored token is left as it was and registration still goes ahead
        // with it.
        if (task.isSuccessful) {
            sessionManager.fcmToken = task.result
        }
        registerSocial()
    }

    private fun registerSocial() {
        viewState.onNext(LoadState.DISPLAY_LOADING)

        val params = RegisterSocialParams()
        params.id = socialModelSubject.value?.id
        params.email = socialModelSubject.value?.email
        params.name = socialModelSubject.value?.name
        params.platform = socialModelSubject.value?.platform
        params.signature = signatureManager.sign(params.email.toString() + params.id.toString())
        params.fcmToken = sessionManager.fcmToken

        // The same tag is passed both to the API call and to request.
        val tag = generateUniqueTag()

        repository.registerSocial(params, tag).request(
            { response -> onRegisterSuccess(response) },
            { error -> onRegisterError(error) },
            false,
            tag,
        )
    }

    /**
     * The stored user is replaced only when data is present, but the currency is cleared to an
     * empty string when it is missing.
     */
    private fun onRegisterSuccess(it: JsonRegister) {
        it.data?.let { user ->
            sessionManager.userInfo = user
        }
        sessionManager.currency = it.data?.currency ?: ""
        // With no data, the string template turns the user id into the text "null".
        trackSocialLogin("${it.data?.userId}")
        dismissSubject.onNext(Unit)
    }

    private fun onRegisterError(error: ErrorInfo) {
        handleError(error, false)
    }

    fun bind(inputs: SocialRegisterInputs) {
        inputs.getMessage()?.let { disposeBag.onNext(it) }
        inputs.onCurrencyInit().subscribeObserveMain(::onCurrencyDefault)
        inputs.onSocialModel().subscribeObserveMain(::onSocialModelReceived)
        inputs.onSpinnerRequest().subscribeObserveMain(::onSpinnerRequested)
        inputs.onCurrencyPicked().subscribeObserveMain(::onCurrencySelected)
        inputs.onContinue().subscribeObserveMain(::onSessionCheck)
        // The bus is shared, so results from any sender arrive here and are filtered by action and
        // spinner type.
        signalManager.events.subscribeObserveMain(::onSpinnerResult)
    }

    private fun onCurrencySelected(position: Int) {
        // The position indexes the master currency list directly; a null entry leaves the state
        // unchanged.
        val currencyData = sessionManager.masterDataCover?.currencyList?.get(position)
        currencyData?.let {
            sessionManager.currency = it.currency ?: ""
            currencySubject.onNext(it)
        }
    }

    private fun onSessionCheck(unit: Unit) {
        val token = sessionManager.fcmToken

        // Without a stored push token, fetch one before registering.
        if (token.isNullOrEmpty()) {
            fetchPushToken()
            return
        }

        registerSocial()
    }

    private fun onSpinnerResult(event: Pair<String, Intent?>) {
        val (action, data) = event
        when (action) {
            "SPINNER_SELECTION" -> {
                if (data == null) return
                // API 33 added the typed getParcelableExtra; older versions read an untyped extra
                // and safe-cast it. A missing or wrong-typed extra ends handling.
                val model = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                } ?: return
                when (model.dropDownType) {
                    SpinnerType.COUNTRY_CODE -> {
                        val currencyList = sessionManager.masterDataCover?.currencyList
                        val list =
                            currencyList?.getOrNull(model.positionSelected) as? Currency ?: return

                        sessionManager.currency = list.currency ?: ""
                        currencySubject.onNext(list)
                    }

                    else -> {}
                }
            }

            else -> {

            }
        }
    }

    private fun onCurrencyDefault(unit: Unit) {
        val currencyList = sessionManager.masterDataCover?.currencyList ?: return
        // A null or empty stored currency counts as no saved choice.
        val in_currency = sessionManager.currency.takeIf { !it.isNullOrEmpty() }

        if (in_currency != null) {
            // Every entry whose code matches is emitted, so duplicates emit more than once, and no
            // match emits nothing.
            currencyList.forEach {
                if (it != null && in_currency == it.currency) {
                    currencySubject.onNext(it)
                }
            }
        } else {
            // An empty list, or a list whose first entry is null, returns without emitting.
            currencySubject.onNext(currencyList.firstOrNull() ?: return)
        }

    }

    private fun onSocialModelReceived(data: SocialRegisterModel) {
        socialModelSubject.onNext(data)
    }

    private fun onSpinnerRequested(unit: Unit) {
        val spinnerList: ArrayList<SpinnerModelListData?> = arrayListOf()
        val currencyList = sessionManager.masterDataCover?.currencyList ?: ArrayList()

        // Labels keep the list's order, so the picked position maps back to the same index in
        // onSpinnerResult.
        currencyList.forEach {
            spinnerList.add(
                SpinnerModelListData(
                    labelText = it?.country,
                    imageUrl = it?.flag
                )
            )
        }

        spinnerEvent.onNext(
            SpinnerModel(
                titleId = R.string.currency,
                dropDownType = SpinnerType.COUNTRY_CODE,
                spinnerList = spinnerList,
            )
        )
    }

    private fun trackSocialLogin(userId: String) {
        val currency = sessionManager.currency
        val map = hashMapOf(
            "perdana4d_currency" to currency.toString(),
            "perdana4d_user_id" to userId
        )
        val eventData = AppsFlyerData(
            eventName = "social_login_register",
            eventParameter = map
        )

        appsFlyerManager.trackEvent(data = eventData)
    }

    /**
     * The view supplies these streams, and bind subscribes to each of them on the main thread.
     */
    interface SocialRegisterInputs {

        fun onSocialModel(): Observable<SocialRegisterModel>

        fun onContinue(): Observable<Unit>

        fun onSpinnerRequest(): Observable<Unit>

        fun onCurrencyPicked(): Observable<Int>

        fun getMessage(): LifecycleAutoDispose?

        fun onCurrencyInit(): Observable<Unit>

    }

}
