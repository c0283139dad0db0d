/*
 * Checks the package chooser that the main screen opens for a user whose selectPackageFlag is set.
 * Choosing the second rank, proceeding and confirming sends rank_id 2 and shows a toast. The
 * chooser then closes and the flag is cleared in preferences.
 */
package com.evneren.perdana4d.account

import app.binding.TabPagerBinding
import app.core.AppPreferences
import app.feature.articles.PackageTabsFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class PackageSelectTest : BackendTestBase() {

    @Test
    fun flaggedUserChoosesARankAndConfirms() {
        val prefs = GlobalContext.get().get<AppPreferences>()
        val amy = backend.loggedIn("Amy", "60123")
        // The flag is set on the stored user after login, so the main screen finds it when it
        // starts.
        prefs.userInfo = prefs.userInfo!!.apply { selectPackageFlag = true }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits at most ten seconds for the chooser to have a view, instead of the default sixty.
        assertTrue(idleMainUntil(10_000) { main.supportFragmentManager.fragments.any { it is PackageTabsFragment && it.view != null } })
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<PackageTabsFragment>().single()
        val screen = dialog.viewBinding<TabPagerBinding>()
        assertTrue(idleMainUntil { screen.recyclerView.findViewHolderForAdapterPosition(2) != null })

        // Position 1 is the second rank, which the checks below expect as rank id 2 and the name
        // Silver.
        screen.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idleMainUntil { screen.viewPager.adapter?.itemCount == 3 })
        screen.proceedButton.performClick()
        assertTrue(idleMainUntil { dialog.childFragmentManager.fragments.isNotEmpty() })
        // The confirm dialog sits in the chooser's child fragment manager, not the activity's.
        dialog.childFragmentManager.confirmCommonDialog()

        assertTrue(idleMainUntil { amy.rankId == 2 })
        assertTrue(backend.lastRequest("update-package")!!.body.readUtf8().contains("\"rank_id\":\"2\""))
        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == "Package changed to Silver" })
        assertTrue(idleMainUntil { main.supportFragmentManager.fragments.none { it is PackageTabsFragment } })
        assertEquals(false, prefs.userInfo!!.selectPackageFlag)
    }
}
