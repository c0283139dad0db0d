/*
 * Checks two settings paths. In the first, opening the live-chat tab caches CMS data in
 * preferences, and the terms row in settings then opens the web view screen with the terms title
 * and the backend's pages/terms address. In the second, confirming clear cache on a signed-in
 * session empties the stored user, finishes the main screen and starts the splash screen again,
 * with no logout request sent.
 */
package com.evneren.perdana4d.settings

import android.webkit.WebView
import app.binding.SettingsRowsBinding
import app.feature.articles.LinkListFragment
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.accounts.shownDialog
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.base.BaseWebViewActivity
import databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsHubTest : SettingsTestSupport() {

    @Test
    fun liveChatCachesTheCmsPagesAndSettingsOpensTheTermsPage() {
        val main = startMain()
        val tabs = main.binding<ActivityMainBinding>()
        tabs.liveChatLayout.performClick()
        main.awaitFragment<LinkListFragment>()
        // The test waits for termsUrl so the cached CMS data is in place before the terms row is
        // clicked.
        assertTrue(idleMainUntil { prefs.cmsData?.termsUrl != null })

        tabs.settingLayout.performClick()
        val settings = main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>()
        // The footer is expected to show the version name followed by the version code in
        // brackets.
        assertTrue(idleMainUntil { settings.footerText.text.toString() == "v1.8.1 (30)" })
        settings.termConditionLinearLayout.performClick()
        val page = start<BaseWebViewActivity>(awaitStarted<BaseWebViewActivity>())
        // The title can be set on the action bar or on the activity, so either is accepted, with
        // the action bar checked first.
        assertEquals(main.getString(R.string.terms_conditions), page.supportActionBar?.title ?: page.title)
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("http://${backend.domain}pages/terms", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun clearCacheEmptiesTheStoredSessionAndRestartsTheSplashWithoutCallingLogout() {
        logIn()
        val main = startMain()
        main.binding<ActivityMainBinding>().settingLayout.performClick()
        val settings = main.awaitFragment<SettingsFragment>()
        settings.binding<SettingsRowsBinding>().clearCacheLinearLayout.performClick()
        // The dialog needs a view before its positive button can be found. The same lookup is
        // repeated on the next line to click it.
        assertTrue(idleMainUntil { shownDialog(settings)?.view != null })
        shownDialog(settings)!!.requireView().findViewById<android.view.View>(R.id.positiveButton).performClick()

        awaitStarted<CustomSplashScreenActivity>()
        assertNull(prefs.userInfo)
        assertTrue(main.isFinishing)
        // No logout request reached the backend, so clearing the cache removes only the stored
        // session.
        assertNull(backend.lastRequest("logout"))
    }
}
