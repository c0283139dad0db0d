/*
 * Logs out from the Settings tab and checks four things: the confirmation dialog's arguments can
 * be written to a parcel, the logout request is sent, the stored user is cleared and the splash
 * starts again.
 */
package com.evneren.perdana4d.accounts

import app.binding.SettingsRowsBinding
import app.core.AppPreferences
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.account.loggedIn
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class LogoutTest : MainTabTestBase() {

    @Test
    fun logoutFromTheSettingsTabEndsTheSessionAndRestartsTheSplash() {
        backend.loggedIn("Amy", "60111")
        val settings = openTab(R.id.settingLayout, SettingsFragment::class.java)
        SettingsRowsBinding.bind(settings.requireView()).logoutLinearLayout.performClick()
        // The dialog is a child of the settings fragment, so shownDialog finds it there; its view
        // must exist before the positive button can be looked up.
        assertTrue(idleMainUntil { shownDialog(settings)?.view != null })
        // Going to the background writes the dialog's arguments to a parcel
        android.os.Parcel.obtain().apply { shownDialog(settings)!!.requireArguments().writeToParcel(this, 0) }.recycle()
        shownDialog(settings)!!.requireView().findViewById<android.view.View>(R.id.positiveButton).performClick()

        assertTrue(startsNext(CustomSplashScreenActivity::class.java))
        assertNotNull(backend.lastRequest("logout"))
        assertNull(GlobalContext.get().get<AppPreferences>().userInfo)
    }
}
