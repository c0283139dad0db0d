package com.evneren.perdana4d.api

import app.api.AccountApi
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.common.model.NumAdapter
import com.evneren.perdana4d.server.body.LoginParams
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

class AccountApiTest : RobolectricTestBase() {

    private val server = MockWebServer()
    private lateinit var api: AccountApi

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val gson = GsonBuilder().registerTypeAdapter(Num::class.java, NumAdapter()).create()
        api = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(AccountApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun loginPostsTheParamsAndParsesTheUser() {
        server.enqueue(MockResponse().setBody(
            """{"code":1000,"message":"ok","data":{"user_id":7,"username":"amy","access_token":"t-1","currency":"MYR","balance":"12.5"}}"""
        ))

        val reply = api.login(LoginParams(mobile = "60123", password = "secret", cur = "MYR")).blockingFirst()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/login", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("60123", body["mobile"].asString)
        assertEquals("secret", body["password"].asString)
        assertEquals("MYR", body["cur"].asString)
        assertEquals(1000, reply.code)
        assertEquals("t-1", reply.data?.accessToken)
        assertEquals(12.5, reply.data?.balance?.toDouble())
    }

    @Test
    fun getVersionSendsTheDefaultPlatformAndToleratesAMissingData() {
        server.enqueue(MockResponse().setBody("""{"code":1001,"message":"no version"}"""))

        val reply = api.getVersion().blockingFirst()

        assertEquals("/api/apk_version?platform=android", server.takeRequest().path)
        assertEquals(1001, reply.code)
        assertEquals("no version", reply.message)
        assertNull(reply.data)
    }
}
