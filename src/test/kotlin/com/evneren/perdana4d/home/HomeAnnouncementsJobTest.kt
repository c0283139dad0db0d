package com.evneren.perdana4d.home

import app.binding.AnnouncementBinding
import app.core.AppPreferences
import app.promo.AnnouncementFragment
import app.util.TextFormatUtils
import com.evneren.perdana4d.BackendTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.util.Calendar

class HomeAnnouncementsJobTest : BackendTestBase() {

    @Test
    fun theHomeAnnouncementPopsUpAndTickingItHidesItForToday() {
        serveProducts(backend, home = """{"code":1000,"data":{"announcements":[{"type":"content","content":"<p>Draw at 8pm</p>"}]}}""")
        val prefs: AppPreferences = GlobalContext.get().get()
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        var popup: AnnouncementFragment? = null
        assertTrue(idleMainUntil { popup = home.childFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().firstOrNull(); popup?.view != null })
        val binding = bindingOf<AnnouncementBinding>(popup!!)
        assertTrue(idleMainUntil { binding.pager.adapter?.itemCount == 1 })
        binding.checkBox.isChecked = true
        assertTrue(idleMainUntil { prefs.isAnnouncementShown })
        assertEquals(TextFormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy"), prefs.announcementDate)
    }
}
