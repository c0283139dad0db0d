/*
 * Taps two home product tiles. The 4D tile opens an EventProductFragment sheet, and its demo
 * button must start BaseWebViewActivity with the backend's demo_url somewhere in the extras. The
 * partnership tile must request partnership-data and show a PartnershipFragment. tapProduct is
 * used only after the product list holds every backend product.
 */
package com.evneren.perdana4d.home

import android.content.Intent
import app.binding.TabbedPagerBinding
import app.promo.EventProductFragment
import app.promo.PartnershipFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.base.BaseWebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeEventProductJobTest : BackendTestBase() {

    @Test
    fun aDemoProductOffersTheDemoAndThePartnershipTileListsPartners() {
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        val products = bindingOf<TabbedPagerBinding>(home).firstList
        // Waiting for the full count makes sure the tile's row can be bound when tapProduct
        // scrolls to it.
        assertTrue(idleMainUntil { (products.adapter?.itemCount ?: 0) == backend.products.size })
        tapProduct(main, backend, "4D")
        var sheet: EventProductFragment? = null
        assertTrue(idleMainUntil { sheet = home.childFragmentManager.fragments.filterIsInstance<EventProductFragment>().firstOrNull(); sheet?.view != null })
        bindingOf<app.binding.TwoButtonBinding>(sheet!!).demoButton.performClick()
        var next: Intent? = null
        // Each read of nextStartedActivity takes one intent off Robolectric's queue, so the poll
        // keeps reading until the web view activity's intent appears.
        assertTrue(idleMainUntil {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == BaseWebViewActivity::class.java.name
        })
        val demo = backend.products.single { it["product"] == "4D" }["demo_url"] as String
        // The check only asks that the string form of the extras contains the URL, whatever key it
        // is stored under.
        assertTrue(next.toString(), next!!.extras.toString().contains(demo))

        tapProduct(main, backend, "partnership")
        assertTrue(idleMainUntil { backend.lastRequest("partnership-data") != null })
        assertTrue(idleMainUntil { home.childFragmentManager.fragments.any { it is PartnershipFragment && it.view != null } })
    }
}
