package com.evneren.perdana4d

import android.content.Intent
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.module.main.ui.activity.MaintenanceActivity
import app.feature.articles.AppVersionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : BackendTestBase() {

    /**
     * Pops the next activity started through the application, or returns null when there is none;
     * each call consumes one.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun splashChecksVersionLoadsMasterDataAndOpensMain() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var next: Intent? = null
        // The lambda stores each polled intent in next, so the assertions below read the same
        // intent that ended the wait.
        assertTrue(idleMainUntil { next = nextStarted(); next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertNotNull(backend.lastRequest("apk_version"))
        assertNotNull(backend.lastRequest("master-data"))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.findViewById<android.view.View>(R.id.homeLayout) != null)
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        backend.latestVersion = "9.9.9"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertTrue(idleMainUntil { splash.supportFragmentManager.fragments.any { it is AppVersionFragment } })
    }

    @Test
    fun anOlderLatestVersionOpensMainWithoutTheUpdateDialog() {
        backend.latestVersion = "1.8"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        assertTrue(idleMainUntil { next = nextStarted(); next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.supportFragmentManager.fragments.none { it is AppVersionFragment })
    }

    @Test
    fun aForcedUpdateOffersNoCancelAndBackKeepsIt() {
        backend.latestVersion = "9.9.9"
        backend.forceUpdateVersion = "9.0.0"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var update: AppVersionFragment? = null
        assertTrue(idleMainUntil { update = splash.supportFragmentManager.fragments.filterIsInstance<AppVersionFragment>().firstOrNull(); update?.view != null })
        val cancel = update!!.requireView().findViewById<android.view.View>(R.id.cancelButton)
        // The cancel button's visibility is polled rather than read once, because the
        // forced-update answer is handled on the main looper.
        assertTrue(idleMainUntil { cancel.visibility != android.view.View.VISIBLE })
        update!!.requireDialog().onBackPressed()
        // Runs the looper for 500 ms with a condition that never holds, giving any dismissal
        // caused by back time to happen before the check below.
        idleMainUntil(500) { false }
        assertTrue(update!!.isAdded && update!!.requireDialog().isShowing)
    }

    @Test
    fun maintenanceAnswerOpensTheMaintenanceScreen() {
        // Once forcedHttpStatus is 503, the wait accepts only the maintenance screen; any other
        // started activity is popped by a poll and passed over.
        backend.forcedHttpStatus = 503
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var next: Intent? = null
        assertTrue(idleMainUntil { next = nextStarted(); next?.component?.className == MaintenanceActivity::class.java.name })
    }
}
