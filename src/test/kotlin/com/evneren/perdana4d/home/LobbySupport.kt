/*
 * Shared helpers for the home tests. logInPlayer registers an account on the backend and writes
 * its session into the AppPreferences held by Koin. openMain builds a visible MainActivity, homeOf
 * finds its LotteryFragment, and bindingOf reads a fragment's binding by reflection. layOut forces
 * a 1080x1920 layout pass, and tapProduct runs it so the tapped row has a view holder.
 */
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
    // The session balance of 50.0 matches the balance given at registration.
    prefs.userInfo = UserCover(username = player.name, accessToken = backend.tokenFor(player), currency = "MYR", balance = Num(50.0))
    return prefs
}

fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

/**
 * Returns null until main has added a LotteryFragment, which is why callers poll it.
 */
fun homeOf(main: MainActivity): LotteryFragment? = main.supportFragmentManager.fragments.filterIsInstance<LotteryFragment>().firstOrNull()

/** The fragment's view binding through BaseFragment's protected `binding`. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> bindingOf(f: Fragment): T {
    // Walks up from the concrete class, so a getBinding declared on a base class is found. The
    // first no-argument getBinding, nearest the concrete class, is used.
    var c: Class<*>? = f.javaClass
    while (c != null) {
        c.declaredMethods.firstOrNull { it.name == "getBinding" && it.parameterCount == 0 }
            ?.let { it.isAccessible = true; return it.invoke(f) as T }
        c = c.superclass
    }
    // Reached only when no class in the chain declares getBinding.
    error("no binding")
}

fun layOut(view: View) {
    // EXACTLY specs fix the size at 1080 by 1920 pixels, whatever the views ask for.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** Taps the home product tile named [product] (its place in the backend's drawer-nav-data list). */
fun tapProduct(main: MainActivity, backend: StandInBackend, product: String) {
    val list = bindingOf<app.binding.TabbedPagerBinding>(homeOf(main)!!).firstList
    // indexOfFirst gives -1 for an unknown product. The view holder lookup then returns null and
    // the !! fails.
    val index = backend.products.indexOfFirst { it["product"] == product }
    // Scrolls first, so the row at index is bound by the layout pass that follows.
    list.scrollToPosition(index)
    layOut(main.window.decorView)
    list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
}
