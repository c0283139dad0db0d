/*
 * Stand-in for Facebook's side of Facebook Login, at the two points where the Facebook SDK (16.3.0) reaches it:
 * - the login dialog (FacebookActivity, which LoginManager starts for a result): [signIn] answers the activity's pending
 *   FacebookActivity starts as the dialog does when the user accepts, with the SDK's login result holding an access
 *   token for the Facebook user the test gives and the permissions asked for; [cancel] answers as when the user backs out.
 * - the Graph API: a Robolectric shadow of GraphRequest.Companion.toHttpConnection, where every Graph request of the SDK
 *   gets its HTTP connection, handing back a connection answered in memory: "me" with the fields asked for of the user
 *   the token belongs to, every other request (the SDK's own settings, gatekeepers and event uploads) with a Graph
 *   error, so the SDK never reaches the internet; the SDK reads and checks the answer as it reads Facebook's.
 *   RobolectricTestBase applies it to every test.
 * It is not the real service.
 */
package com.evneren.perdana4d.backend

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@Implements(className = "com.facebook.GraphRequest\$Companion", isInAndroidSdk = false)
class StandInFacebook {

    /** The connection the SDK opens to graph.facebook.com for [requests]: one that the stand-in answers in memory. */
    @Implementation
    fun toHttpConnection(requests: GraphRequestBatch): HttpURLConnection = GraphConnection(requests.requests.map { answer(it) })

    /** A Facebook user: the id and profile fields that Graph's "me" returns. */
    data class User(val id: String, val name: String, val email: String? = null)

    companion object {
        /** Signed-in users by access token. */
        private val users = ConcurrentHashMap<String, User>()

        /** Answers the pending Facebook login dialogs that [activity] started: [user] accepts. Returns how many. */
        fun signIn(activity: Activity, user: User): Int = answerDialogs(activity) { request ->
            val token = AccessToken("fb-token-${UUID.randomUUID()}", request.applicationId, user.id, request.permissions,
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            users[token.token] = user
            Activity.RESULT_OK to LoginClient.Result.createTokenResult(request, token)
        }

        /** Answers the pending Facebook login dialogs that [activity] started: the user backs out. Returns how many. */
        fun cancel(activity: Activity): Int = answerDialogs(activity) { request ->
            Activity.RESULT_CANCELED to LoginClient.Result.createCancelResult(request, "User canceled log in.")
        }

        private fun answerDialogs(activity: Activity, outcome: (LoginClient.Request) -> Pair<Int, LoginClient.Result>): Int {
            val shadow = shadowOf(activity)
            var answered = 0
            while (true) {
                val started = shadow.nextStartedActivityForResult ?: return answered
                if (started.intent.component?.className != FacebookActivity::class.java.name) continue
                val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)
                    ?.apply { classLoader = LoginClient.Request::class.java.classLoader }
                    ?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST) ?: continue
                val (resultCode, result) = outcome(request)
                shadow.callOnActivityResult(started.requestCode, resultCode, Intent().putExtra(LoginFragment.RESULT_KEY, result))
                answered++
            }
        }

        /** The HTTP status and JSON body that the Graph API gives for [request]. */
        private fun answer(request: GraphRequest): Pair<Int, JSONObject> {
            if (request.graphPath != "me") return error(100, "GraphMethodException", "The Graph API stand-in answers only \"me\"")
            val token = request.accessToken?.token ?: request.parameters.getString("access_token")
            val user = token?.let(users::get) ?: return error(190, "OAuthException", "Invalid OAuth access token.")
            val values = mapOf("id" to user.id, "name" to user.name, "email" to user.email)
            val fields = request.parameters.getString("fields")?.split(',')?.map { it.trim() } ?: listOf("id", "name")
            val json = JSONObject()
            fields.forEach { field -> values[field]?.let { json.put(field, it) } }
            return 200 to json
        }

        private fun error(code: Int, type: String, message: String) =
            400 to JSONObject().put("error", JSONObject().put("message", message).put("type", type).put("code", code))
    }
}

/**
 * A Graph API exchange answered in memory: one request's status and body as they are, several as the Graph batch
 * answer (an array of code and body).
 */
private class GraphConnection(answers: List<Pair<Int, JSONObject>>) : HttpURLConnection(URL("https://graph.facebook.com/")) {
    private val single = answers.singleOrNull()
    private val body = single?.second?.toString()
        ?: JSONArray(answers.map { (code, json) -> JSONObject().put("code", code).put("body", json.toString()) }).toString()

    override fun getResponseCode() = single?.first ?: 200
    override fun getInputStream(): InputStream = body.byteInputStream()
    override fun getErrorStream(): InputStream = body.byteInputStream()
    override fun connect() {}
    override fun disconnect() {}
    override fun usingProxy() = false
}
