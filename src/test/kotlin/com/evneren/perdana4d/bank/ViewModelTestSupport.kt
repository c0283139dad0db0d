package com.evneren.perdana4d.bank

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/** Answers each endpoint (the path after /api/<version>/) with its JSON. */
fun routes(vararg answers: Pair<String, String>): Dispatcher = object : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
        val endpoint = request.requestUrl!!.pathSegments.drop(2).joinToString("/")
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(answers.toMap()[endpoint] ?: """{"code":404,"message":"no route $endpoint"}""")
    }
}

/** Runs what the view model posted to the main thread. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
