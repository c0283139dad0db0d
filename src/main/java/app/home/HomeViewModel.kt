/*
 * Drives the home screen by turning the view's input streams into network loads, stored state and
 * one-shot navigation events. bind connects each input Observable to a private handler, and
 * createActions and createData expose the private state and event holders to the view as
 * Observables. A session load sets the access token, scrolling message and menu, then starts a
 * chain: home data, then drawer navigation data, then the lottery result, daily check-in and
 * announcements. Later steps in that chain read state stored by earlier ones. Handlers that need a
 * logged-in user check the stored token and emit "NAVIGATE_LOGIN" on the shared bus when it is
 * null or empty.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import android.content.Intent
import api.HomeApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import app.util.accept
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.base.BottomDialogWebViewModel
import com.evneren.perdana4d.base.DailyCheckInModel
import com.evneren.perdana4d.module.home.model.HomeMenuModel
import com.evneren.perdana4d.server.response.Announcements
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.EventProduct
import com.evneren.perdana4d.server.response.HomeDataCover
import com.evneren.perdana4d.server.response.JsonDrawerNavData
import com.evneren.perdana4d.server.response.JsonHome
import com.evneren.perdana4d.server.response.JsonLotteryResult
import com.evneren.perdana4d.server.response.JsonPartnership
import com.evneren.perdana4d.server.response.LotteryResultCover
import com.evneren.perdana4d.server.response.Partnership
import app.types.MenuType
import app.types.ProductType
import app.types.PromoType
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * [HomeViewModel] for the home screen.
 */
class HomeViewModel(
    application: Application,
    private val homeRepo: HomeApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Returns the screenName passed to the constructor unchanged.
     */
    override val screenTag: String
        get() = screenName

    /**
     * Inputs
     */
    interface HomeInputs {
        val sessionState: LifecycleAutoDispose
        val luckyNumberClicks: Observable<Unit>
        val betRefreshEvents: Observable<Unit>
        val updateEvents: Observable<Unit>
        val promoEvents: Observable<Unit>
        val productSelections: Observable<Int>
        val historyEvents: Observable<Unit>
        val resultEvents: Observable<Unit>
        val liveResultEvents: Observable<Unit>
        val menuSelections: Observable<Int>
    }

    /**
     * The pairing of inputs to handlers does not follow their names. luckyNumberClicks runs the
     * session load, liveResultEvents runs the promo login check, resultEvents runs the history
     * check and historyEvents runs the result check. The three refresh-style inputs all reload
     * home data. Positions from productSelections and menuSelections are list indexes into the
     * currently stored products and menu.
     */
    fun bind(input: HomeInputs) {
        // Hands the view's lifecycle object to disposeBag through accept, alongside the
        // subscriptions created below.
        disposeBag.accept(input.sessionState)
        input.luckyNumberClicks.subscribeObserveMain { onSessionLoaded(Unit) }
        input.betRefreshEvents.subscribeObserveMain { onRefreshAfterEvent(Unit) }
        input.updateEvents.subscribeObserveMain { onRefreshAfterBet(Unit) }
        input.promoEvents.subscribeObserveMain { onRefreshAfterUpdate(Unit) }
        input.liveResultEvents.subscribeObserveMain { onPromoClicked(Unit) }
        input.resultEvents.subscribeObserveMain { onHistoryClicked(Unit) }
        input.historyEvents.subscribeObserveMain { onResultClicked(Unit) }
        input.productSelections.subscribeObserveMain { position -> onProductClicked(position) }
        input.menuSelections.subscribeObserveMain { position -> onMenuItemClicked(input, position) }

        // App-wide signals are handled here, so bus events reload home data even without any input
        // from this screen.
        signalManager.events.subscribeObserveMain { onSignalReceived(it) }
    }

    /**
     * Outputs
     */
    interface HomeActions {
        val loginHistoryActions: Observable<Unit>
        val loginResultActions: Observable<Unit>
        val announcementActions: Observable<ArrayList<Announcements>>
        val refreshActions: Observable<Unit>
        val dailyCheckInActions: Observable<DailyCheckInModel>
        val partnershipActions: Observable<ArrayList<Partnership>>
        val numberPredictionActions: Observable<BottomDialogWebViewModel>
        val webViewActions: Observable<BaseWebViewModel>
        val productActions: Observable<EventProduct>
        val predictionActions: Observable<Unit>
        val referralActions: Observable<Unit>
        val loginLiveActions: Observable<Unit>
    }

    /**
     * Each call builds a new wrapper, but the getters read the same private holders, so every
     * wrapper delivers the same events. Several names differ from their sources.
     * loginHistoryActions delivers loginPassedLive, which the HISTORY menu item fires.
     * predictionActions delivers loginPassedHistory, loginLiveActions delivers loginPassedPromo,
     * and refreshActions delivers luckyNumberClick.
     */
    fun createActions(): HomeActions = object : HomeActions {
        override val loginHistoryActions: Observable<Unit> get() = loginPassedLive
        override val loginResultActions: Observable<Unit> get() = loginPassedResult
        override val announcementActions: Observable<ArrayList<Announcements>> get() = announcementsSignal
        override val refreshActions: Observable<Unit> get() = luckyNumberClick
        override val dailyCheckInActions: Observable<DailyCheckInModel> get() = dailyCheckInSignal
        override val partnershipActions: Observable<ArrayList<Partnership>> get() = partnershipsSignal
        override val numberPredictionActions: Observable<BottomDialogWebViewModel> get() = numberPredictionClick
        override val webViewActions: Observable<BaseWebViewModel> get() = webViewRequest
        override val productActions: Observable<EventProduct> get() = eventProductClick
        override val predictionActions: Observable<Unit> get() = loginPassedHistory
        override val referralActions: Observable<Unit> get() = loginPassedReferral
        override val loginLiveActions: Observable<Unit> get() = loginPassedPromo
    }

    /**
     * Data Interface
     */
    interface HomeData {
        val accessTokenStream: Observable<String>
        val scrollingMessageStream: Observable<String>
        val lotteryResultStream: Observable<LotteryResultCover>
        val eventProductsStream: Observable<ArrayList<EventProduct>>
        val menuItemsStream: Observable<ArrayList<HomeMenuModel>>
    }

    /**
     * accessTokenStream delivers the clock's HH:mm:ss strings, not the stored token. The token
     * itself is never exposed through this interface.
     */
    fun createData(): HomeData = object : HomeData {
        override val accessTokenStream: Observable<String> get() = clock
        override val scrollingMessageStream: Observable<String> get() = scrollingMessage
        override val lotteryResultStream: Observable<LotteryResultCover> get() = lotteryResult
        override val eventProductsStream: Observable<ArrayList<EventProduct>> get() = eventProducts
        override val menuItemsStream: Observable<ArrayList<HomeMenuModel>> get() = menuItems
    }

    // region Private Subjects/Events
    private val accessToken = StateFactory.createState<String>()
    /**
     * The state holders keep their latest value, which handlers read back through .value. homeData
     * is read only by showAnnouncements and is not exposed to the view.
     */
    private val homeData = StateFactory.createState<HomeDataCover>()
    private val lotteryResult = StateFactory.createState<LotteryResultCover>()
    private val menuItems = StateFactory.createState<ArrayList<HomeMenuModel>>()
    private val eventProducts = StateFactory.createState<ArrayList<EventProduct>>()
    private val clock = StateFactory.createState<String>()
    private val scrollingMessage = StateFactory.createState<String>()

    /**
     * Event holders carry one-shot signals for the view. No handler reads them back.
     */
    private val luckyNumberClick = StateFactory.createEvent<Unit>()
    private val dailyCheckInSignal = StateFactory.createEvent<DailyCheckInModel>()
    private val numberPredictionClick = StateFactory.createEvent<BottomDialogWebViewModel>()
    private val eventProductClick = StateFactory.createEvent<EventProduct>()
    private val announcementsSignal = StateFactory.createEvent<ArrayList<Announcements>>()
    private val loginPassedPromo = StateFactory.createEvent<Unit>()
    private val loginPassedHistory = StateFactory.createEvent<Unit>()
    private val loginPassedResult = StateFactory.createEvent<Unit>()
    private val loginPassedLive = StateFactory.createEvent<Unit>()
    private val webViewRequest = StateFactory.createEvent<BaseWebViewModel>()
    private val partnershipsSignal = StateFactory.createEvent<ArrayList<Partnership>>()
    private val loginPassedReferral = StateFactory.createEvent<Unit>()
    // endregion

    private fun loadHome() {
        // The same unique tag is passed both to getHome and to request, which ties the response to
        // this call.
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        homeRepo.getHome(tag).request(
            uniqueTag = tag,
            onSuccess = ::onHomeLoaded,
            onError = ::onHomeError
        )
    }

    private fun onHomeLoaded(response: JsonHome) {
        // A null data payload keeps the previous home state, but the drawer navigation load still
        // runs.
        response.data?.let { homeData.accept(it) }
        loadDrawerNav()
    }

    private fun onHomeError(error: ErrorInfo) {
        handleError(error)
    }

    private fun setMenuItems() {
        // The list order fixes menu positions: index 0 is HISTORY, 1 RESULT, 2 LIVE_RESULT and 3
        // REFERRAL. onMenuItemClicked looks the type up by these indexes.
        val menu = arrayListOf(
            HomeMenuModel(R.string.home_history, R.drawable.ic_history_icon, MenuType.HISTORY),
            HomeMenuModel(R.string.home_result, R.drawable.ic_result_icon, MenuType.RESULT),
            HomeMenuModel(R.string.home_live_result, R.drawable.ic_live_result_icon, MenuType.LIVE_RESULT),
            HomeMenuModel(R.string.home_referral, R.drawable.ic_referral_icon, MenuType.REFERRAL))

        menuItems.accept(menu)
    }

    /**
     * Unlike the other loaders, this one does not change viewState.
     */
    private fun loadLotteryResult() {
        val tag = generateUniqueTag()
        homeRepo.getLotteryResult(tag).request(
            uniqueTag = tag,
            onSuccess = ::onLotteryResultLoaded,
            onError = ::onLotteryResultError
        )
    }

    private fun onLotteryResultLoaded(response: JsonLotteryResult) {
        response.data?.let { lotteryResult.accept(it) }
    }

    private fun onLotteryResultError(error: ErrorInfo) {
        handleError(error)
    }

    private fun loadPartnerships() {
        // Uses DISPLAY_LOADING rather than LOADING.
        viewState.accept(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        homeRepo.getPartnership(tag).request(
            uniqueTag = tag,
            onSuccess = ::onPartnershipsLoaded,
            onError = ::onPartnershipsError
        )
    }

    private fun onPartnershipsLoaded(response: JsonPartnership) {
        // Emits only when both data and its partnerships list are non-null.
        response.data?.partnerships?.let { partnershipsSignal.accept(it) }
    }

    private fun onPartnershipsError(error: ErrorInfo) {
        handleError(error)
    }

    private fun onSessionLoaded(unit: Unit) {
        // The token is stored only when user info and its token both exist. Otherwise the previous
        // value stays, and the login checks read whatever is stored.
        sessionManager.userInfo?.accessToken?.let { accessToken.accept(it) }
        // Falls back to "-" when there is no CMS data or no message.
        scrollingMessage.accept(sessionManager.cmsData?.scrollingMessage ?: "-")
        setMenuItems()
        loadHome()
        startClock()
    }

    private fun onHistoryClicked(unit: Unit) {
        // A null or empty token sends the login navigation signal instead of the view event.
        if (accessToken.value.isNullOrEmpty()) {
            signalManager.emit("NAVIGATE_LOGIN")
        } else {
            loginPassedHistory.accept(Unit)
        }
    }

    private fun onResultClicked(unit: Unit) {
        if (accessToken.value.isNullOrEmpty()) {
            signalManager.emit("NAVIGATE_LOGIN")
        } else {
            loginPassedResult.accept(Unit)
        }
    }

    /**
     * The checks run in a fixed order: partnership products load partnerships and need no login,
     * then products with a demo URL go straight to the view. Only after that does the login gate
     * apply, and then the product type picks the view event. If the index is out of range, product
     * is null: the first check fails and the demo-URL check falls through. A logged-in user then
     * reaches the else branch with a null provider code and URL.
     */
    private fun onProductClicked(item: Int) {
        val product = eventProducts.value?.getOrNull(item)
        if (product?.product == ProductType.PARTNERSHIP.value) {
            loadPartnerships()
        } else if (!product?.demoUrl.isNullOrEmpty()) {
            // Demo products are delivered without any token check.
            product?.let { eventProductClick.accept(it) }
        } else {
            if (accessToken.value.isNullOrEmpty()) {
                signalManager.emit("NAVIGATE_LOGIN")
            } else {
                when (product?.product) {
                    // LUCKY_NUMBER feeds the stream the view reads as refreshActions.
                    ProductType.LUCKY_NUMBER.value -> luckyNumberClick.accept(Unit)
                    ProductType.NUMBER_PREDICTION.value -> numberPredictionClick.accept(
                        BottomDialogWebViewModel(
                            false,
                            product.url
                        )
                    )
                    // Only this type gets a fixed title resource. The else branch passes the raw
                    // product code as providerCode instead.
                    ProductType.PERDANA_LOTTERY.value -> webViewRequest.accept(
                        BaseWebViewModel(
                            titleId = R.string.home_perdana_lottery,
                            url = product.url
                        )
                    )
                    else -> webViewRequest.accept(
                        BaseWebViewModel(
                            providerCode = product?.product,
                            url = product?.url
                        )
                    )
                }
            }
        }
    }

    private fun onMenuItemClicked(input: HomeInputs, item: Int) {
        // A null selection covers both an out-of-range position and a menu not yet set, and it
        // falls to the empty null branch.
        val selectedMenu = menuItems.value?.getOrNull(item)

        when (selectedMenu?.type) {
            MenuType.HISTORY -> {
                if (accessToken.value.isNullOrEmpty()) {
                    signalManager.emit("NAVIGATE_LOGIN")
                } else {
                    // HISTORY fires loginPassedLive, which the view receives as
                    // loginHistoryActions.
                    loginPassedLive.accept(Unit)
                }
            }
            MenuType.RESULT -> {
                // RESULT and LIVE_RESULT need no login. Their URL comes from the stored other-URL
                // list and is null until onDrawerNavLoaded has saved it or when no entry matches.
                val url = findOtherUrl(PromoType.RESULT.value)
                webViewRequest.accept(
                    BaseWebViewModel(
                        titleId = R.string.home_result,
                        url = url
                    )
                )
            }
            MenuType.LIVE_RESULT -> {
                val url = findOtherUrl(PromoType.LIVE_RESULT.value)
                webViewRequest.accept(
                    BaseWebViewModel(
                        titleId = R.string.home_live_result,
                        url = url
                    )
                )
            }
            MenuType.REFERRAL -> {
                if (accessToken.value.isNullOrEmpty()) {
                    signalManager.emit("NAVIGATE_LOGIN")
                } else {
                    loginPassedReferral.accept(Unit)
                }
            }
            null -> {}
        }
    }

    /**
     * Finds out the external URL by the identifier
     */
    private fun findOtherUrl(key: String): String? {
        // Returns the first entry whose key matches, skipping null entries. It gives null if the
        // list is null, nothing matches or the match has no URL.
        return sessionManager.otherUrls?.find { it?.key == key }?.url
    }

    private fun onSignalReceived(signal: Pair<String, Intent?>) {
        // Only these three signal names reload home data. All other signals, and their Intent
        // payloads, are ignored.
        when (signal.first) {
            "CANCEL_BET", "BET_ONE_PLACE_BET", "UPDATE_HOME" -> loadHome()
        }
    }

    /**
     * These three handlers behave the same, each starting the full reload chain.
     */
    private fun onRefreshAfterEvent(unit: Unit) {
        loadHome()
    }

    private fun onRefreshAfterBet(unit: Unit) {
        loadHome()
    }

    private fun onRefreshAfterUpdate(unit: Unit) {
        loadHome()
    }

    private fun onPromoClicked(unit: Unit) {
        if (accessToken.value.isNullOrEmpty()) {
            signalManager.emit("NAVIGATE_LOGIN")
        } else {
            loginPassedPromo.accept(Unit)
        }
    }

    private fun showAnnouncements() {
        homeData.value?.let { data ->
            val announcements = data.announcements
            // Comparing dates as dd-MMM-yyyy strings makes a new calendar day count as a change,
            // regardless of the time of day.
            val currentDate = TextFormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
            // Emits when there is at least one announcement and either the stored date is not
            // today or the shown flag is false. Before emitting it stores today's date and sets
            // the flag to false.
            if (!announcements.isNullOrEmpty() && (sessionManager.announcementDate != currentDate || !sessionManager.isAnnouncementShown)) {
                sessionManager.announcementDate = currentDate
                sessionManager.isAnnouncementShown = false
                announcementsSignal.accept(announcements)
            }
        }
    }

    // Emits the current time of day once per second
    private fun startClock() {
        // interval emits its first tick after one second, and each tick formats the current time
        // as HH:mm:ss.
        val timer = Observable.interval(1, TimeUnit.SECONDS).map {
            TextFormatUtils.formatDate(Calendar.getInstance().time, "HH:mm:ss")
        }
        timer.subscribeObserveMain(::onClockTick)
    }

    private fun onClockTick(time: String) {
        clock.accept(time)
    }

    private fun showDailyCheckIn() {
        val currentDate = TextFormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
        // Requires a non-empty stored token, so this step does nothing for a user who is not
        // logged in.
        accessToken.value?.takeIf { it.isNotEmpty() }?.let {
            // Like the announcement check, this runs when the stored date is not today or the
            // shown flag is false.
            if (sessionManager.dailyCheckInDate != currentDate || !sessionManager.isShownDailyCheckIn) {
                // A null user or a null flag counts as not true, so the check-in can still show.
                if (sessionManager.userInfo?.selectPackageFlag != true) {
                    sessionManager.dailyCheckInDate = currentDate
                    sessionManager.isShownDailyCheckIn = false

                    val dailyCheckInItem =
                        sessionManager.otherUrls?.find { it?.key == PromoType.DAILY_CHECKIN.value }
                    // Emits only if the stored other-URL list has a DAILY_CHECKIN entry with a
                    // non-null URL.
                    dailyCheckInItem?.url?.let { getUrl ->
                        dailyCheckInSignal.accept(DailyCheckInModel(true, getUrl))
                    }
                }
            }
        }
    }

    private fun loadDrawerNav() {
        // Sets LOADING again, which loadHome has already set at the start of the chain.
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        homeRepo.getDrawerNavData(tag).request(
            uniqueTag = tag,
            onSuccess = ::onDrawerNavLoaded,
            onError = ::onDrawerNavError
        )
    }

    private fun onDrawerNavLoaded(response: JsonDrawerNavData) {
        response.data?.drawerNavList?.let { drawerList ->
            drawerList.products?.let { eventProducts.accept(it) }
            // others is saved to preferences so that findOtherUrl and showDailyCheckIn can read it
            // later.
            drawerList.others?.let { sessionManager.otherUrls = it }
        }
        // The lottery request is started first, then the check-in and announcement checks run at
        // once on the stored state. All three run even when data is null, using whatever state was
        // stored earlier.
        loadLotteryResult()
        showDailyCheckIn()
        showAnnouncements()
    }

    private fun onDrawerNavError(error: ErrorInfo) {
        // A failure here stops the chain, so the lottery result, check-in and announcements are
        // skipped.
        handleError(error)
    }

}
