package com.evneren.perdana4d.background

import android.content.Intent
import android.net.Uri
import app.core.AffiliateLinkHandler
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.backend.BranchStandIn
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import io.branch.referral.Branch
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 53: the splash opens a Branch session for the link it was started with and passes the link on. */
class AffiliateLinkTest : BackendTestBase() {

    /** What the handler passed on (nothing in the app reads it yet). */
    private fun deepLink(): String? {
        val field = AffiliateLinkHandler::class.java.getDeclaredField("deepLinkSubject").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(get<AffiliateLinkHandler>(AffiliateLinkHandler::class.java)) as BehaviorSubject<String>).value
    }

    private fun openWithLink(linkData: Map<String, Any?>) {
        backend.branchLinkData = linkData
        // Branch is a process-wide singleton bound to an earlier test's application: start it afresh, as a new process would
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        Branch.getAutoInstance(RuntimeEnvironment.getApplication())
        Branch.getInstance().setBranchRemoteInterface(BranchStandIn(backend))
        // A link opened outside the app, as a browser hands it on: Android finds the activity whose filter takes it
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://standin.test-app.link/abc")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashScreenActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
    }

    @Test
    fun referringLinkIsPassedOn() {
        openWithLink(mapOf("link_type" to "affiliate", "~referring_link" to "https://standin.app.link/abc"))
        assertTrue(idleMainUntil(30_000) { deepLink() != null })
        assertEquals("https://standin.app.link/abc", deepLink())
        assertNotNull(backend.requests.firstOrNull { it.path!!.startsWith("/branch/v1/") })
    }

    @Test
    fun homePageLinkPassesItsType() {
        openWithLink(mapOf("link_type" to "homePage", "~referring_link" to "https://standin.app.link/home"))
        assertTrue(idleMainUntil(30_000) { deepLink() != null })
        assertEquals("homePage", deepLink())
    }

    @Test
    fun linkWithoutTypeIsNotPassedOn() {
        openWithLink(mapOf("~referring_link" to "https://standin.app.link/abc"))
        // the session has handed back its link data, and the handler has seen it
        assertTrue(idleMainUntil(30_000) { Branch.getInstance().latestReferringParams.has("~referring_link") })
        idleMainUntil(500) { false }
        assertEquals(null, deepLink())
    }
}
