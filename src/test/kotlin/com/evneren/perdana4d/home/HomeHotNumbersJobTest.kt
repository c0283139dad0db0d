/*
 * Logs a player in and taps the lucky_number tile, which opens a HomeMenuFragment sheet. The sheet
 * must request get-random-number, list ten entries and show a four-digit number other than 0000.
 * Its dream library button must then start BaseWebViewActivity with extras that contain the
 * backend's dream_library URL.
 */
package com.evneren.perdana4d.home

import android.content.Intent
import app.binding.TwoButtonRecyclerBinding
import app.promo.HomeMenuFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.base.BaseWebViewActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeHotNumbersJobTest : BackendTestBase() {

    @Test
    fun theLuckyNumberTileShowsAFourDigitDrawAndTheHotNumbersAndLinksTheDreamLibrary() {
        logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        assertTrue(idleMainUntil { (bindingOf<app.binding.TabbedPagerBinding>(home).firstList.adapter?.itemCount ?: 0) == backend.products.size })
        tapProduct(main, backend, "lucky_number")
        var dialog: HomeMenuFragment? = null
        assertTrue(idleMainUntil { dialog = home.childFragmentManager.fragments.filterIsInstance<HomeMenuFragment>().firstOrNull(); dialog?.view != null })
        val sheet = bindingOf<TwoButtonRecyclerBinding>(dialog!!)
        // The count is polled because the list fills only after the backend answers.
        assertTrue(idleMainUntil { (sheet.recyclerView.adapter?.itemCount ?: 0) == 10 })
        assertNotNull(backend.lastRequest("get-random-number"))
        // matches needs the whole text to be exactly four digits, so 123 or 12345 fail.
        assertTrue(sheet.textView.text.matches(Regex("\\d{4}")))
        // An all-zero value fails too, even though it matches the pattern.
        assertTrue(sheet.textView.text.toString() != "0000")

        sheet.dreamLibraryButton.performClick()
        var next: Intent? = null
        assertTrue(idleMainUntil {
            // Each read removes one intent from the queue, so intents for other activities started
            // earlier are skipped.
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == BaseWebViewActivity::class.java.name
        })
        assertTrue(next!!.extras.toString().contains(backend.otherUrls.single { it["key"] == "dream_library" }["url"] as String))
    }
}
