/*
 * Drives the main screen's bottom tabs, header events and wallet balance from Rx streams. A view
 * calls bindInput with its click and refresh streams. Each refresh sets the login state, then
 * loads CMS data; on success it stores that data in AppPreferences, may fire a package-selection
 * event or start a balance load, and resets the tab to HOME. Tab clicks and the "NAVIGATE_LOGIN"
 * bus signal change currentTab and rebuild all six MenuItem states, while wallet refreshes and the
 * "BET_ONE_PLACE_BET" signal reload the balance. Views read state through output and one-off
 * events through headerEvents.
 */
package app.menu.viewmodel

import android.app.Application
import android.content.Intent
import api.ContentApi
import api.WalletApi
import app.authenticate.fragment.LoginFragment
import app.authenticate.fragment.RegisterFragment
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.core.ResourceHelper
import app.feature.articles.LinkListFragment
import app.feature.articles.SettingsFragment
import app.menu.item.MenuItem
import app.menu.tab.MenuTab
import app.promo.LotteryFragment
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import app.wallet.history.WalletFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonCmsData
import com.evneren.perdana4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.core.Observable as h_2

/**
 * 主页 ViewModel
 * 管理底部导航栏、顶部导航栏和账户钱包余额
 */
class MainViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val walletRepository: WalletApi,
    private val resourceManager: ResourceHelper,
    private val mainRepository: ContentApi,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Returns the constructor's screenName unchanged, so the tag is whatever the creator passes
     * in.
     */
    public override val screenTag: String get() = screenName

    // Outputs
    val headerEvents: MainHeaderEvents
        get() = object : MainHeaderEvents {
            // Each read of headerEvents builds a new wrapper, but its members point to the same
            // event subjects, and the subjects are read when the getter runs, after construction
            // has initialized them.
            override val title: h_2<String> = titleEvent
            override val openPageEvents: h_2<Unit> = openPageEvent
            override val gotoHomeEvents: h_2<Unit> = gotoHomeEvent
            override val selectPackageEvents: h_2<Unit> = selectPackageEvent
        }

    /**
     * Like headerEvents, each read makes a new view over the same state holders; currentTab is
     * kept out of it, so views see tab changes only through the six items.
     */
    val output: MainViewState
        get() = object : MainViewState {
            override val balanceText: h_2<String> = this@MainViewModel.balanceText
            override val loggedIn: h_2<Boolean> = this@MainViewModel.loggedIn
            override val homeItem: h_2<MenuItem> = this@MainViewModel.homeItem
            override val settingItem: h_2<MenuItem> = this@MainViewModel.settingItem
            override val joinItem: h_2<MenuItem> = this@MainViewModel.joinItem
            override val loginItem: h_2<MenuItem> = this@MainViewModel.loginItem
            override val walletItem: h_2<MenuItem> = this@MainViewModel.walletItem
            override val showRegister: h_2<Boolean> = this@MainViewModel.showRegister
            override val liveChatItem: h_2<MenuItem> = this@MainViewModel.liveChatItem
        }

    // State
    private val loggedIn = StateFactory.createState<Boolean>()
    /**
     * currentTab and loggedIn are read back through .value, so the logic below depends on them
     * holding the last value emitted.
     */
    private val balanceText = StateFactory.createState<String>()
    /**
     * Unset until the first successful CMS load or tab click; reset to HOME by every successful
     * CMS load.
     */
    private val currentTab = StateFactory.createState<MenuTab>()
    private val homeItem = StateFactory.createState<MenuItem>()
    private val joinItem = StateFactory.createState<MenuItem>()
    private val loginItem = StateFactory.createState<MenuItem>()
    private val walletItem = StateFactory.createState<MenuItem>()
    private val settingItem = StateFactory.createState<MenuItem>()
    private val liveChatItem = StateFactory.createState<MenuItem>()
    private val showRegister = StateFactory.createState<Boolean>()

    // Events
    private val openPageEvent = StateFactory.createEvent<Unit>()
    /**
     * Emitted only from onCmsLoaded, when the stored user's selectPackageFlag is true.
     */
    private val selectPackageEvent = StateFactory.createEvent<Unit>()
    private val titleEvent = StateFactory.createEvent<String>()
    private val gotoHomeEvent = StateFactory.createEvent<Unit>()

    /**
     * Nothing here reacts to clicks or refreshes until this runs; a null session is skipped, and
     * the global bus is subscribed after all view inputs.
     */
    fun bindInput(input: MainInput) {
        // 绑定生命周期管理
        input.session?.let { disposeBag.onNext(it) }

        // refresh is the only path into loadCmsData, and so the only one that sets the initial
        // HOME tab.
        subscribeObserveMain(input.refresh) { onResume(it) }
        subscribeObserveMain(input.homeClicks) { onHomeClick(it) }
        subscribeObserveMain(input.joinClicks) { onJoinNowClick(it) }
        subscribeObserveMain(input.loginClicks) { onLoginClick(it) }
        subscribeObserveMain(input.walletClicks) { onWalletClick(it) }
        subscribeObserveMain(input.settingClicks) { onSettingClick(it) }
        subscribeObserveMain(input.liveChatClicks) { onLiveChatClick(it) }
        subscribeObserveMain(input.openPageClicks) { onOpenPageClick(it) }
        subscribeObserveMain(input.gotoHomeClicks) { onGotoHomeClick(it) }
        // Reloads only the balance; tabs and login state are left as they are.
        subscribeObserveMain(input.walletRefreshClicks) { onWalletRefresh(it) }

        // 监听全局事件总线
        subscribeObserveMain(signalManager.events) { onNavigateEvent(it) }
    }

    /**
     * Each tab handler ignores a click on the tab already selected, so repeated taps neither
     * rebuild items nor create new fragments; otherwise it stores the tab first, because
     * updateTabItems reads it.
     */
    private fun onJoinNowClick(it: Unit) {
        if (currentTab.value == MenuTab.JOIN_NOW) return
        currentTab.onNext(MenuTab.JOIN_NOW)
        updateTabItems()
    }

    private fun onLoginClick(it: Unit) {
        if (currentTab.value == MenuTab.LOGIN) return
        currentTab.onNext(MenuTab.LOGIN)
        updateTabItems()
    }

    private fun onWalletClick(it: Unit) {
        if (currentTab.value == MenuTab.WALLET) return
        currentTab.onNext(MenuTab.WALLET)
        updateTabItems()
    }

    private fun onSettingClick(it: Unit) {
        if (currentTab.value == MenuTab.SETTING) return
        currentTab.onNext(MenuTab.SETTING)
        updateTabItems()
    }

    private fun onLiveChatClick(it: Unit) {
        if (currentTab.value == MenuTab.LIVECHAT) return
        currentTab.onNext(MenuTab.LIVECHAT)
        updateTabItems()
    }

    /**
     * Pass-through: the click is re-emitted as a header event without touching tabs or state, as
     * is the go-home click below.
     */
    private fun onOpenPageClick(it: Unit) {
        openPageEvent.onNext(Unit)
    }

    private fun onGotoHomeClick(it: Unit) {
        gotoHomeEvent.onNext(Unit)
    }

    /**
     * Same rule as the other tab handlers; HOME is also set without this check by onCmsLoaded.
     */
    private fun onHomeClick(it: Unit) {
        if (currentTab.value == MenuTab.HOME) return
        currentTab.onNext(MenuTab.HOME)
        updateTabItems()
    }

    /**
     * Rebuilds all six items on each call, each with a new fragment from newInstance. At most one
     * item is selected: the one equal to currentTab.value. Before any tab is set, none is.
     * currentTab must therefore be set before this is called.
     */
    private fun updateTabItems() {
        // For example, with currentTab HOME only homeSelected is true, so home gets colorPrimary,
        // colorBackgroundPrimary and bg_home_home_selected, while the other five items get the
        // unselected resources.
        val homeSelected = currentTab.value == MenuTab.HOME
        homeItem.onNext(
            MenuItem(
                resourceManager.getColorIf(homeSelected, R.color.colorPrimary, R.color.colorHomeButtonUnSelected),
                resourceManager.getColorIf(homeSelected, R.color.colorBackgroundPrimary, R.color.colorBackground),
                resourceManager.getDrawableIf(homeSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                homeSelected,
                LotteryFragment.newInstance()
            )
        )

        val joinSelected = currentTab.value == MenuTab.JOIN_NOW
        joinItem.onNext(
            MenuItem(
                resourceManager.getColorIf(joinSelected, R.color.colorPrimary, R.color.colorHomeButtonUnSelected),
                resourceManager.getColorIf(joinSelected, R.color.colorBackgroundPrimary, R.color.colorBackground),
                resourceManager.getDrawableIf(joinSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                joinSelected,
                RegisterFragment.create()
            )
        )

        val loginSelected = currentTab.value == MenuTab.LOGIN
        loginItem.onNext(
            MenuItem(
                resourceManager.getColorIf(loginSelected, R.color.colorPrimary, R.color.colorHomeButtonUnSelected),
                resourceManager.getColorIf(loginSelected, R.color.colorBackgroundPrimary, R.color.colorBackground),
                resourceManager.getDrawableIf(loginSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                loginSelected,
                LoginFragment.newInstance()
            )
        )

        val walletSelected = currentTab.value == MenuTab.WALLET
        walletItem.onNext(
            MenuItem(
                resourceManager.getColorIf(walletSelected, R.color.colorPrimary, R.color.colorHomeButtonUnSelected),
                resourceManager.getColorIf(walletSelected, R.color.colorBackgroundPrimary, R.color.colorBackground),
                resourceManager.getDrawableIf(walletSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                walletSelected,
                WalletFragment.newInstance()
            )
        )

        val settingSelected = currentTab.value == MenuTab.SETTING
        settingItem.onNext(
            MenuItem(
                resourceManager.getColorIf(settingSelected, R.color.colorPrimary, R.color.colorHomeButtonUnSelected),
                resourceManager.getColorIf(settingSelected, R.color.colorBackgroundPrimary, R.color.colorBackground),
                resourceManager.getDrawableIf(settingSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                settingSelected,
                SettingsFragment.newInstance()
            )
        )

        // The live-chat item passes the same color for both branches, so only its drawable and
        // selected flag change with selection.
        val liveChatSelected = currentTab.value == MenuTab.LIVECHAT
        liveChatItem.onNext(
            MenuItem(
                resourceManager.getColorIf(liveChatSelected, R.color.colorPrimaryMaterialLight, R.color.colorPrimaryMaterialLight),
                resourceManager.getColorIf(liveChatSelected, R.color.colorPrimaryMaterialLight, R.color.colorPrimaryMaterialLight),
                resourceManager.getDrawableIf(liveChatSelected, R.drawable.bg_home_home_selected, R.drawable.bg_home_nav_items),
                liveChatSelected,
                LinkListFragment.newInstance()
            )
        )
    }

    /**
     * Only the success path sets a tab; on error handleError runs and currentTab keeps its earlier
     * value, or stays unset on a first load.
     */
    private fun loadCmsData() {
        viewState.onNext(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        mainRepository.getProfile(tag).request(::onCmsLoaded, ::onCmsError, uniqueTag = tag)
    }

    /**
     * The CMS data is saved first, then the package flag and token are read from the stored
     * userInfo, and the tab is reset last, so a user on another tab returns to HOME after every
     * successful refresh.
     */
    private fun onCmsLoaded(data: JsonCmsData) {
        sessionManager.cmsData = data.data

        if (sessionManager.userInfo?.selectPackageFlag == true) {
            selectPackageEvent.onNext(Unit)
        }

        // A null userInfo or a null or empty token skips the balance load, so a logged-out user
        // never starts the wallet request from here.
        if (!sessionManager.userInfo?.accessToken.isNullOrEmpty()) {
            loadWalletBalance()
        }

        // 默认显示首页
        currentTab.onNext(MenuTab.HOME)
        updateTabItems()
    }

    private fun onCmsError(error: ErrorInfo) {
        handleError(error)
    }

    /**
     * Called after CMS success, on wallet refresh clicks and on the bet bus signal; each call
     * starts its own request under a new tag.
     */
    private fun loadWalletBalance() {
        viewState.onNext(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        walletRepository.getWalletBalance(0, uniqueTag = tag).request(
            ::onWalletBalanceLoaded,
            ::onWalletBalanceError,
            uniqueTag = tag
        )
    }

    private fun onWalletBalanceLoaded(data: JsonWalletBalance) {
        // A response without data is dropped: no stored value or text changes.
        val walletData = data.data ?: return
        // A null currency is stored as an empty string, while the balance is written only when
        // userInfo exists.
        sessionManager.currency = walletData.currency.orEmpty()
        sessionManager.userInfo?.balance = walletData.balance

        // balanceText updates only when both the balance and its formatted text are non-null;
        // otherwise the last shown text stays.
        walletData.balance?.let { balance ->
            TextFormatUtils.formatAmount(balance, walletData.currency)?.let { text ->
                balanceText.onNext(text)
            }
        }
    }

    private fun onWalletBalanceError(error: ErrorInfo) {
        handleError(error)
    }

    /**
     * For example, token "abc" with regularRegister null gives loggedIn true and showRegister true
     * && false = false; an empty token with regularRegister null gives loggedIn false and
     * showRegister true.
     */
    private fun onResume(it: Unit) {
        val token = sessionManager.userInfo?.accessToken
        this.loggedIn.onNext(!token.isNullOrEmpty())

        val showRegister = sessionManager.masterDataCover?.regularRegister ?: true
        // Reads back the loggedIn value just emitted, so these two emissions must stay in this
        // order.
        this.showRegister.onNext(showRegister && this.loggedIn.value == false)

        loadCmsData()
    }

    private fun onWalletRefresh(it: Unit) {
        loadWalletBalance()
    }

    /**
     * Only two bus keys are handled; any other key is ignored, as is the Intent in every case, and
     * NAVIGATE_LOGIN applies the same already-selected check as onLoginClick.
     */
    private fun onNavigateEvent(event: Pair<String, Intent?>) {
        when (event.first) {
            "NAVIGATE_LOGIN" -> {
                if (currentTab.value != MenuTab.LOGIN) {
                    currentTab.onNext(MenuTab.LOGIN)
                    updateTabItems()
                }
            }
            "BET_ONE_PLACE_BET" -> loadWalletBalance()
        }
    }

    // region Abstract Interfaces

    interface MainInput {
        /**
         * When present it is pushed to disposeBag at the start of bindInput.
         */
        val session: LifecycleAutoDispose?
        val refresh: h_2<Unit>
        val homeClicks: h_2<Unit>
        val walletRefreshClicks: h_2<Unit>
        val openPageClicks: h_2<Unit>
        val gotoHomeClicks: h_2<Unit>
        val loginClicks: h_2<Unit>
        val walletClicks: h_2<Unit>
        val joinClicks: h_2<Unit>
        val settingClicks: h_2<Unit>
        val liveChatClicks: h_2<Unit>
    }

    /**
     * Read-only view of the state holders, handed out through output.
     */
    interface MainViewState {
        val balanceText: h_2<String>
        val loggedIn: h_2<Boolean>
        val showRegister: h_2<Boolean>
        val homeItem: h_2<MenuItem>
        val joinItem: h_2<MenuItem>
        val loginItem: h_2<MenuItem>
        val walletItem: h_2<MenuItem>
        val settingItem: h_2<MenuItem>
        val liveChatItem: h_2<MenuItem>
    }

    /**
     * One-off signals for the header, handed out through headerEvents.
     */
    interface MainHeaderEvents {
        val title: h_2<String>
        val openPageEvents: h_2<Unit>
        val gotoHomeEvents: h_2<Unit>
        val selectPackageEvents: h_2<Unit>
    }

    // endregion
}
