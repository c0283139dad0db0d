/*
 * Tests the once-a-day announcement rule through HomeViewModel and AnnouncementsViewModel, which
 * share one prefs object. Inputs builds a proxy for a view model's input interface, and fire emits
 * on the stream of the named getter. Each home load hits the three dispatched routes, so the
 * request count grows in steps of three. The home model reads announcementDate and
 * isAnnouncementShown to decide whether to emit, and the dismiss toggle writes them, so the steps
 * must run in this order.
 */
package com.evneren.perdana4d.home

import android.app.Application
import api.HomeApi
import app.core.IntentEventBus
import app.home.AnnouncementsViewModel
import app.home.HomeViewModel
import app.util.TextFormatUtils
import com.evneren.perdana4d.Inputs
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.bank.idleMain
import com.evneren.perdana4d.bank.routes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

class HomeAnnouncementTest : MockServerTestBase() {

    /**
     * This is a getter, so each use reads the current Robolectric application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = routes(
            "home" to """{"code":1000,"data":{"announcements":[{"type":"content","content":"Draw moved to 8pm"}]}}""",
            "drawer-nav-data" to """{"code":1000,"data":{"drawer_nav_list":{"products":[],"others":[]}}}""",
            "get-lottery-result" to """{"code":1000}""",
        )
    }

    @Test
    fun theAnnouncementShowsOnceADayUntilItIsDismissed() {
        val today = TextFormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
        // A key from an old day is stored with the shown flag set, and the flag must not carry
        // over to today.
        prefs.announcementDate = "01-Jan-2000"
        prefs.isAnnouncementShown = true
        val home = HomeViewModel(app, HomeApi(), prefs, IntentEventBus(), "home")
        val inputs = Inputs(HomeViewModel.HomeInputs::class.java)
        home.bind(inputs.proxy)
        // test() records every emitted announcement list, so later steps can count emissions.
        val shown = home.createActions().announcementActions.test()

        // A day key from another day shows the list and stamps today.
        inputs.fire("getLuckyNumberClicks")
        assertTrue(idleMainUntil { server.requestCount == 3 })
        // There must be exactly one emission so far, holding the single announcement from the home
        // route.
        assertEquals(listOf("Draw moved to 8pm"), shown.values().single().map { it.content })
        assertEquals(today, prefs.announcementDate)
        assertFalse(prefs.isAnnouncementShown)

        // Dismissing it marks today as seen, so the next load of the day shows nothing.
        val announcements = AnnouncementsViewModel(app, prefs, "home_announcement")
        val dismissInputs = Inputs(AnnouncementsViewModel.AnnouncementsInputs::class.java)
        announcements.bindInputs(dismissInputs.proxy)
        val saved = announcements.getAnnouncementEvents().savedEvents.test()
        dismissInputs.fire("getOnDismissToggled", true)
        assertTrue(idleMainUntil { saved.values().isNotEmpty() })
        inputs.fire("getBetRefreshEvents")
        // A count of six means the second load has finished. idleMain then drains its results
        // before the emissions are counted.
        assertTrue(idleMainUntil { server.requestCount == 6 })
        idleMain()
        // The count is still one, because today is marked as seen.
        assertEquals(1, shown.values().size)

        // Unticking it brings the list back on the same day.
        dismissInputs.fire("getOnDismissToggled", false)
        // Lets the untick reach prefs before the next load reads them.
        idleMain()
        inputs.fire("getBetRefreshEvents")
        assertTrue(idleMainUntil { shown.values().size == 2 })
    }
}
