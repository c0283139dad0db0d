/*
 * Runs MainViewModel against the backend with a registered account that holds 100.0, whose token
 * is stored in prefs. One refresh must emit a balance text containing 100, a logged-in flag of
 * true, a selected home item and an unselected login item. It must also store CMS data with a
 * privacy URL. A login click then moves the selection from home to login. Inputs the test does not
 * drive never emit.
 */
package com.evneren.perdana4d.menu

import android.app.Application
import api.ContentApi
import api.WalletApi
import app.core.AppPreferences
import app.core.IntentEventBus
import app.core.ResourceHelper
import app.menu.item.MenuItem
import app.menu.viewmodel.MainViewModel
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.startedLifecycle
import com.evneren.perdana4d.server.response.UserCover
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

class MainViewModelTest : BackendTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The anonymous input object reaches these subjects through this@MainViewModelTest, because
     * its own properties with the same names would shadow them.
     */
    private val refresh = PublishSubject.create<Unit>()
    private val loginClicks = PublishSubject.create<Unit>()

    @Test
    fun startShowsHomeWithTheBalanceAndTabsSwitchOnTap() {
        val prefs = GlobalContext.get().get<AppPreferences>()
        val account = backend.register("amy", "60123456", "123456", balance = 100.0)
        // The session is written without a balance argument, yet the balance text checked below
        // must contain the registered 100.
        prefs.userInfo = UserCover(username = "amy", accessToken = backend.tokenFor(account), currency = "MYR")
        val bus = IntentEventBus()
        val vm = MainViewModel(app, prefs, WalletApi(), ResourceHelper(app), ContentApi(), bus, "main")
        vm.bindInput(object : MainViewModel.MainInput {
            override val session = startedLifecycle()
            override val refresh: Observable<Unit> = this@MainViewModelTest.refresh
            override val homeClicks: Observable<Unit> = Observable.never()
            override val walletRefreshClicks: Observable<Unit> = Observable.never()
            override val openPageClicks: Observable<Unit> = Observable.never()
            override val gotoHomeClicks: Observable<Unit> = Observable.never()
            override val loginClicks: Observable<Unit> = this@MainViewModelTest.loginClicks
            override val walletClicks: Observable<Unit> = Observable.never()
            override val joinClicks: Observable<Unit> = Observable.never()
            override val settingClicks: Observable<Unit> = Observable.never()
            override val liveChatClicks: Observable<Unit> = Observable.never()
        })
        var balance: String? = null
        var loggedIn: Boolean? = null
        var home: MenuItem? = null
        var login: MenuItem? = null
        // Each subscriber keeps only the latest value, so the assertions see the state after the
        // last emission.
        vm.output.balanceText.subscribe { balance = it }
        vm.output.loggedIn.subscribe { loggedIn = it }
        vm.output.homeItem.subscribe { home = it }
        vm.output.loginItem.subscribe { login = it }

        refresh.onNext(Unit)
        // 10_000 is passed as the wait limit instead of the default used elsewhere.
        assertTrue(idleMainUntil(10_000) { balance != null && home != null })
        assertEquals(true, loggedIn)
        assertTrue(balance!!.contains("100"))
        assertTrue(home!!.isSelected)
        assertFalse(login!!.isSelected)
        // The CMS data is kept for the other screens.
        assertTrue(prefs.cmsData?.privacyUrl!!.endsWith("pages/privacy"))

        loginClicks.onNext(Unit)
        // Only login's flag is polled, and home's flag is then read once.
        assertTrue(idleMainUntil { login!!.isSelected })
        assertFalse(home!!.isSelected)
    }
}
