/*
 * Drives BetOneActivity through its date and provider pickers and checks what each pick does to
 * the bet screen. Each picker is a separate activity. The tap on the bet screen records a start
 * intent, awaitStarted returns it, and the test builds the picker from that intent so the picker
 * sees the same extras. After the date pick, the date label must differ from the one shown before.
 * After the provider pick, every pool must have the same category.
 */
package com.evneren.perdana4d.bets

import app.binding.ContentDetailBinding
import app.binding.ItemContainerBinding
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import com.evneren.perdana4d.module.bet.view.activity.SpinnerProviderPickerActivity
import com.evneren.perdana4d.server.response.Pool
import databinding.SpinnerPickerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PickersTest : BetsTestBase() {

    @Test
    fun theDateAndProviderPickedChangeBetOnesPools() {
        val b = bindingOf<ContentDetailBinding>(Robolectric.buildActivity(BetOneActivity::class.java).setup().get())
        // Waits for the pools to load first, so the date read next is the one shown after loading.
        assertTrue(idleMainUntil { (b.poolRecyclerView.adapter?.itemCount ?: 0) > 0 })
        val firstDate = b.betDateLayout.text.toString()

        tap(b.betDateLayout)
        val dates = Robolectric.buildActivity(SpinnerPickerActivity::class.java, awaitStarted(SpinnerPickerActivity::class.java)).setup().get()
        val list = bindingOf<SpinnerPickerBinding>(dates).recyclerView
        // Three dates are expected, and the one at index 1 is picked. The label must then differ
        // from the date read before.
        assertTrue(idleMainUntil { (list.adapter?.itemCount ?: 0) == 3 })
        clickItem(list, 1)
        assertTrue(idleMainUntil { dates.isFinishing })
        assertTrue(b.betDateLayout.text.toString() != firstDate)

        tap(b.providerView)
        val providers = Robolectric.buildActivity(SpinnerProviderPickerActivity::class.java, awaitStarted(SpinnerProviderPickerActivity::class.java)).setup().get()
        val rows = bindingOf<ItemContainerBinding>(providers).container
        assertTrue(idleMainUntil { rows.childCount == 3 })
        // The third provider row is tapped through its topDivider view.
        tap(rows.getChildAt(2).findViewById(com.evneren.perdana4d.R.id.topDivider))
        assertTrue(idleMainUntil { providers.isFinishing })
        @Suppress("UNCHECKED_CAST")
        val pools = (b.poolRecyclerView.adapter as app.base.BaseListAdapter<Pool?>).let { a -> (0 until a.itemCount).map { a.getItem(it)?.category } }
        // distinct collapses the categories, so exactly one value, T, must remain.
        assertEquals(listOf("T"), pools.distinct())
    }
}
