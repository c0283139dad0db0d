/*
 * Clicks the third entry of the icon list on the custom name and icon screen and confirms the
 * dialog that follows. It then checks the package manager: the camera launcher alias is enabled,
 * and the splash screen and the Gmail alias are disabled. It also checks that the stored choice
 * equals the position clicked and that the alias targets the splash screen activity.
 */
package com.evneren.perdana4d.account

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CommonDialogFragment
import app.core.AppPreferences
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.account.ui.activity.CustomAppNameAndIconActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class CustomAppIconTest : BackendTestBase() {

    @Test
    fun confirmedIconEnablesItsLauncherAliasAndDisablesTheOthers() {
        val activity = Robolectric.buildActivity(CustomAppNameAndIconActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.iconRecyclerView)
        // Position 2 is the third row, and its view holder exists only once the list has laid out,
        // hence the wait.
        assertTrue(idleMainUntil { list.findViewHolderForAdapterPosition(2) != null })
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is CommonDialogFragment } })
        activity.supportFragmentManager.confirmCommonDialog()
        val pm = activity.packageManager
        fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(activity, name))
        // Component states change only after the confirm is handled, so the enabled alias is
        // polled and the other two are read once it holds.
        assertTrue(idleMainUntil { state("com.evneren.perdana4d.CustomCameraLauncherActivity") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED })
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            state("com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.evneren.perdana4d.CustomGmailLauncherActivity"))
        // The stored choice is 2, the same as the adapter position clicked.
        assertEquals(2, GlobalContext.get().get<AppPreferences>().customNameAndIcon)
        // The chosen alias resolves to the splash screen, so the disguised launcher still starts the app.
        assertEquals("com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity",
            pm.getActivityInfo(ComponentName(activity, "com.evneren.perdana4d.CustomCameraLauncherActivity"), 0).targetActivity)
    }
}
