/*
 * Tests the home announcement popup end to end against the test backend. The LotteryFragment hosts
 * an AnnouncementFragment whose pager has one page per backend announcement. Each page is an
 * AnnouncementDetailFragment, found by the type in its OBJECT argument and only once its view
 * exists. Ticking the checkbox must set the shown flag and store today's date in dd-MMM-yyyy form.
 */
package com.evneren.perdana4d.home

import android.view.View
import app.binding.AnnouncementBinding
import app.binding.WebViewImageBinding
import app.core.AppPreferences
import app.promo.AnnouncementDetailFragment
import app.promo.AnnouncementFragment
import app.util.TextFormatUtils
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.server.response.Announcements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@Suppress("DEPRECATION")
class HomeAnnouncementsJobTest : BackendTestBase() {

    @Test
    fun theHomeAnnouncementPopsUpAndTickingItHidesItForToday() {
        // This is the AppPreferences instance Koin hands to the app, so the popup's writes are
        // visible here.
        val prefs: AppPreferences = GlobalContext.get().get()
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        var popup: AnnouncementFragment? = null
        // The lambda reassigns popup on every poll and stops once that fragment has a view.
        assertTrue(idleMainUntil { popup = home.childFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().firstOrNull(); popup?.view != null })
        val binding = bindingOf<AnnouncementBinding>(popup!!)
        assertTrue(idleMainUntil { binding.pager.adapter?.itemCount == backend.announcements.size })

        // One page per announcement, shown by its type: the content page as HTML, the image page as the image.
        fun page(n: Int): WebViewImageBinding? = popup!!.childFragmentManager.fragments.filterIsInstance<AnnouncementDetailFragment>()
            
            .firstOrNull { it.view != null && it.arguments?.getParcelable<Announcements>("OBJECT")?.type == backend.announcements[n]["type"] }
            ?.let { bindingOf(it) }
        // page matches by type, so it needs the first two backend announcements to have different
        // types.
        assertTrue(idleMainUntil { page(0) != null })
        assertEquals(View.VISIBLE, page(0)!!.contentWebView.visibility)
        // The WebView shadow keeps the last loadDataWithBaseURL call, so the check reads the HTML
        // given to the WebView.
        assertTrue(shadowOf(page(0)!!.contentWebView).lastLoadDataWithBaseURL.data.contains("Draw results are out at 7pm."))
        binding.pager.currentItem = 1
        // Each poll lays out the whole window before it looks for the second page.
        assertTrue(idleMainUntil { layOut(main.window.decorView); page(1) != null })
        assertEquals(View.VISIBLE, page(1)!!.announcementImageView.visibility)
        assertEquals(View.GONE, page(1)!!.contentWebView.visibility)

        binding.checkBox.isChecked = true
        // The flag is polled because the write may land on a later turn of the main loop.
        assertTrue(idleMainUntil { prefs.isAnnouncementShown })
        assertEquals(TextFormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy"), prefs.announcementDate)
    }
}
