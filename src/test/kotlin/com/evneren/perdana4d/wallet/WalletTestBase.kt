package com.evneren.perdana4d.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.common.view.CustomSpinnerEditText
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.server.response.UserCover
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A logged-in user with a balance, and ways to reach a screen's binding, type and tap as the user does. */
abstract class WalletTestBase : BackendTestBase() {
    protected lateinit var account: StandInBackend.Account
    protected val prefs: AppPreferences get() = GlobalContext.get().get()

    protected fun logIn(balance: Double = 500.0) {
        account = backend.register("amy", "60123456", "123456", balance = balance)
        prefs.userInfo = UserCover(username = "amy", accessToken = backend.tokenFor(account), currency = "MYR")
        prefs.masterDataCover = Gson().fromJson("""{"currency_list":[{"id":"1","currency":"MYR","mobile_code":"60"}]}""",
            MasterDataCover::class.java)
    }

    protected inline fun <reified A : Activity> start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    @Suppress("UNCHECKED_CAST")
    protected fun <B> Any.binding(): B = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name in setOf("binding", "viewBinding", "_binding") } }.apply { isAccessible = true }.get(this) as B

    /** The screen the app starts next, once it is the one named [className]. */
    protected fun started(className: String): Intent {
        var next: Intent? = null
        org.junit.Assert.assertTrue(idleMainUntil {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: next
            next?.component?.className == className
        })
        return next!!
    }

    protected fun CustomSpinnerEditText.type(text: String) = findViewById<TextView>(R.id.customEditText).setText(text)
    protected fun CustomSpinnerEditText.error(): String? =
        findViewById<TextView>(R.id.validateLabelTextView).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** Taps [this] again once the app's click throttle (the first click of each 500 ms passes) lets a new click through. */
    protected fun View.tapAgain() {
        Thread.sleep(550)
        performClick()
    }

    /** Taps the first view under [root] that shows [text]. */
    protected fun tapText(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is android.view.ViewGroup -> (0 until root.childCount).any { tapText(root.getChildAt(it), text) }
        else -> false
    }

    /** The holder of row [position], laid out, once the list shows at least that many rows. */
    protected fun RecyclerView.rowHolder(position: Int): RecyclerView.ViewHolder {
        org.junit.Assert.assertTrue(idleMainUntil { (adapter?.itemCount ?: 0) > position })
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    /** Lays the list out at [height] pixels and drags it to its end, as a user scrolling down does. */
    protected fun RecyclerView.scrollDown(height: Int = 800) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
        scrollBy(0, 100_000)
    }

    /** Taps row [position] of a list. */
    protected fun RecyclerView.tapRow(position: Int) = rowHolder(position).itemView.performClick()
}
