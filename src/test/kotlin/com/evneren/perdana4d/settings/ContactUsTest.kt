/*
 * Checks that the contact-us screen lists the CMS contacts and that its first row opens a mailto
 * intent. The live-chat tab is opened first, and the test waits until the preferences hold the CMS
 * contact data. That way the contact screen, opened next from the settings tab, has rows to show.
 */
package com.evneren.perdana4d.settings

import android.content.Intent
import app.binding.RelativeRecyclerBinding
import app.binding.SettingsRowsBinding
import app.feature.articles.LinkListFragment
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.module.main.ui.activity.ContactUsActivity
import databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactUsTest : SettingsTestSupport() {

    @Test
    fun contactUsListsTheCmsContactsAndTheEmailRowOpensMail() {
        val main = startMain()
        val tabs = main.binding<ActivityMainBinding>()
        tabs.liveChatLayout.performClick()
        main.awaitFragment<LinkListFragment>()
        assertTrue(idleMainUntil { prefs.cmsData?.contactUs != null })
        tabs.settingLayout.performClick()
        main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>().contactUsLinearLayout.performClick()
        val contact = start<ContactUsActivity>(awaitStarted<ContactUsActivity>())
        contact.binding<RelativeRecyclerBinding>().list.tapRow(0)
        var next: Intent? = null
        // Started intents are taken one by one until one has a mailto scheme, so any other screen
        // started along the way is skipped.
        assertTrue(idleMainUntil { next = nextStarted(); next?.data?.scheme == "mailto" })
        assertEquals("mailto:support@perdana4d.example", next!!.data.toString())
    }
}
