/*
 * Records the analytics events sent while the splash runs, through the AppsFlyerStandIn shadow,
 * and checks the values of open_app. instrumentedPackages makes Robolectric instrument the listed
 * class so that the shadow can apply to it.
 */
package com.evneren.perdana4d.background

import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.backend.AppsFlyerStandIn
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Job 52: the events the code names go to AppsFlyer with the stored currency and username added. */
@Config(shadows = [AppsFlyerStandIn::class], instrumentedPackages = ["com.appsflyer.internal.AFb1vSDK"])
class AnalyticsEventsTest : BackendTestBase() {

    @Test
    fun splashSendsOpenAppWithTheVersion() {
        // The recorded events sit in a list on AppsFlyerStandIn that outlives one test, so earlier
        // entries are cleared first.
        AppsFlyerStandIn.events.clear()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        assertTrue(idleMainUntil { AppsFlyerStandIn.events.any { it.first == "open_app" } })
        val values = AppsFlyerStandIn.events.first { it.first == "open_app" }.second
        assertEquals("v1.8.1 (30)", values["perdana4d_version_code"])
        // Only the presence of the currency and username keys is checked, not their values.
        assertTrue(values.containsKey("perdana4d_currency") && values.containsKey("perdana4d_username"))
    }
}
