/*
 * Checks the remote configuration in two ways. One test parses a minimal JSON with Gson. The other
 * starts a second application on a context whose assets lack the settings file, expects the
 * start-up error screen in a new task, then clicks its action button and expects the splash screen
 * with the task cleared.
 */
package com.evneren.perdana4d

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.view.View
import com.evneren.perdana4d.base.BaseApplication
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.module.main.ui.activity.StartupErrorActivity
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RemoteConfigTest : RobolectricTestBase() {
    @Test
    fun parsesRemoteConfig() {
        // Only the domain is given, so the check reads nothing but the nested normal value.
        val m = Gson().fromJson("""{"domain":{"normal":"127.0.0.1:8000/"}}""", RemoteConfigModel::class.java)
        assertEquals("127.0.0.1:8000/", m.domain?.normal)
    }

    @Test
    fun anUnreadableRemoteConfigOpensTheStartUpErrorScreenWhoseRetryRestarts() {
        val app = RuntimeEnvironment.getApplication()
        // The application started afresh on a context whose assets lack the settings file
        val noSettings = object : ContextWrapper(app) { override fun getAssets(): AssetManager = Resources.getSystem().assets }
        // Stops the Koin context left by the test's own application, so the second application
        // starts with none.
        stopKoin()
        BaseApplication().apply {
            // Application.attach is not public, so reflection calls it to give the new application
            // the asset-less context as its base before onCreate runs.
            Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(this, noSettings)
        }.onCreate()
        val error = shadowOf(app).nextStartedActivity
        assertEquals(StartupErrorActivity::class.java.name, error.component?.className)
        assertTrue(error.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        Robolectric.buildActivity(StartupErrorActivity::class.java, error).setup().get().findViewById<View>(R.id.action_button).performClick()
        val retry = shadowOf(app).nextStartedActivity
        assertEquals(CustomSplashScreenActivity::class.java.name, retry.component?.className)
        assertTrue(retry.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
