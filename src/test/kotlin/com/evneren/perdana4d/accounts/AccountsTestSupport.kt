package com.evneren.perdana4d.accounts

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.CommonDialogFragment
import app.core.AppPreferences
import org.koin.core.context.GlobalContext
import com.evneren.perdana4d.server.response.Currency
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.server.response.VerifyOtp
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.view.CustomSpinnerEditText
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import org.robolectric.Robolectric
import com.evneren.perdana4d.BackendTestBase
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen, started as the splash starts it on a fresh install (after the splash has stored the master data). */
fun startMain(): MainActivity {
    GlobalContext.get().get<AppPreferences>().apply {
        masterDataCover = MasterDataCover(currencyList = arrayListOf(Currency(id = "1", country = "MY", currency = "MYR", mobileCode = "60")),
            verifyOtp = arrayListOf(VerifyOtp(countryId = "1", verifyOtp = true)))
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The fragment of type [T] shown in [activity]'s tab container, once there. */
inline fun <reified T : Fragment> shownFragment(activity: FragmentActivity): T? =
    activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as? T

/** A second click on a view whose clicks the app throttles to one per 500 ms. */
fun View.clickAgain() {
    Thread.sleep(550)
    performClick()
}

/** Types [text] into the form field. */
fun CustomSpinnerEditText.type(text: String) = binding.customEditText.setText(text)

/** The field's validation label, as shown. */
val CustomSpinnerEditText.shownError: String get() = binding.validateLabelTextView.text.toString()

/** The message dialog that [fragment] shows, if any. */
fun shownDialog(fragment: Fragment): CommonDialogFragment? =
    fragment.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().lastOrNull()

/** The text of the message dialog that [fragment] shows, if any. */
fun dialogMessage(fragment: Fragment): String? = shownDialog(fragment)?.view?.findViewById<TextView>(R.id.subTitleLabel)?.text?.toString()

/** The class name of the next activity started, if any. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Tests that start from a tab of the main screen. */
abstract class MainTabTestBase : BackendTestBase() {
    /** Starts the main screen, taps the tab [tabId] and returns its fragment of type [type] once its view is up. */
    protected fun <T : Fragment> openTab(tabId: Int, type: Class<T>): T {
        val main = startMain()
        // The main screen settles on its Home tab once the CMS data (contacts) is in; the user taps the tab after that.
        assertTrue(idleMainUntil { GlobalContext.get().get<AppPreferences>().cmsData != null && shownFragment<Fragment>(main) != null })
        main.findViewById<View>(tabId).performClick()
        var tab: T? = null
        assertTrue(idleMainUntil { tab = type.cast(shownFragment<Fragment>(main)); tab?.view != null })
        return tab!!
    }

    /** Whether the app goes on to [activity] (the next activity started). */
    protected fun startsNext(activity: Class<*>): Boolean = idleMainUntil { nextStarted()?.component?.className == activity.name }
}

