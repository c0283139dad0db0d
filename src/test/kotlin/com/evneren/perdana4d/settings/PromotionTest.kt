/*
 * Checks that the promotions screen lists promotions and that tapping row 1 requests get-promotion
 * from the backend. The tap must also open an HTML fragment whose STRING argument carries that
 * promotion's HTML body.
 */
package com.evneren.perdana4d.settings

import app.binding.RecyclerBinding
import app.feature.articles.HtmlTextFragment
import com.evneren.perdana4d.module.main.ui.activity.PromotionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The promotions screen, started directly: nothing in the app opens it. */
class PromotionTest : SettingsTestSupport() {

    @Test
    fun promotionsAreListedAndATapOpensTheDetail() {
        val screen = start<PromotionActivity>()
        screen.binding<RecyclerBinding>().recyclerView.tapRow(1)
        // The request is checked before the fragment is awaited, so it must already be recorded
        // when tapRow returns.
        assertNotNull(backend.lastRequest("get-promotion"))
        val detail = screen.awaitFragment<HtmlTextFragment>()
        assertEquals("<p>A rebate on the week's turnover.</p>", detail.requireArguments().getString("STRING"))
    }
}
