/*
 * Checks that the language choice and the font and display sizes are saved to preferences and take
 * effect when the main screen is built again. Each test changes a setting on its screen and waits
 * for the custom splash screen to be started. It then reads the stored value, starts the main
 * screen and checks that screen's resource configuration.
 */
package com.evneren.perdana4d.settings

import android.util.DisplayMetrics
import app.binding.RecyclerListBinding2
import app.binding.SliderPanelBinding
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.perdana4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.perdana4d.server.response.Language
import com.evneren.perdana4d.server.response.MasterDataCover
import org.junit.Assert.assertEquals
import org.junit.Test

class LanguageAndFontTest : SettingsTestSupport() {

    @Test
    fun pickedLanguageIsKeptAndAppliedAfterTheRestart() {
        // Tapping row 1 is expected to store zh, which is not the entry at index 1 of this list.
        // The row-to-language mapping is therefore set by the screen, not by the order of this
        // list.
        prefs.masterDataCover = MasterDataCover(
            language = arrayListOf(Language("en", "English"), Language("id", "Bahasa"), Language("zh", "中文"))
        )
        val screen = start<ChangeLanguageActivity>()
        screen.binding<RecyclerListBinding2>().list.tapRow(1)
        awaitStarted<CustomSplashScreenActivity>()
        assertEquals("zh", prefs.language)

        val main = startMain()
        assertEquals("zh", main.resources.configuration.locale.language)
    }

    @Test
    fun savedFontAndDisplaySizeAreAppliedAfterTheRestart() {
        val screen = start<ChangeDisplayFontSizeActivity>()
        val b = screen.binding<SliderPanelBinding>()
        b.increaseFontImageView.performClick()
        b.increaseDisplayImageView.performClick()
        // One click on each plus button must lift both sliders above 1.0 before saving.
        idleMainUntil { b.fontSlider.value > 1.0f && b.displaySlider.value > 1.0f }
        b.saveButton.performClick()
        awaitStarted<CustomSplashScreenActivity>()
        assertEquals(1.05f, prefs.fontSize, 0.001f)
        assertEquals(1.05f, prefs.displayMetrics, 0.001f)

        val main = startMain()
        assertEquals(1.05f, main.resources.configuration.fontScale, 0.001f)
        // The expected density is the stable device density times 1.05f, cut down to a whole
        // number by toInt. Because 1.05f is slightly below 1.05, the expected value can be one
        // less than the exact product.
        assertEquals((DisplayMetrics.DENSITY_DEVICE_STABLE * 1.05f).toInt(), main.resources.configuration.densityDpi)
    }
}
