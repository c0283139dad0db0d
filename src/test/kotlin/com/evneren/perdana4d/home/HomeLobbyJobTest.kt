/*
 * Logs a player in and opens main, then waits for the lobby requests get-lottery-result, home and
 * drawer-nav-data. The first label must then show a time in hh:mm:ss form and the second a welcome
 * text, and the bet-one button must start BetOneActivity.
 */
package com.evneren.perdana4d.home

import android.content.Intent
import app.binding.TabbedPagerBinding
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeLobbyJobTest : BackendTestBase() {

    @Test
    fun homeTabLoadsTheLobbyAndTheBetOneButtonOpensBetOne() {
        logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        assertTrue(idleMainUntil { backend.lastRequest("get-lottery-result") != null })
        assertTrue(idleMainUntil { backend.lastRequest("home") != null && backend.lastRequest("drawer-nav-data") != null })
        val lobby = bindingOf<TabbedPagerBinding>(homeOf(main)!!)
        // The regex needs three colon-separated groups of exactly two digits, for example
        // 07:05:09.
        assertTrue(idleMainUntil { lobby.firstLabel.text.matches(Regex("\\d{2}:\\d{2}:\\d{2}")) })
        assertTrue(idleMainUntil { bindingOf<TabbedPagerBinding>(homeOf(main)!!).secondLabel.text.startsWith("Welcome! Draws every") })
        bindingOf<TabbedPagerBinding>(homeOf(main)!!).betOneLinearLayout.performClick()
        var next: Intent? = null
        // Polls the started-activity queue until BetOneActivity's intent comes off it.
        assertTrue(idleMainUntil {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == BetOneActivity::class.java.name
        })
    }
}
