package com.evneren.perdana4d.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AppPreferences
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.server.response.UserCover
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in player, the main screen's tabs and the screens they open, as the user reaches them. */
abstract class SettingsTestSupport : BackendTestBase() {
    protected lateinit var account: StandInBackend.Account
    protected val prefs: AppPreferences get() = GlobalContext.get().get()

    protected fun logIn() {
        account = backend.register("amy", "60123456", "123456", balance = 100.0)
        prefs.userInfo = UserCover(username = "amy", accessToken = backend.tokenFor(account), currency = "MYR")
    }

    protected inline fun <reified A : Activity> start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The main screen once it has its CMS data and has settled on its Home tab (each CMS load returns it there). */
    protected fun startMain(): MainActivity = start<MainActivity>().also { main ->
        assertTrue(idleMainUntil { prefs.cmsData != null && main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) != null })
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <B> Any.binding(): B = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "binding" || it.name == "viewBinding" } }.apply { isAccessible = true }.get(this) as B

    protected fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the next started screen of class [A] and returns its intent. */
    protected inline fun <reified A : Activity> awaitStarted(): Intent {
        var next: Intent? = null
        assertTrue("no ${A::class.java.simpleName} started", idleMainUntil { next = nextStarted(); next?.component?.className == A::class.java.name })
        return next!!
    }

    protected inline fun <reified F : Fragment> FragmentActivity.awaitFragment(): F {
        var found: F? = null
        assertTrue(idleMainUntil { found = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); found?.view != null })
        return found!!
    }

    /** Taps row [position] of a list once it shows that many rows. */
    protected fun androidx.recyclerview.widget.RecyclerView.tapRow(position: Int) {
        assertTrue(idleMainUntil { (adapter?.itemCount ?: 0) > position })
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps [this] again once the app's click throttle lets a new click through. */
    protected fun View.tapAgain() {
        Thread.sleep(550)
        performClick()
    }
}
