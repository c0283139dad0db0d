package com.evneren.perdana4d.home

import android.webkit.WebView
import app.promo.DailyCheckInFragment
import com.evneren.perdana4d.BackendTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeDailyCheckInJobTest : BackendTestBase() {

    @Test
    fun aLoggedInPlayerGetsTheCheckInPageAndCanHideItForToday() {
        serveProducts(backend)
        val prefs = logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        var dialog: DailyCheckInFragment? = null
        assertTrue(idleMainUntil { dialog = home.childFragmentManager.fragments.filterIsInstance<DailyCheckInFragment>().firstOrNull(); dialog?.view != null })
        val binding = bindingOf<binding.DailyCheckInBinding>(dialog!!)
        assertTrue(idleMainUntil { shadowOf(binding.webView as WebView).lastLoadedUrl != null })
        assertEquals("http://${backend.domain}pages/checkin", shadowOf(binding.webView as WebView).lastLoadedUrl)
        binding.checkBox.isChecked = true
        assertTrue(idleMainUntil { prefs.isShownDailyCheckIn })
        binding.closeLinearLayout.performClick()
        assertTrue(idleMainUntil { home.childFragmentManager.fragments.none { it is DailyCheckInFragment } })
    }
}
