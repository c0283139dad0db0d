/*
 * Checks the path and headers that ApiClient puts on a request by pointing its remote config at a
 * local MockWebServer and reading back what that server received. setUp starts the server before
 * it builds the config, because the config string needs the server's port. Each callHome enqueues
 * one canned reply and makes one blocking call, so each takeRequest in the test pairs with one
 * call, in order.
 */
package com.evneren.perdana4d.network

import app.api.HomeApi
import app.core.AppPreferences
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.evneren.perdana4d.server.response.UserCover
import com.google.gson.Gson
import network.ApiClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class ApiClientTest : RobolectricTestBase() {

    private val server = MockWebServer()
    private lateinit var preferences: AppPreferences

    @Before
    fun setUp() {
        server.start()
        // Taken from Koin, so the test edits the same preferences instance that the client reads.
        preferences = org.koin.core.context.GlobalContext.get().get()
        // The config gives the protocol, the host with the server's port, and the API version. The
        // test then expects the home call at /api/v2/home, so a change to api_version must also
        // change the asserted path.
        val config = """{"protocols":{"normal":"http://"},"domain":{"normal":"127.0.0.1:${server.port}/"},"api_version":{"normal":"v2"}}"""
        ApiClient.applyRemoteConfig(Gson().fromJson(config, RemoteConfigModel::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun callHome() {
        // The reply has to be queued before the call. blockingFirst waits for it, so the request
        // is already recorded when takeRequest runs.
        server.enqueue(MockResponse().setBody("""{"code":1000,"message":"ok"}"""))
        ApiClient.createService(HomeApi::class.java, "test").getHome().blockingFirst()
    }

    /**
     * ApiClient is an object that keeps the AppPreferences it first injects, so one test covers
     * both the signed-out and the signed-in request.
     */
    @Test
    fun sendsTheTokenOnlyOnceOneIsStored() {
        preferences.language = "ms"
        callHome()

        val signedOut = server.takeRequest()
        assertEquals("/api/v2/home", signedOut.path)
        assertEquals("ms", signedOut.getHeader("lang"))
        // This test never sets a currency before the first call, so MYR is whatever the
        // preferences hold when no currency has been set.
        assertEquals("MYR", signedOut.getHeader("cur"))
        assertNull(signedOut.getHeader("Authorization"))

        // The token and the currency are changed between the two calls. The second request must
        // reflect both, so the headers come from the current preferences and not from values taken
        // at the first call.
        preferences.userInfo = UserCover(accessToken = "abc123")
        preferences.currency = "IDR"
        callHome()

        val signedIn = server.takeRequest()
        assertEquals("Bearer abc123", signedIn.getHeader("Authorization"))
        assertEquals("IDR", signedIn.getHeader("cur"))
    }
}
