/*
 * Opens the update dialog from the splash, taps download and checks three things: the file
 * fetched, the file written and the install intent. A backend latest version of 9.9.9 is what
 * makes the splash show AppVersionFragment.
 */
package com.evneren.perdana4d.background

import android.content.Intent
import app.feature.articles.AppVersionFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.perdana4d.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 2's download: the update dialog fetches the APK that apk_version names and hands it to the installer. */
class UpdateDownloadTest : BackendTestBase() {

    @Test
    fun downloadWritesTheApkAndOpensTheInstaller() {
        backend.latestVersion = "9.9.9"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var dialog: AppVersionFragment? = null
        assertTrue(idleMainUntil { dialog = splash.supportFragmentManager.fragments.filterIsInstance<AppVersionFragment>().firstOrNull(); dialog != null })

        dialog!!.requireDialog().findViewById<android.view.View>(R.id.downloadButton).performClick()

        val app = RuntimeEnvironment.getApplication()
        var install: Intent? = null
        // Only an ACTION_VIEW intent counts, so other activities started in between are skipped;
        // the download gets up to 10 s.
        assertTrue(idleMainUntil(10_000) { install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; install != null })
        assertEquals("/files/app.apk", backend.requests.last { it.path!!.startsWith("/files/") }.path)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer gets a FileProvider content URI for appdata/app.apk, and the read-grant
        // flag checked next lets it open that file.
        assertEquals("content://com.evneren.perdana4d.fileprovider/appdata/app.apk", install!!.data.toString())
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The bytes on disk must equal what the backend served, so a partial or altered write
        // fails.
        assertArrayEquals(backend.apkBytes, File(app.getExternalFilesDir(null), "appdata/app.apk").readBytes())
    }
}
