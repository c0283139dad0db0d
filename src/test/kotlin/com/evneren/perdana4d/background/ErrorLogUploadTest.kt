/*
 * Makes every backend request fail with HTTP 500, starts the splash and reads the error report
 * that the tracker uploads. ErrorManager is set up before the splash so that the failing version
 * check is recorded and posted to the error-log path on the same backend.
 */
package com.evneren.perdana4d.background

import com.evneren.errortracker.ErrorManager
import com.evneren.errortracker.TrackerConfig
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 51: a request that fails is recorded with its request info and uploaded to the error-log endpoint. */
class ErrorLogUploadTest : BackendTestBase() {

    @Test
    fun failedVersionCheckReachesTheErrorLogEndpoint() {
        val app = RuntimeEnvironment.getApplication()
        // What BaseApplication does with the remote config's error_log, pointed at the stand-in's port
        ErrorManager.init(app, TrackerConfig(app.packageName, "1.8.1", "http://${backend.domain}error-log", "dGVzdDp0ZXN0", false))
        // The splash's version check then fails, and its details fill the report checked below.
        backend.forcedHttpStatus = 500

        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        var upload: RecordedRequest? = null
        // The report is posted to log.php under the configured base; the 10 s limit leaves time
        // for the upload after the failure.
        assertTrue(idleMainUntil(10_000) { upload = backend.requests.firstOrNull { it.path == "/error-log/log.php" }; upload != null })
        assertEquals("POST", upload!!.method)
        // The header is Basic followed by the key string given to TrackerConfig, unchanged.
        assertEquals("Basic dGVzdDp0ZXN0", upload!!.getHeader("Authorization"))
        val log: JsonObject = JsonParser.parseString(upload!!.body.readUtf8()).asJsonObject
        assertTrue(log["api_url"].asString.contains("/api/v1.0.0/apk_version?platform=android"))
        assertEquals("GET", log["api_method"].asString)
        // The query parameters arrive as a JSON string, and the status code as the string 500
        // rather than a number.
        assertEquals("""{"platform":"android"}""", log["api_param"].asString)
        assertEquals("500", log["error_code"].asString)
        assertTrue(log["error_response"].asString.contains("Service unavailable"))
        assertEquals(app.packageName, log["app_id"].asString)
        assertEquals("splash_screen", log["screen_name"].asString)
    }
}
