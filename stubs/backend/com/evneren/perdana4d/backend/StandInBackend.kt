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
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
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
    ) {
        /** The dial code of [mobile], kept apart from it as register sends them (phone_code, phone_number). */
        var mobileCode = "60"
        var dob: String? = null
        var gender: String? = null
        var fcmToken: String? = null
        var socialId: String? = null
        var socialPlatform: String? = null
        var rankId: Int? = null
        var referrerId: Int? = null
        /** The name its referrer gave it through referral-custom-name; the referred-users list shows it. */
        var referralName: String? = null
        /** Withdrawal bank accounts, in the UserBank shape: id, bank_name, bank_acc_no, bank_holder_name, image. */
        val banks: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

        /** Whether [number] is this account's mobile, as typed ("177013") or joined with its dial code ("60177013"). */
        fun matches(number: String?) = mobile.isNotEmpty() && (number == mobile || number == mobileCode + mobile)
    }

    /** Thrown inside [answer] to reply with an error map instead of going on. */
    private class Refusal(val answer: Map<String, Any?>) : RuntimeException()

    private val gson = Gson()
    val server = MockWebServer().also { it.dispatcher = this }
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    val accounts = mutableListOf<Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val quickLoginKeys = mutableMapOf<String, Account>()
    /**
     * Wallet movements and bet orders, oldest first, in the HistoryData shape: user_id, view (the history type), type,
     * transaction_type, amount, status, status_type, created_at, timestamp, ... (orders add order_id, bet_amount, round_data).
     */
    val transactions: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()
    private var sequence = 0

    /** The version that `apk_version` reports as the newest one. */
    var latestVersion = "1.8.1"
    /** The version that `apk_version` reports as `force_update_ver`: an app older than it must update. */
    var forceUpdateVersion = "1.0.0"
    /** The file served under `files/` (the update download). */
    val apkBytes = ByteArray(4096) { (it % 251).toByte() }
    /** The link data that a Branch session (v1/install, v1/open under `branch/`, see BranchStandIn) hands back. */
    var branchLinkData: Map<String, Any?> = emptyMap()
    /** When set, every answer is this HTTP status (503 maintenance, 401 session expired) instead of its own. */
    var forcedHttpStatus: Int? = null
    /** The `credit_transfer_toggle` that `home` reports: whether the wallet offers Transfer. */
    var creditTransferToggle = true

    // The home tab's data (job 4 to 9), in the shapes the app parses; the links point at this server's own pages
    // (built on first use, once the server has its port). Tests read them, or change them where they need other data.
    /** drawer-nav-data's products (EventProduct: product, url, demo_url); the product names are app.types.ProductType's. */
    val products: MutableList<Map<String, Any?>> by lazy { CopyOnWriteArrayList(listOf(
        mapOf("product" to "4D", "url" to "http://${domain}games/4d", "demo_url" to "http://${domain}games/4d-demo"),
        mapOf("product" to "lucky_number", "url" to "http://${domain}games/lucky-number"),
        mapOf("product" to "number_prediction", "url" to "http://${domain}pages/number-prediction"),
        mapOf("product" to "partnership", "url" to "http://${domain}pages/partners"),
        mapOf("product" to "perdana_lottery", "url" to "http://${domain}games/perdana-lottery"))) }
    /** drawer-nav-data's `others` (key, url), the keys being app.types.PromoType's. */
    val otherUrls: MutableList<Map<String, Any?>> by lazy { CopyOnWriteArrayList(
        listOf("result", "live_result", "dream_library", "daily_checkin").map { mapOf("key" to it, "url" to "http://${domain}pages/${it.replace('_', '-')}") }) }
    /** partnership-data's partner games (name, image, url). */
    val partnerships: MutableList<Map<String, Any?>> by lazy { CopyOnWriteArrayList((1..2).map {
        mapOf("name" to "Partner $it", "image" to img("partner-$it.png"), "url" to "http://${domain}partners/$it") }) }
    /** cms-data's contact_us (key, value, is_active), the keys being app.constant.ContactKey's. */
    val contacts: MutableList<Map<String, Any?>> = CopyOnWriteArrayList(listOf(
        mapOf("key" to "email", "value" to "support@perdana4d.example", "is_active" to true),
        mapOf("key" to "whatsapp", "value" to "https://wa.me/60123456789", "is_active" to true)))
    /** home's announcements, one of each type app.model.AnnouncementType knows: content (HTML), image, video (a YouTube id). */
    val announcements: MutableList<Map<String, Any?>> by lazy { CopyOnWriteArrayList(listOf(
        mapOf("type" to "content", "content" to "<p>Draw results are out at 7pm.</p>"),
        mapOf("type" to "image", "image" to mapOf("mobile" to img("announcement.png"))),
        mapOf("type" to "video", "video" to "dQw4w9WgXcQ"))) }
    /** get-lottery-result's draws (LotteryData), one a provider; hot numbers are drawn from them and from the bets. */
    val lotteryResults: MutableList<Map<String, Any?>> by lazy { CopyOnWriteArrayList(PROVIDERS.mapIndexed { i, (_, key, name) ->
        val n = { k: Int -> "%04d".format((1234 + 1111 * i + 2468 * k) % 10000) }
        mapOf("name" to name, "img_url" to img("provider-$key.png"), "date" to lastDrawDate().toString(), "number1" to n(0), "number2" to n(1),
            "number3" to n(2), "participation_prize" to listOf(n(3), n(4)), "consolidation_prize" to listOf(n(5), n(6)))
    }) }

    fun start(port: Int = 0): StandInBackend = apply { server.start(java.net.InetAddress.getByName("127.0.0.1"), port) }
    // A connection the app still holds open can keep the queue from closing in time: the server is per test, so that is not a failure.
    fun stop() { runCatching { server.shutdown() } }

    /** The domain value ("127.0.0.1:port/") that RemoteConfigModel.domain takes. */
    val domain: String get() = "${server.hostName}:${server.port}/"

    fun register(name: String, mobile: String, password: String, currency: String = "MYR", balance: Double = 0.0,
                 referrer: Account? = null) =
        Account(accounts.size + 1, name, mobile, password, currency, balance).also { it.referrerId = referrer?.id; accounts += it }

    fun lastRequest(endpoint: String): RecordedRequest? = requests.lastOrNull { endpointOf(it) == endpoint }

    /** A fresh access token for [account], as login hands out (for tests that call endpoints directly). */
    fun tokenFor(account: Account): String = session(account)["access_token"] as String

    /** A key that quick-login accepts as its `data` for [account]. */
    fun quickLoginKey(account: Account): String = "QL-${account.id}-${++sequence}".also { quickLoginKeys[it] = account }

    /** The bet orders of [account], oldest first. */
    fun ordersOf(account: Account): List<Map<String, Any?>> = transactions.filter { it["user_id"] == account.id && it["view"] == "order" }

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests += request
        val path = request.requestUrl?.encodedPath.orEmpty()
        // The error tracker's endpoint (remote config `error_log`) and the APK that `apk_version` links to
        if (path.endsWith("/log.php")) return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(ok()))
        if (path.startsWith("/files/")) return MockResponse().setBody(okio.Buffer().write(apkBytes))
        if (path.startsWith("/pages/")) return MockResponse().setHeader("Content-Type", "text/html").setBody(page(path.removePrefix("/pages/")))
        // Every path under `branch/` gets this same answer, whether the SDK sent an install, an
        // open or any other request. The session id is fixed, and `+clicked_branch_link` in the
        // data is always true. Branch's API gives each session its own ids and sets
        // `+clicked_branch_link` to false when no link opened the app. So in this stub, even a
        // session with an empty branchLinkData reads as a link click.
        if (path.startsWith("/branch/")) return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf(
            "session_id" to "1", "randomized_bundle_token" to "2", "randomized_device_token" to "3", "link" to "https://standin.app.link",
            "data" to gson.toJson(mapOf("+clicked_branch_link" to true) + branchLinkData))))
        val endpoint = endpointOf(request)
        val body = request.body.clone().readUtf8().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        val user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        forcedHttpStatus?.let { status ->
            return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(fail(status, "Service unavailable")))
        }
        val answer = try { answer(endpoint, request, body, user) } catch (refusal: Refusal) { refusal.answer }
        // An answer with field errors goes out as HTTP 422, the status whose body the app's ErrorHandler parses into ErrorData.
        return MockResponse().setResponseCode(if ("error" in answer) 422 else 200)
            .setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
    }

    private fun endpointOf(request: RecordedRequest): String =
        request.requestUrl?.pathSegments?.dropWhile { it != "api" }?.drop(2)?.joinToString("/") ?: ""

    private fun ok(data: Any? = null, message: String = "Success") = mapOf("code" to SUCCESS, "message" to message, "data" to data)
    /** An error answer; [field] also names the ErrorData list (general, amount, mobile, ...) that carries the message. */
    private fun fail(code: Int, message: String, field: String? = null): Map<String, Any?> =
        mapOf("code" to code, "message" to message) + (field?.let { mapOf("error" to mapOf(it to listOf(message))) } ?: emptyMap())
    private fun refuse(code: Int, message: String, field: String? = null): Nothing = throw Refusal(fail(code, message, field))
    private fun Account?.required(): Account = this ?: refuse(NOT_LOGGED_IN, "Please log in")
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.amount(): Double =
        str("amount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: refuse(VALIDATION, "Please enter a valid amount", "amount")
    private fun RecordedRequest.query(name: String): String? = requestUrl?.queryParameter(name)?.takeIf { it.isNotBlank() }
    private fun img(name: String) = "http://${domain}img/$name"
    private fun round2(value: Double) = Math.round(value * 100) / 100.0
    private fun epoch(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toEpochSecond()

    @Synchronized
    private fun answer(endpoint: String, request: RecordedRequest, body: JsonObject, user: Account?): Map<String, Any?> =
        when (endpoint) {
            "apk_version" -> ok(mapOf("latest_ver" to latestVersion, "force_update_ver" to forceUpdateVersion,
                "latest_apk_link" to "http://${domain}files/app.apk", "extra_link" to "http://${domain}files/", "filename" to "app.apk"))
            "master-data" -> ok(mapOf(
                "currency_list" to listOf(mapOf("id" to "1", "name" to "Malaysia", "country" to "MY", "currency" to "MYR", "mobile_code" to "60")),
                "language" to listOf(mapOf("id" to "en", "name" to "English"), mapOf("id" to "ms", "name" to "Bahasa Melayu")),
                "regular_register" to true, "allow_google_login" to true, "allow_google_register" to true,
                "verify_otp" to listOf(mapOf("country_id" to "1", "verify_otp" to true))))
            "login" -> {
                val account = accounts.firstOrNull { it.matches(body.str("mobile")) }
                when {
                    account == null -> fail(UNKNOWN_USER, "This mobile number is not registered")
                    account.password != body.str("password") -> fail(WRONG_PASSWORD, "Wrong password")
                    else -> ok(session(account))
                }
            }
            "register-send-otp" -> ok(mapOf("verify_prefix" to "P4D"))
            "register" -> {
                val mobile = body.str("phone_number").orEmpty()
                val code = body.str("phone_code") ?: "60"
                when {
                    accounts.any { it.matches(mobile) || it.matches(code + mobile) } -> fail(VALIDATION, "This mobile number is already registered")
                    body.str("otp").isNullOrBlank() -> fail(VALIDATION, "OTP is required")
                    else -> ok(session(register(body.str("display_name").orEmpty(), mobile, body.str("password").orEmpty()).also { it.mobileCode = code }))
                }
            }
            "logout" -> { tokens.values.removeAll { it == user }; ok() }
            "cms-data" -> ok(mapOf("about_us_url" to "http://${domain}pages/about", "is_affiliate" to true,
                "live_chat_url" to listOf(mapOf("key" to "whatsapp", "value" to "https://wa.me/60123456789", "is_active" to true)),
                "contact_us" to contacts,
                "privacy_url" to "http://${domain}pages/privacy", "terms_url" to "http://${domain}pages/terms",
                "scrolling_message" to "Welcome! Draws every Wednesday, Saturday and Sunday."))
            "transfer-wallet" -> ok(walletCover(user.required()))
            "home" -> ok(mapOf("banners" to listOf("http://${domain}img/banner1.png"), "credit_transfer_toggle" to creditTransferToggle,
                "announcements" to announcements))
            "drawer-nav-data", "partnership-data" -> ok(mapOf(
                "drawer_nav_list" to mapOf("products" to products, "others" to otherUrls), "partnerships" to partnerships))
            "get-lottery-result" -> ok(mapOf("lottery_data" to lotteryResults))
            else -> accountAnswer(endpoint, request, body, user) ?: walletAnswer(endpoint, request, body, user)
                ?: betAnswer(endpoint, body, user) ?: contentAnswer(endpoint, request, body, user)
                ?: fail(NOT_FOUND, "Unknown endpoint $endpoint")
        }

    private fun session(account: Account): Map<String, Any?> {
        val token = "token-${account.id}-${tokens.size + 1}"
        tokens[token] = account
        return mapOf("user_id" to account.id, "username" to account.name, "access_token" to token,
            "currency" to account.currency, "balance" to account.balance, "select_package_flag" to false)
    }

    // ---- Accounts: profile, password, social sign-up, quick login, FCM token ----

    private fun accountAnswer(endpoint: String, request: RecordedRequest, body: JsonObject, user: Account?): Map<String, Any?>? =
        when (endpoint) {
            "my-profile" -> if (request.method == "POST") updateProfile(user.required(), body) else ok(profile(user.required()))
            "change-password" -> {
                val account = user.required()
                val new = body.str("new_password").orEmpty()
                when {
                    account.password != body.str("current_password") ->
                        fail(WRONG_PASSWORD, "The current password is wrong", "current_password")
                    new.length < 6 -> fail(VALIDATION, "The new password needs at least 6 characters", "password")
                    new != body.str("new_password_confirmation") -> fail(VALIDATION, "The passwords do not match", "confirm_password")
                    else -> { account.password = new; ok(message = "Password changed") }
                }
            }
            "forgot-password" -> {
                val mobile = body.str("mobile_number").orEmpty()
                if (accounts.any { it.matches(mobile) }) ok(message = "A new password has been sent to $mobile")
                else fail(UNKNOWN_USER, "This mobile number is not registered", "general")
            }
            "register-social" -> {
                val socialId = body.str("id") ?: refuse(VALIDATION, "The social account id is missing", "general")
                val account = accounts.firstOrNull { it.socialId == socialId }
                    ?: register(body.str("name") ?: "Player", "", java.util.UUID.randomUUID().toString()).also {
                        it.socialId = socialId; it.email = body.str("email"); it.socialPlatform = body.str("platform") ?: "google"
                    }
                body.str("fcm_token")?.let { account.fcmToken = it }
                ok(session(account))
            }
            "quick-login" -> quickLoginKeys[body.str("data").orEmpty()]?.let { account ->
                body.str("fcm_token")?.let { account.fcmToken = it }
                ok(session(account))
            } ?: fail(WRONG_PASSWORD, "This quick login key is not valid")
            "update-fcm" -> {
                val account = user.required()
                account.fcmToken = body.str("fcm_token")?.takeIf { it.isNotBlank() } ?: refuse(VALIDATION, "The FCM token is missing")
                ok()
            }
            else -> null
        }

    private fun profile(account: Account) = mapOf(
        "user" to mapOf("username" to account.name, "name" to account.name, "email" to account.email, "mobile" to account.mobile,
            "mobile_code" to account.mobileCode, "dob" to account.dob, "gender" to account.gender, "currency" to account.currency,
            "flag" to img("flag-my.png"), "package_name" to RANKS.firstOrNull { it.id == account.rankId }?.key),
        "user_banks" to account.banks, "verify_message" to null, "verify_mobile" to account.mobile.isNotEmpty(),
        "social" to account.socialPlatform, "max_bank_limit" to MAX_BANKS)

    private fun updateProfile(account: Account, body: JsonObject): Map<String, Any?> {
        val (name, mobile, email, dob) = listOf("name", "mobile", "email", "dob").map { body.str(it) }
        if (name != null && name.isBlank()) refuse(VALIDATION, "Please enter your name", "name")
        if (mobile != null && accounts.any { it !== account && it.matches(mobile) }) refuse(VALIDATION, "This mobile number is already registered", "mobile")
        if (!email.isNullOrEmpty() && !email.contains("@")) refuse(VALIDATION, "Please enter a valid email", "email")
        if (!dob.isNullOrEmpty() && runCatching { LocalDate.parse(dob) }.isFailure) refuse(VALIDATION, "The date of birth must be yyyy-MM-dd", "dob")
        name?.let { account.name = it }
        // The screen sends the number joined with its dial code: the number is kept without it.
        mobile?.takeIf { it.isNotBlank() && !account.matches(it) }?.let { account.mobile = it.removePrefix(account.mobileCode) }
        email?.let { account.email = it }
        dob?.let { account.dob = it }
        body.str("gender")?.let { account.gender = it }
        return ok(message = "Profile updated")
    }

    // ---- Wallet: deposits, withdrawals, banks, transfers, history ----

    private fun walletAnswer(endpoint: String, request: RecordedRequest, body: JsonObject, user: Account?): Map<String, Any?>? =
        when (endpoint) {
            "deposit-master-data" -> ok(mapOf("banks" to DEPOSIT_BANKS.map { (id, name, accNo) ->
                    mapOf("id" to id, "name" to name, "path" to img("bank-$id.png"), "bank_acc_no" to accNo,
                        "bank_holder_name" to "Perdana4D Stand-in", "min_amount" to DEPOSIT_MIN, "max_amount" to DEPOSIT_MAX) },
                "payment_gateway_list" to listOf(mapOf("id" to 1, "gateway_code" to GATEWAY, "name" to "Online Banking", "type" to "online",
                    "api_provider" to "stand-in", "currencies" to "MYR", "inactive_currencies" to "", "status" to "active",
                    "image" to img("gateway.png"), "icon_image" to img("gateway-icon.png"), "min_amount" to DEPOSIT_MIN,
                    "max_amount" to DEPOSIT_MAX, "supported_bank" to DEPOSIT_BANKS.map { it.second }, "extra_option" to null,
                    "extra_info" to "", "last_modified_by" to 1, "created_at" to "2026-01-01 00:00:00", "updated_at" to "2026-01-01 00:00:00")),
                "filter_min_max" to mapOf("bank_min_max" to mapOf("min" to DEPOSIT_MIN, "max" to DEPOSIT_MAX),
                    "payment_gateway_min_max" to mapOf("min" to DEPOSIT_MIN, "max" to DEPOSIT_MAX)),
                "allow_bank_transfer" to true, "allow_payment_gateway" to true))
            "add-deposit" -> {
                val account = user.required()
                val bank = DEPOSIT_BANKS.firstOrNull { it.first == body.str("bank_id") } ?: refuse(VALIDATION, "Please choose a bank", "bank_name")
                val amount = depositAmount(body)
                account.balance = round2(account.balance + amount)
                record(account, "deposit", "deposit", amount, credit = true).apply {
                    put("bank_name", bank.second); put("receipt", body.str("receipt")); put("promotion_name", null)
                }
                ok(message = "Deposit of ${"%.2f".format(amount)} received")
            }
            "add-payment-gateway-deposit" -> {
                val account = user.required()
                if (body.str("payment_gateway_code") != GATEWAY) refuse(VALIDATION, "Please choose a payment gateway", "general")
                val amount = depositAmount(body)
                val entry = record(account, "deposit", "deposit", amount, credit = true, status = "pending")
                ok(mapOf("payment_gateway_redirect_link" to
                    "http://127.0.0.1:${server.port}/pay/$GATEWAY?ref=${entry["id_label"]}&amount=${"%.2f".format(amount)}"))
            }
            "withdrawal" -> if (request.method == "POST") withdraw(user.required(), body) else user.required().let { account ->
                ok(mapOf("balance" to account.balance, "banks" to account.banks,
                    "bank_options" to BANK_OPTIONS.map { mapOf("id" to it.first, "name" to it.second) }, "rate_amount" to 1,
                    "bank_holder" to account.name, "max_bank_limit" to MAX_BANKS,
                    "withdrawal_placeholder" to "Min ${account.currency} %.2f, max %.2f".format(WITHDRAW_MIN, WITHDRAW_MAX)))
            }
            "add-bank" -> {
                val account = user.required()
                val option = BANK_OPTIONS.firstOrNull { it.first == body.str("bank_name") || it.second == body.str("bank_name") }
                    ?: refuse(VALIDATION, "Please choose a bank", "bank_name")
                val holder = body.str("bank_holder_name")?.takeIf { it.isNotBlank() } ?: refuse(VALIDATION, "Please enter the holder name", "bank_holder_name")
                val accNo = body.str("bank_acc_no")?.takeIf { it.isNotBlank() && it.all(Char::isDigit) }
                    ?: refuse(VALIDATION, "Please enter a valid account number", "bank_acc_no")
                when {
                    account.banks.size >= MAX_BANKS -> fail(VALIDATION, "You can add at most $MAX_BANKS bank accounts", "general")
                    account.banks.any { it["bank_acc_no"] == accNo } -> fail(VALIDATION, "This bank account is already added", "bank_acc_no")
                    else -> {
                        account.banks += mapOf("id" to "${++sequence}", "bank_name" to option.second, "bank_acc_no" to accNo,
                            "bank_holder_name" to holder, "image" to img("bank-${option.first}.png"))
                        ok(mapOf("bank_name" to option.second, "bank_holder_name" to holder, "bank_acc_no" to accNo), "Bank account added")
                    }
                }
            }
            "remove-bank" -> {
                val account = user.required()
                if (account.banks.removeIf { it["id"] == body.str("bank_id") }) ok(message = "Bank account removed")
                else fail(VALIDATION, "This bank account is not yours", "general")
            }
            "transfer-user-wallet" -> transfer(user.required(), body)
            "history-master-data" -> ok(HISTORY_VIEWS.map { (id, name) -> mapOf("id" to id, "name" to name) })
            "history" -> {
                val account = user.required()
                val (view, from, to) = Triple(request.query("view") ?: "wallet", request.query("fdate"), request.query("tdate"))
                val rows = transactions.filter { t ->
                    t["user_id"] == account.id && (view == "wallet" || t["view"] == view) &&
                        (from == null || (t["date"] as String) >= from) && (to == null || (t["date"] as String) <= to)
                }.reversed()
                val page = paged(rows, request, "history")
                ok(mapOf("view" to view, "history" to mapOf("data" to page["data"], "last_page" to page["last_page"])))
            }
            else -> null
        }

    private fun depositAmount(body: JsonObject): Double = body.amount().also {
        if (it < DEPOSIT_MIN || it > DEPOSIT_MAX) refuse(VALIDATION, "The amount must be between %.2f and %.2f".format(DEPOSIT_MIN, DEPOSIT_MAX), "amount")
    }

    private fun withdraw(account: Account, body: JsonObject): Map<String, Any?> {
        val bank = account.banks.firstOrNull { it["id"] == body.str("user_bank_id") } ?: refuse(VALIDATION, "Please choose a bank account", "bank_name")
        val amount = body.amount()
        if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX)
            refuse(VALIDATION, "The amount must be between %.2f and %.2f".format(WITHDRAW_MIN, WITHDRAW_MAX), "amount")
        if (amount > account.balance) refuse(INSUFFICIENT_BALANCE, "Insufficient balance", "amount")
        account.balance = round2(account.balance - amount)
        record(account, "withdraw", "withdrawal", amount, credit = false, status = "pending").apply {
            put("bank_name", bank["bank_name"]); put("bank_acc_no", bank["bank_acc_no"]); put("bank_holder_name", bank["bank_holder_name"])
        }
        return ok(walletCover(account), "Withdrawal submitted")
    }

    private fun transfer(account: Account, body: JsonObject): Map<String, Any?> {
        val mobile = body.str("target_mobile")?.takeIf { it.isNotBlank() }
        val targetId = body.str("target_id")?.takeIf { it.isNotBlank() }
        val target = accounts.firstOrNull { (mobile != null && it.matches(mobile)) || (mobile == null && targetId != null && "${it.id}" == targetId) }
            ?: refuse(UNKNOWN_USER, "The receiving user is not registered", "mobile")
        if (target === account) refuse(VALIDATION, "You cannot transfer to yourself", "mobile")
        val amount = body.amount()
        if (amount > account.balance) refuse(INSUFFICIENT_BALANCE, "Insufficient balance", "amount")
        account.balance = round2(account.balance - amount)
        target.balance = round2(target.balance + amount)
        record(account, "user_transfer", "Transfer Out", amount, credit = false)["target_number"] = target.mobile.ifEmpty { "${target.id}" }
        record(target, "user_transfer", "Transfer In", amount, credit = true)["target_number"] = account.mobile.ifEmpty { "${account.id}" }
        return ok(message = "Transferred ${"%.2f".format(amount)} to ${target.name}")
    }

    private fun walletCover(account: Account) = mapOf("balance" to account.balance, "currency" to account.currency,
        "last_transactions" to transactions.filter { it["user_id"] == account.id }.takeLast(5).reversed())

    /** Adds a movement of [account] to [transactions]; the caller changes the balance. */
    private fun record(account: Account, view: String, type: String, amount: Double, credit: Boolean, status: String = "approved"): MutableMap<String, Any?> {
        val now = LocalDateTime.now()
        val id = ++sequence
        return mutableMapOf<String, Any?>("id" to "$id", "id_label" to "${100000 + id}", "user_id" to account.id, "view" to view,
            "type" to type, "transaction_type" to if (credit) "credit" else "debit", "amount" to round2(amount),
            "amount_double" to round2(amount), "status" to status, "status_type" to if (credit) 1 else 0, "currency" to account.currency,
            "created_at" to now.format(DATE_TIME), "timestamp" to epoch(now), "created_timestamp" to epoch(now),
            "date" to now.toLocalDate().toString()).also { transactions += it }
    }

    /** One page of [rows] by the page / item_per_page queries, in the paginator shape CommissionRecords reads. */
    private fun paged(rows: List<Any?>, request: RecordedRequest, path: String): Map<String, Any?> {
        val perPage = request.query("item_per_page")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val lastPage = maxOf(1, (rows.size + perPage - 1) / perPage)
        val page = request.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val data = rows.drop((page - 1) * perPage).take(perPage)
        val url = "http://${domain}api/v1/$path"
        return mapOf("current_page" to page, "data" to data, "first_page_url" to "$url?page=1", "last_page" to lastPage,
            "last_page_url" to "$url?page=$lastPage", "path" to url, "per_page" to perPage, "total" to rows.size,
            "from" to if (data.isEmpty()) null else (page - 1) * perPage + 1, "to" to if (data.isEmpty()) null else (page - 1) * perPage + data.size,
            "prev_page_url" to if (page > 1) "$url?page=${page - 1}" else null,
            "links" to (1..lastPage).map { mapOf("url" to "$url?page=$it", "label" to "$it", "active" to (it == page)) })
    }

    // ---- Bets: master data, pools, order text, placing, rebuy, cancel ----

    private fun betAnswer(endpoint: String, body: JsonObject, user: Account?): Map<String, Any?>? =
        when (endpoint) {
            "get-bet-master-data" -> {
                val account = user.required()
                val dates = drawDates()
                ok(mapOf("date_list" to dates.map { it.toString() }, "number_type" to listOf(4, 3),
                    "number_type_by_category" to PROVIDERS.map { mapOf("key" to it.second, "number_type" to listOf(4, 3)) },
                    "pool_list" to pools(), "provider_list" to PROVIDERS.map { (id, key, name) -> mapOf("id" to id, "key" to key, "name" to name) },
                    "balance" to account.balance, "current_timestamp" to epoch(LocalDateTime.now()),
                    "api_update_timestamp" to epoch(dates.first().atTime(DRAW_HOUR, 0)),
                    "bet_limit" to mapOf("min" to BET_MIN, "max" to BET_MAX, "step" to 1)))
            }
            "retrieve-lottery-pool-list" -> ok(mapOf("has_3pm_pool" to true, "lottery_pool_list" to LOTTERY_POOLS.map {
                mapOf("code" to it, "img_enable" to img("pool-$it.png"), "img_disable" to img("pool-$it-off.png")) }))
            "check-order" -> { user.required(); ok(mapOf("double_amount" to orderTotal(body.str("order"), restricted = false))) }
            "place-bet" -> placeBet(user.required(), body)
            "place-bet-two" -> {
                val account = user.required()
                val text = body.str("custom_round_data")
                val total = orderTotal(text, restricted = body.get("isABSThreePM")?.takeIf { !it.isJsonNull }?.asBoolean == true)
                val order = placeOrder(account, total, text.orEmpty()).apply {
                    put("custom_round_data", text); put("bet_date_time_format", "${epoch(drawDates().first().atTime(DRAW_HOUR, 0))}")
                }
                ok(mapOf("order_id" to order["order_id"], "balance" to account.balance, "data" to order), "Bet placed")
            }
            "rebuy-bet" -> ok(mapOf("round_data" to (order(user.required(), body)["round_data"] ?: emptyList<Any>())))
            "cancel-bet" -> {
                val account = user.required()
                val order = order(account, body)
                if (order["status"] != "active") refuse(VALIDATION, "This bet cannot be cancelled any more", "general")
                val amount = order["bet_amount"] as Double
                val cancelled = order + ("status" to "removed")
                transactions[transactions.indexOf(order)] = cancelled
                account.balance = round2(account.balance + amount)
                record(account, "wallet", "refund", amount, credit = true)["order_id"] = order["order_id"]
                ok(cancelled, "Bet cancelled")
            }
            else -> null
        }

    /** The next three draw days (Wednesday, Saturday, Sunday) whose draw has not started. */
    private fun drawDates(): List<LocalDate> {
        val now = LocalDateTime.now()
        return generateSequence(now.toLocalDate()) { it.plusDays(1) }
            .filter { it.dayOfWeek in DRAW_DAYS && it.atTime(DRAW_HOUR, 0).isAfter(now) }.take(3).toList()
    }

    /** One pool per open draw date and provider; game_code is what place-bet sends back in pool_side. */
    private fun pools(): List<Map<String, Any?>> = drawDates().flatMap { date ->
        PROVIDERS.map { (_, key, _) -> Triple(date, key, "$key${date.format(DateTimeFormatter.BASIC_ISO_DATE)}") }
    }.mapIndexed { index, (date, key, code) ->
        mapOf("index" to index, "category" to key, "draw_date" to epoch(date.atTime(DRAW_HOUR, 0)), "img_url" to img("provider-$key.png"),
            "is_selected" to false, "game_code" to code)
    }

    /**
     * The amount of an order text as the bet-two screen builds it, rows joined by newlines: "D<draw digits>" picks the
     * draws (one per digit), "#<pool codes>" the pools (one letter each), and "<number>#<amount>#<amount>..." a bet; each
     * bet costs the sum of its amounts for every draw and pool picked above it.
     */
    private fun orderTotal(text: String?, restricted: Boolean): Double {
        var draws = 1
        var pools = 1
        var bets = 0
        var total = 0.0
        for (line in text.orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }) {
            when {
                line.startsWith("D") -> draws = line.count { it.isDigit() }.coerceAtLeast(1)
                line.startsWith("#") -> {
                    val codes = line.drop(1).filter { it.isLetter() }.map { it.toString() }
                    codes.firstOrNull { it !in LOTTERY_POOLS || (restricted && it !in THREE_PM_POOLS) }
                        ?.let { refuse(VALIDATION, "Pool $it is not open", "provider") }
                    pools = codes.size.coerceAtLeast(1)
                }
                else -> {
                    val parts = line.split("#")
                    val number = parts[0].trim('*')
                    if (number.length !in 3..4 || !number.all { it.isDigit() }) refuse(VALIDATION, "\"$line\" is not a 3 or 4 digit number", "general")
                    val amounts = parts.drop(1).map { it.ifBlank { "0" }.toDoubleOrNull() ?: refuse(VALIDATION, "\"$line\" has a wrong amount", "general") }
                    total += amounts.sum() * draws * pools
                    bets++
                }
            }
        }
        if (bets == 0 || total <= 0) refuse(VALIDATION, "Please enter at least one number with an amount", "general")
        return round2(total)
    }

    private fun placeBet(account: Account, body: JsonObject): Map<String, Any?> {
        val rows = jsonArray(body.str("bet_data")).filter { it.isJsonObject }.map { it.asJsonObject }
        val codes = jsonArray(body.str("pool_side")).filter { !it.isJsonNull }.map { it.asString }
        val open = pools().associateBy { it["game_code"] }
        codes.firstOrNull { it !in open }?.let { refuse(VALIDATION, "The draw $it is closed", "provider") }
        if (rows.isEmpty() || codes.isEmpty()) refuse(VALIDATION, "Please add a number and choose a pool", "general")
        val perPool = rows.sumOf { row ->
            val number = row.str("number").orEmpty()
            if (number.length !in 3..4 || !number.all { it.isDigit() }) refuse(VALIDATION, "\"$number\" is not a 3 or 4 digit number", "general")
            // The app writes a Num as {"value": n} (NumAdapter); a plain number or string is read as well.
            val subTotal = row.get("sub_total")?.takeIf { !it.isJsonNull }?.let { if (it.isJsonObject) it.asJsonObject.get("value") else it }
            subTotal?.asString?.toDoubleOrNull() ?: rowAmount(row)
        }
        val total = round2(perPool * codes.size)
        if (total <= 0) refuse(VALIDATION, "Please enter an amount", "general")
        body.str("bet_total_amount")?.toDoubleOrNull()?.let { if (Math.abs(it - total) > 0.005) refuse(VALIDATION, "The total does not match the bets", "general") }
        // The slip as bet two writes it: the draw row bet one sent, the pools' letters, then number#big#small a round.
        val slip = listOf(body.str("bet_date_d") ?: "D", "#" + codes.mapNotNull { open[it]?.get("category") }.distinct().joinToString("")) +
            rows.map { row -> (row.get("bet_type") as? JsonObject).let { listOf(row.str("number"), it?.str("big"), it?.str("small")) }.joinToString("#") { it.orEmpty() }.trimEnd('#') }
        val order = placeOrder(account, total, slip.joinToString("\n"))
        order.putAll(mapOf("bet_data" to body.str("bet_data"), "round_data" to rows, "round_provider_list" to codes,
            "product_id" to body.str("provider_id"), "round_bet_date" to body.str("bet_date_d"), "bet_date_time_format" to body.str("bet_date_format"),
            "bet_date_timestamp" to open[codes.first()]?.get("draw_date")))
        return ok(order, "Bet placed")
    }

    /** A bet row's amount when it carries no sub_total: its amounts added, doubled for a reverse (rv) bet. */
    private fun rowAmount(row: JsonObject): Double {
        val type = row.getAsJsonObject("bet_type") ?: return 0.0
        val a = type.getAsJsonObject("a") ?: JsonObject()
        val amounts = listOf(type.str("big"), type.str("small")) + listOf("A1", "A2", "A3", "A4", "A5", "A6", "ABC").map { a.str(it) }
        return amounts.sumOf { it?.toDoubleOrNull() ?: 0.0 } * if (row.get("rv")?.takeIf { !it.isJsonNull }?.asBoolean == true) 2 else 1
    }

    private fun jsonArray(text: String?): List<com.google.gson.JsonElement> =
        runCatching { gson.fromJson(text, com.google.gson.JsonArray::class.java) }.getOrNull()?.toList() ?: emptyList()

    /**
     * Takes [total] from the balance and records the order, its bet [slip] as its remark (jackpot_bet_data, JSON-encoded as
     * the app unescapes it); refuses when the balance is too low.
     */
    private fun placeOrder(account: Account, total: Double, slip: String): MutableMap<String, Any?> {
        if (total > account.balance) refuse(INSUFFICIENT_BALANCE, "Insufficient balance", "general")
        account.balance = round2(account.balance - total)
        return record(account, "order", "bet", total, credit = false, status = "active").apply {
            val now = LocalDateTime.now()
            putAll(mapOf("order_id" to get("id_label"), "bet_amount" to total, "api_bet_amount" to total, "api_bet_id" to get("id_label"),
                "jackpot_bet_data" to gson.toJson(slip), "round_result" to "", "updated_at" to now.format(DATE_TIME)))
        }
    }

    private fun order(account: Account, body: JsonObject): Map<String, Any?> = transactions.lastOrNull {
        it["user_id"] == account.id && it["view"] == "order" && (it["id"] == body.str("id") || it["order_id"] == body.str("id"))
    } ?: refuse(VALIDATION, "This order was not found", "general")

    // ---- Content, packages and referral ----

    private fun contentAnswer(endpoint: String, request: RecordedRequest, body: JsonObject, user: Account?): Map<String, Any?>? =
        when (endpoint) {
            "get-random-number" -> ok(hotNumbers().map { mapOf("number" to it) })
            "get-package" -> ok(mapOf("rank_list" to RANKS.map { rankMap(it) }))
            "update-package" -> {
                val account = user.required()
                val rank = RANKS.firstOrNull { "${it.id}" == body.str("rank_id") } ?: refuse(VALIDATION, "Please choose a package", "general")
                account.rankId = rank.id
                ok(mapOf("rank_list" to RANKS.map { rankMap(it) }), "Package changed to ${rank.name}")
            }
            "all-blog" -> {
                val category = request.query("category")?.takeIf { it != "all" }
                ok(mapOf("categories" to BLOG_CATEGORIES.map { mapOf("key" to it.first, "name" to it.second) },
                    "articles" to BLOG_CATEGORIES.filter { category == null || it.first == category }.flatMap { (key, name) ->
                        (1..2).map { mapOf("title" to "$name $it", "description" to "About $name", "content" to "<p>$name article $it.</p>",
                            "banner" to mapOf("mobile" to img("blog-$key-$it.png"))) }
                    }))
            }
            "get-promotion" -> ok(listOf(
                mapOf("title" to "Welcome bonus", "image" to img("promo-welcome.png"), "content" to "<p>A bonus on the first deposit.</p>"),
                mapOf("title" to "Weekly rebate", "image" to img("promo-rebate.png"), "content" to "<p>A rebate on the week's turnover.</p>")))
            "referral" -> user.required().let { ok(mapOf("referrer_link" to "http://${domain}register?ref=${it.id}")) }
            "referral-user-list" -> {
                val account = user.required()
                val rows = accounts.filter { it.referrerId == account.id }.map { downline ->
                    mapOf("user_id" to "${downline.id}", "total_turnover_username" to (downline.referralName ?: downline.name),
                        "total_turnover" to "%.2f".format(ordersOf(downline).filter { it["status"] != "removed" }.sumOf { it["bet_amount"] as Double }),
                        "last_deposit_date" to (transactions.lastOrNull { it["user_id"] == downline.id && it["view"] == "deposit" }?.get("created_at") ?: "-"))
                }
                val page = paged(rows, request, "referral-user-list")
                ok(mapOf("referral_user_list" to mapOf("user_list" to page["data"], "last_page" to page["last_page"])))
            }
            "affiliate-commission" -> {
                val account = user.required()
                val downlines = accounts.filter { it.referrerId == account.id }.map { it.id }.toSet()
                val rows = transactions.filter { it["user_id"] in downlines && it["view"] == "order" && it["status"] != "removed" }.reversed().map {
                    mapOf("amount" to round2((it["bet_amount"] as Double) * COMMISSION_RATE), "status" to "approved",
                        "transaction_type" to "commission", "created_at" to it["created_at"])
                }
                ok(mapOf("commission_records" to paged(rows, request, "affiliate-commission")))
            }
            "referral-custom-name" -> {
                val account = user.required()
                val downline = accounts.firstOrNull { "${it.id}" == body.str("user_id") && it.referrerId == account.id }
                val name = body.str("name")?.trim().orEmpty()
                when {
                    downline == null -> fail(VALIDATION, "This user is not one of your referrals", "user_id")
                    name.isEmpty() -> fail(VALIDATION, "Please enter a name", "name")
                    else -> { downline.referralName = name; ok(message = "Name saved") }
                }
            }
            else -> null
        }

    /** The ten hot numbers: the numbers bet most often (place-bet rows), then the numbers of the latest draws. */
    private fun hotNumbers(): List<String> {
        val bet = transactions.flatMap { (it["round_data"] as? List<*>).orEmpty() }.mapNotNull { (it as? JsonObject)?.str("number") }
        val drawn = lotteryResults.flatMap { r -> listOf(r["number1"], r["number2"], r["number3"]) +
            (r["participation_prize"] as List<*>) + (r["consolidation_prize"] as List<*>) }.map { "$it" }
        return (bet.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key } + drawn).distinct().take(10)
    }

    private fun lastDrawDate(): LocalDate =
        generateSequence(LocalDate.now().minusDays(1)) { it.minusDays(1) }.first { it.dayOfWeek in DRAW_DAYS }

    /** A page under `pages/`: its name as the title; the daily check-in page's button calls the app's jsInterface bridge. */
    private fun page(name: String) = "<html><body><h1>${name.replace('-', ' ')}</h1>" +
        (if (name == "daily-checkin") "<button onclick=\"jsInterface.checkInSuccess()\">Check in</button>" else "") + "</body></html>"

    private class Rank(val id: Int, val key: String, val name: String, val prizeFirst: Int, val hot: Boolean)

    private fun rankMap(rank: Rank) = mapOf("rank_id" to rank.id, "rank_key" to rank.key, "rank_name" to rank.name, "rank_en_name" to rank.name,
        "rank_package" to listOf("1st ${rank.prizeFirst}", "Rebate ${rank.id * 5}%"), "hot_label" to rank.hot,
        "package_extra_label" to if (rank.hot) "Popular" else null,
        "package" to PROVIDERS.map { (id, key, name) ->
            mapOf("id" to "$id", "name" to name, "first_position" to listOf("${rank.prizeFirst}", "${rank.prizeFirst * 3 / 2}"),
                "second_position" to listOf("${rank.prizeFirst / 2}"), "third_position" to listOf("${rank.prizeFirst / 4}"),
                "special" to listOf("${rank.prizeFirst / 10}"), "consolation" to listOf("${rank.prizeFirst / 40}"),
                "rebate" to listOf("${rank.id * 5}%"), "downline_one" to listOf("${rank.id}%"), "downline_two" to listOf("0.5%"))
        })

    companion object {
        const val SUCCESS = 1000
        const val UNKNOWN_USER = 1001
        const val WRONG_PASSWORD = 1002
        const val VALIDATION = 1003
        const val NOT_LOGGED_IN = 1004
        const val INSUFFICIENT_BALANCE = 1005
        const val NOT_FOUND = 1404

        const val MAX_BANKS = 3
        const val DEPOSIT_MIN = 10.0; const val DEPOSIT_MAX = 30000.0
        const val WITHDRAW_MIN = 50.0; const val WITHDRAW_MAX = 50000.0
        const val BET_MIN = 1; const val BET_MAX = 10000
        /** The share of a referred user's bet that affiliate-commission lists for the referrer. */
        const val COMMISSION_RATE = 0.01
        const val GATEWAY = "ONLINE_BANKING"
        private const val DRAW_HOUR = 19
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val DRAW_DAYS = setOf(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
        /** id, key (pool category), name of the bet-one providers. */
        val PROVIDERS = listOf(Triple(1, "M", "Magnum 4D"), Triple(2, "P", "Da Ma Cai 1+3D"), Triple(3, "T", "Sports Toto 4D"))
        /** Bet-two pool codes; the 3pm (restricted) mode of the pool keyboard enables only [THREE_PM_POOLS]. */
        val LOTTERY_POOLS = listOf("M", "P", "T", "S", "B", "K", "W", "G", "N", "L", "Y")
        val THREE_PM_POOLS = setOf("G", "N", "L", "Y")
        /** id, name, account number of the company accounts that take bank-transfer deposits. */
        val DEPOSIT_BANKS = listOf(Triple("1", "Maybank", "514012345678"), Triple("2", "CIMB Bank", "800212345678"))
        /** id, name of the banks a withdrawal account can be with. */
        val BANK_OPTIONS = listOf("1" to "Maybank", "2" to "CIMB Bank", "3" to "Public Bank", "4" to "RHB Bank")
        /** The history tabs in the order the app's OPEN_TYPE indexes assume: withdraw 1, order 2, user_transfer 4. */
        val HISTORY_VIEWS = listOf("deposit" to "Deposit", "withdraw" to "Withdrawal", "order" to "Bet", "hit" to "Win",
            "user_transfer" to "Transfer", "rebate" to "Rebate", "wallet" to "Wallet")
        private val BLOG_CATEGORIES = listOf("news" to "News", "tips" to "Tips", "guide" to "Guide")
        private val RANKS = listOf(Rank(1, "basic", "Basic", 2500, false), Rank(2, "silver", "Silver", 3000, true), Rank(3, "gold", "Gold", 3500, false))
    }
}
