package com.evneren.perdana4d.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.core.AppPreferences
import app.promo.LotteryFragment
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.server.response.UserCover
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Stores a logged-in session for a new player the way login does. */
fun logInPlayer(backend: StandInBackend): AppPreferences {
    val player = backend.register("Amy", "60123456789", "secret1", balance = 50.0)
    val prefs: AppPreferences = GlobalContext.get().get()
    prefs.userInfo = UserCover(username = player.name, accessToken = backend.tokenFor(player), currency = "MYR", balance = Num(50.0))
    return prefs
}

fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

fun homeOf(main: MainActivity): LotteryFragment? = main.supportFragmentManager.fragments.filterIsInstance<LotteryFragment>().firstOrNull()

/** The fragment's view binding through BaseFragment's protected `binding`. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> bindingOf(f: Fragment): T {
    var c: Class<*>? = f.javaClass
    while (c != null) {
        c.declaredMethods.firstOrNull { it.name == "getBinding" && it.parameterCount == 0 }
            ?.let { it.isAccessible = true; return it.invoke(f) as T }
        c = c.superclass
    }
    error("no binding")
}

fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** Answers `drawer-nav-data` with [products] (name, url, demo url), `home` with [home] when given, and leaves every other endpoint to [backend]. */
fun serveProducts(backend: StandInBackend, vararg products: Triple<String, String, String?>, home: String? = null) {
    val server = StandInBackend::class.java.getDeclaredField("server").apply { isAccessible = true }.get(backend) as okhttp3.mockwebserver.MockWebServer
    val items = products.joinToString(",") { (name, url, demo) ->
        """{"product":"$name","url":"$url"${demo?.let { ",\"demo_url\":\"$it\"" } ?: ""}}"""
    }
    val others = """[{"key":"result","url":"http://${backend.domain}pages/result"},{"key":"dream_library","url":"http://${backend.domain}pages/dream"},""" +
        """{"key":"daily_checkin","url":"http://${backend.domain}pages/checkin"}]"""
    server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse {
            val answer = backend.dispatch(request)
            val body = when (request.requestUrl?.pathSegments?.lastOrNull()) {
                "drawer-nav-data" -> """{"code":1000,"message":"Success","data":{"drawer_nav_list":{"products":[$items],"others":$others},""" +
                    """"partnerships":[{"name":"Partner One","image":"http://${backend.domain}img/p1.png","url":"http://${backend.domain}partners/1"}]}}"""
                "home" -> home ?: return answer
                else -> return answer
            }
            return okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json").setBody(body)
        }
    }
}
