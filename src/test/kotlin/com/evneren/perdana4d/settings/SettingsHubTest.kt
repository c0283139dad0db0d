package com.evneren.perdana4d.settings

import android.webkit.WebView
import app.binding.SettingsRowsBinding
import app.feature.articles.LinkListFragment
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsHubTest : SettingsTestSupport() {

    @Test
    fun liveChatCachesTheCmsPagesAndSettingsOpensTheTermsPage() {
        val main = start<MainActivity>()
        val tabs = main.binding<ActivityMainBinding>()
        tabs.liveChatLayout.performClick()
        main.awaitFragment<LinkListFragment>()
        assertTrue(idleMainUntil { prefs.cmsData?.termsUrl != null })

        tabs.settingLayout.performClick()
        val settings = main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>()
        assertTrue(idleMainUntil { settings.footerText.text.toString() == "v1.8.1 (30)" })
        settings.termConditionLinearLayout.performClick()
        val page = start<BaseWebViewActivity>(awaitStarted<BaseWebViewActivity>())
        assertEquals(main.getString(R.string.terms_conditions), page.supportActionBar?.title ?: page.title)
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("http://${backend.domain}pages/terms", shadowOf(web).lastLoadedUrl)
    }
}
