package com.evneren.perdana4d.home

import android.widget.TextView
import app.binding.TabbedPagerBinding
import app.binding.TwoButtonRecyclerBinding
import app.promo.HomeMenuFragment
import com.evneren.perdana4d.BackendTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeHotNumbersJobTest : BackendTestBase() {

    @Test
    fun theLuckyNumberTileShowsAFourDigitDrawAndTheHotNumbers() {
        serveProducts(backend, Triple("lucky_number", "http://${backend.domain}games/lucky", null))
        logInPlayer(backend)
        val main = openMain()
        assertTrue(idleMainUntil { homeOf(main) != null })
        val home = homeOf(main)!!
        val products = bindingOf<TabbedPagerBinding>(home).firstList
        assertTrue(idleMainUntil { (products.adapter?.itemCount ?: 0) == 1 })
        layOut(main.window.decorView)
        products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var dialog: HomeMenuFragment? = null
        assertTrue(idleMainUntil { dialog = home.childFragmentManager.fragments.filterIsInstance<HomeMenuFragment>().firstOrNull(); dialog?.view != null })
        val sheet = bindingOf<TwoButtonRecyclerBinding>(dialog!!)
        assertTrue(idleMainUntil { (sheet.recyclerView.adapter?.itemCount ?: 0) == 10 })
        assertNotNull(backend.lastRequest("get-random-number"))
        assertTrue(sheet.textView.text.matches(Regex("\\d{4}")))
        assertTrue(sheet.textView.text.toString() != "0000")
    }
}
