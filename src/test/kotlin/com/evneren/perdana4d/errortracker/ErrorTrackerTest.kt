/*
 * Tests the error tracker's stored queue and its upload against a MockWebServer bound to loopback
 * on a free port. StorageManager is checked on its own for order and removal. ErrorManager is
 * checked end to end: logging one error must send one POST carrying the credential and the error
 * fields. Once the server answers code 1000, the stored queue must be empty. config() reads the
 * running server's URL, so it can only be called after setUp has started the server.
 */
package com.evneren.perdana4d.errortracker

import org.robolectric.RuntimeEnvironment
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.ErrorManager
import com.evneren.errortracker.ErrorModel
import com.evneren.errortracker.StorageManager
import com.evneren.errortracker.TrackerConfig
import com.evneren.perdana4d.RobolectricTestBase
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetAddress
import java.util.concurrent.TimeUnit

class ErrorTrackerTest : RobolectricTestBase() {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, and
     * tearDown shuts it down.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * trimEnd removes the trailing slash, so the path the server receives is /tracker/log.php, as
     * asserted below.
     */
    private fun config() = TrackerConfig(
        packageId = "com.evneren.perdana4d",
        appVersion = "1.8.1",
        apiEndpoint = server.url("/tracker").toString().trimEnd('/'),
        credential = "c2VjcmV0",
        showLog = false
    )

    @Test
    fun storageKeepsTheQueueInOrderAndRemovesOneLog() {
        StorageManager.init(RuntimeEnvironment.getApplication(), config())
        val first = ErrorLog(apiUrl = "a", errorCode = "500")
        val second = ErrorLog(apiUrl = "b", errorCode = "422")

        StorageManager.saveErrorLog(first)
        StorageManager.saveErrorLog(second)
        StorageManager.removeErrorLog(first)

        // Saving first and second, then removing first, must leave exactly second. The comparison
        // uses ErrorLog equality, field by field.
        assertEquals(listOf(second), StorageManager.loadErrorLogs())
    }

    @Test
    fun loggedErrorIsPostedAndThenDroppedFromTheQueue() {
        server.enqueue(MockResponse().setBody("""{"code":1000,"message":"ok"}"""))
        ErrorManager.init(RuntimeEnvironment.getApplication(), config())

        ErrorManager.logError(ErrorModel("https://x/home", "GET", "{}", "500", "boom", "", "HomeActivity"))

        // takeRequest returns null if no request arrives within five seconds, and the !! turns
        // that into a failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/tracker/log.php", request.path)
        // The credential string is sent unchanged after the Basic prefix.
        assertEquals("Basic c2VjcmV0", request.getHeader("Authorization"))
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("boom", body["error_message"].asString)
        assertEquals("com.evneren.perdana4d", body["app_id"].asString)
        // The queue is cleared after the response arrives, so the check polls until loadErrorLogs
        // is empty.
        assertTrue(idleMainUntil { StorageManager.loadErrorLogs().isEmpty() })
    }
}
