/*
 * Stand-in for the Branch.io API behind io.branch.referral.Branch, at the point where the SDK talks to it (its
 * BranchRemoteInterface): the session requests (v1/install, v1/open, ...) go to the stand-in backend's `branch/` path
 * over plain HTTP instead of Branch's servers; the backend answers with StandInBackend.branchLinkData.
 */
package com.evneren.perdana4d.backend

import io.branch.referral.network.BranchRemoteInterface
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BranchStandIn(private val backend: StandInBackend) : BranchRemoteInterface() {
    private val client = OkHttpClient()

    override fun doRestfulGet(url: String): BranchResponse = call(url, null)

    override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse = call(url, payload)

    private fun call(url: String, payload: JSONObject?): BranchResponse {
        val request = Request.Builder().url("http://${backend.domain}branch" + url.toHttpUrl().encodedPath)
        payload?.let { request.post(it.toString().toRequestBody("application/json".toMediaType())) }
        return client.newCall(request.build()).execute().use { BranchResponse(it.body?.string(), it.code) }
    }
}
