package com.evneren.perdana4d.bets

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.server.response.UserCover
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A logged-in player with [startBalance] on the stand-in backend, stored the way login stores the session. */
abstract class BetsTestBase(private val startBalance: Double = 100.0) : BackendTestBase() {
    protected lateinit var player: StandInBackend.Account
    protected lateinit var prefs: AppPreferences

    @Before
    fun logIn() {
        player = backend.register("Amy", "60123456789", "secret1", balance = startBalance)
        prefs = GlobalContext.get().get()
        prefs.userInfo = UserCover(username = player.name, accessToken = backend.tokenFor(player), currency = "MYR", balance = Num(startBalance))
        prefs.isShownHowToBet = true
    }

    protected fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the next started activity of [type] and returns its intent. */
    protected fun awaitStarted(type: Class<*>): Intent {
        var next: Intent? = null
        check(idleMainUntil { next = nextStarted(); next?.component?.className == type.name }) { "${type.simpleName} not started" }
        return next!!
    }

    /** Clicks [view] and runs the main looper, so each click is handled before the next one. */
    protected fun tap(view: View) {
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Lays out [list] and clicks its item [position]. */
    protected fun clickItem(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleMainUntil { true }
    }
}

/** The screen's view binding, held in its private `binding` field. */
@Suppress("UNCHECKED_CAST")
fun <T> bindingOf(screen: Any): T = screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T
