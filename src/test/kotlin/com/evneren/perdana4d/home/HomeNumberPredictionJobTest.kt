/*
 * Logs a player in and taps the number_prediction tile, which must open a BottomDialogFragment.
 * Its WebView must have loaded that product's backend url, and its checkbox must be hidden. The
 * bridge's checkInSuccess, here taking a Boolean, is called from another thread. It must record
 * one claim_daily_check_in event with the player's username.
 */
package com.evneren.perdana4d.home

import android.view.View
import app.binding.BottomDialogBinding
import app.promo.BottomDialogFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.backend.AppsFlyerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@Config(shadows = [AppsFlyerStandIn::class], instrumentedPackages = ["com.appsflyer.internal.AFb1vSDK"])
class HomeNumberPredictionJobTest : BackendTestBase() {

    @Test
    fun theNumberPredictionTileOpensItsPageInABottomSheetWhoseBridgeReportsTheClaim() {
        // Clears events left by earlier tests, so single() below sees only this claim.
        AppsFlyerStandIn.events.clear()
        logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        assertTrue(idleMainUntil { (bindingOf<app.binding.TabbedPagerBinding>(home).firstList.adapter?.itemCount ?: 0) == backend.products.size })
        tapProduct(main, backend, "number_prediction")
        var sheet: BottomDialogFragment? = null
        assertTrue(idleMainUntil { sheet = home.childFragmentManager.fragments.filterIsInstance<BottomDialogFragment>().firstOrNull(); sheet?.view != null })
        val binding = bindingOf<BottomDialogBinding>(sheet!!)
        val web = shadowOf(binding.webView)
        // lastLoadedUrl is read without polling, so the URL must already be loaded once the
        // sheet's view exists.
        assertEquals(backend.products.single { it["product"] == "number_prediction" }["url"], web.lastLoadedUrl)
        // GONE rather than INVISIBLE, so the checkbox takes no space in this sheet.
        assertEquals(View.GONE, binding.checkBox.visibility)

        // The page reports a claim through jsInterface.checkInSuccess(true) on the WebView's bridge thread.
        val bridge = web.getJavascriptInterface("jsInterface")
        // Boolean::class.java is the primitive boolean type, and it must match the bridge method's
        // parameter for the lookup to succeed.
        thread { bridge.javaClass.getDeclaredMethod("checkInSuccess", Boolean::class.java).apply { isAccessible = true }.invoke(bridge, true) }.join()
        assertTrue(idleMainUntil { AppsFlyerStandIn.events.any { it.first == "claim_daily_check_in" } })
        assertEquals("Amy", AppsFlyerStandIn.events.single { it.first == "claim_daily_check_in" }.second["perdana4d_username"])
    }
}
