/*
 * Stand-in for the app's backend REST API (the server behind network.ApiClient and app.api.*): a plain in-memory server
 * on okhttp3 MockWebServer's Dispatcher, started by the tests and by the start command on 127.0.0.1. It answers the
 * endpoints that the joined jobs call, in the JSON shape the app parses, built from what the requests carry. It is not
 * the real service: one process, no persistence.
 */
package com.evneren.perdana4d.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

class StandInBackend : Dispatcher() {

    class Account(
        val id: Int,
        var name: String,
        var mobile: String,
        var password: String,
        var currency: String,
        var balance: Double = 0.0,
        var email: String? = null,
    )

    private val gson = Gson()
    val server = MockWebServer().also { it.dispatcher = this }
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    val accounts = mutableListOf<Account>()
    private val tokens = mutableMapOf<String, Account>()
    /** Wallet movements, newest last: user_id, type, transaction_type, amount, created_at. */
    val transactions: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    /** The version that `apk_version` reports as the newest one. */
    var latestVersion = "1.8.1"
    /** When set, every answer is this HTTP status (503 maintenance, 401 session expired) instead of its own. */
    var forcedHttpStatus: Int? = null

    fun start(port: Int = 0): StandInBackend = apply { server.start(java.net.InetAddress.getByName("127.0.0.1"), port) }
    fun stop() = server.shutdown()

    /** The domain value ("127.0.0.1:port/") that RemoteConfigModel.domain takes. */
    val domain: String get() = "${server.hostName}:${server.port}/"

    fun register(name: String, mobile: String, password: String, currency: String = "MYR", balance: Double = 0.0) =
        Account(accounts.size + 1, name, mobile, password, currency, balance).also { accounts += it }

    fun lastRequest(endpoint: String): RecordedRequest? = requests.lastOrNull { endpointOf(it) == endpoint }

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests += request
        val endpoint = endpointOf(request)
        val body = request.body.clone().readUtf8().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        val user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        forcedHttpStatus?.let { status ->
            return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(fail(status, "Service unavailable")))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer(endpoint, request, body, user)))
    }

    private fun endpointOf(request: RecordedRequest): String =
        request.requestUrl?.pathSegments?.dropWhile { it != "api" }?.drop(2)?.joinToString("/") ?: ""

    private fun ok(data: Any? = null, message: String = "Success") = mapOf("code" to SUCCESS, "message" to message, "data" to data)
    private fun fail(code: Int, message: String) = mapOf("code" to code, "message" to message)
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun answer(endpoint: String, request: RecordedRequest, body: JsonObject, user: Account?): Map<String, Any?> =
        when (endpoint) {
            "apk_version" -> ok(mapOf("latest_ver" to latestVersion, "force_update_ver" to "1.0.0",
                "latest_apk_link" to "http://${domain}files/app.apk", "extra_link" to "http://${domain}files/", "filename" to "app.apk"))
            "master-data" -> ok(mapOf(
                "currency_list" to listOf(mapOf("id" to "1", "name" to "Malaysia", "country" to "MY", "currency" to "MYR", "mobile_code" to "60")),
                "language" to listOf(mapOf("id" to "en", "name" to "English"), mapOf("id" to "ms", "name" to "Bahasa Melayu")),
                "regular_register" to true, "allow_google_login" to true, "allow_google_register" to true,
                "verify_otp" to listOf(mapOf("country_id" to "1", "verify_otp" to true))))
            "login" -> {
                val account = accounts.firstOrNull { it.mobile == body.str("mobile") }
                when {
                    account == null -> fail(UNKNOWN_USER, "This mobile number is not registered")
                    account.password != body.str("password") -> fail(WRONG_PASSWORD, "Wrong password")
                    else -> ok(session(account))
                }
            }
            "register-send-otp" -> ok(mapOf("verify_prefix" to "P4D"))
            "register" -> {
                val mobile = body.str("phone_number").orEmpty()
                when {
                    accounts.any { it.mobile == mobile } -> fail(VALIDATION, "This mobile number is already registered")
                    body.str("otp").isNullOrBlank() -> fail(VALIDATION, "OTP is required")
                    else -> ok(session(register(body.str("display_name").orEmpty(), mobile, body.str("password").orEmpty())))
                }
            }
            "logout" -> { tokens.values.removeAll { it == user }; ok() }
            "cms-data" -> ok(mapOf("about_us_url" to "http://${domain}pages/about", "is_affiliate" to true,
                "live_chat_url" to listOf(mapOf("key" to "whatsapp", "value" to "https://wa.me/60123456789", "is_active" to true)),
                "contact_us" to listOf(mapOf("key" to "email", "value" to "support@perdana4d.example", "is_active" to true),
                    mapOf("key" to "whatsapp", "value" to "https://wa.me/60123456789", "is_active" to true)),
                "privacy_url" to "http://${domain}pages/privacy", "terms_url" to "http://${domain}pages/terms",
                "scrolling_message" to "Welcome to Perdana4D! Draws every Wednesday, Saturday and Sunday."))
            "transfer-wallet" -> user?.let { ok(mapOf("balance" to it.balance, "currency" to it.currency,
                "last_transactions" to transactions.filter { t -> t["user_id"] == it.id }.takeLast(5).reversed())) }
                ?: fail(NOT_LOGGED_IN, "Please log in")
            "home" -> ok(mapOf("banners" to listOf("http://${domain}img/banner1.png"), "credit_transfer_toggle" to true,
                "announcements" to listOf(mapOf("type" to "text", "content" to "Draw results are out at 7pm.", "image" to null, "video" to null))))
            "drawer-nav-data", "partnership-data" -> ok(mapOf(
                "drawer_nav_list" to mapOf("products" to listOf(mapOf("product" to "4D", "url" to "http://${domain}games/4d", "demo_url" to "http://${domain}games/4d-demo")),
                    "others" to listOf(mapOf("key" to "result", "url" to "http://${domain}pages/result"), mapOf("key" to "live_result", "url" to "http://${domain}pages/live"))),
                "partnerships" to listOf(mapOf("name" to "Partner One", "image" to "http://${domain}img/p1.png", "url" to "http://${domain}partners/1"))))
            "get-lottery-result" -> ok(mapOf("lottery_data" to listOf(mapOf("name" to "Magnum 4D", "img_url" to "http://${domain}img/m.png",
                "date" to "2026-12-13", "number1" to "1234", "number2" to "5678", "number3" to "9012",
                "participation_prize" to listOf("1111", "2222"), "consolidation_prize" to listOf("3333", "4444")))))
            else -> fail(NOT_FOUND, "Unknown endpoint $endpoint")
        }

    private fun session(account: Account): Map<String, Any?> {
        val token = "token-${account.id}-${tokens.size + 1}"
        tokens[token] = account
        return mapOf("user_id" to account.id, "username" to account.name, "access_token" to token,
            "currency" to account.currency, "balance" to account.balance, "select_package_flag" to false)
    }

    companion object {
        const val SUCCESS = 1000
        const val UNKNOWN_USER = 1001
        const val WRONG_PASSWORD = 1002
        const val VALIDATION = 1003
        const val NOT_LOGGED_IN = 1004
        const val NOT_FOUND = 1404
    }
}
