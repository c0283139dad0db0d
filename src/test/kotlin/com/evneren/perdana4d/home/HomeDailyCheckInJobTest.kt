/*
 * Logs a player in, opens main and waits for the daily check-in dialog on the home fragment. The
 * dialog's WebView must load the backend's daily_checkin URL. The test then calls the bridge's
 * checkInSuccess from another thread, as the page would. It expects a claim_daily_check_in event
 * with the player's username in AppsFlyerStandIn.events. Ticking the checkbox must set
 * isShownDailyCheckIn, and the close control must remove the dialog.
 */
package com.evneren.perdana4d.home

import android.webkit.WebView
import app.promo.DailyCheckInFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.backend.AppsFlyerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@Config(shadows = [AppsFlyerStandIn::class], instrumentedPackages = ["com.appsflyer.internal.AFb1vSDK"])
class HomeDailyCheckInJobTest : BackendTestBase() {

    @Test
    fun aLoggedInPlayerGetsTheCheckInPageWhoseBridgeReportsTheClaimAndCanHideItForToday() {
        // Clears events left by earlier tests, so the single() lookup below sees only this claim.
        AppsFlyerStandIn.events.clear()
        val prefs = logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        var dialog: DailyCheckInFragment? = null
        assertTrue(idleMainUntil { dialog = home.childFragmentManager.fragments.filterIsInstance<DailyCheckInFragment>().firstOrNull(); dialog?.view != null })
        val binding = bindingOf<binding.DailyCheckInBinding>(dialog!!)
        // The cast to WebView selects the WebView shadow.
        val web = shadowOf(binding.webView as WebView)
        assertTrue(idleMainUntil { web.lastLoadedUrl != null })
        assertEquals(backend.otherUrls.single { it["key"] == "daily_checkin" }["url"], web.lastLoadedUrl)

        // The page's "Check in" button calls jsInterface.checkInSuccess() on the WebView's bridge thread.
        val bridge = web.getJavascriptInterface("jsInterface")
        // getDeclaredMethod with isAccessible reaches the bridge method whatever its visibility.
        // join waits for the call to finish before the main looper is polled.
        thread { bridge.javaClass.getDeclaredMethod("checkInSuccess").apply { isAccessible = true }.invoke(bridge) }.join()
        assertTrue(idleMainUntil { AppsFlyerStandIn.events.any { it.first == "claim_daily_check_in" } })
        // single fails if the claim was recorded more than once.
        assertEquals("Amy", AppsFlyerStandIn.events.single { it.first == "claim_daily_check_in" }.second["perdana4d_username"])

        binding.checkBox.isChecked = true
        assertTrue(idleMainUntil { prefs.isShownDailyCheckIn })
        binding.closeLinearLayout.performClick()
        assertTrue(idleMainUntil { home.childFragmentManager.fragments.none { it is DailyCheckInFragment } })
    }
}
