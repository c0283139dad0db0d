/*
 * Runs the Bet Two screen end to end. The screen shows a column of at least 50 row fields, fed by
 * a provider keyboard and a bet keyboard. Rows are chosen by touching them, and the provider pick
 * fills the pool row. The first test fills rows, checks the order and places it, asserting the
 * request bodies and a balance of 100 − 2 = 98. The second touches a row beyond empty ones and
 * expects a dialog, with focus sent back to the first empty row.
 */
package com.evneren.perdana4d.bets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.binding.BetKeyboardBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.bet.view.activity.BetTwoActivity
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BetTwoTest : BetsTestBase() {

    /**
     * Sends only an ACTION_UP at (0, 0), which is enough here to make the row current. It then
     * runs the posted work.
     */
    private fun touch(row: EditText) {
        val now = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleMainUntil { true }
    }

    @Test
    fun rowsTypedOnTheKeyboardsAreCheckedAndPlaced() {
        val b = bindingOf<BetKeyboardBinding>(Robolectric.buildActivity(BetTwoActivity::class.java).setup().get())
        val pools = b.providerKeyboard.binding.itemList
        // Waits for the rows to be built and the provider list to have items before any touch.
        assertTrue(idleMainUntil { b.leftLayout.childCount >= 50 && (pools.adapter?.itemCount ?: 0) > 0 })
        assertEquals("D", (b.leftLayout.getChildAt(0) as EditText).text.toString())

        // Touching row 1 and then picking pool 0 writes "#M" into that row.
        touch(b.leftLayout.getChildAt(1) as EditText)
        clickItem(pools, 0)
        touch(b.leftLayout.getChildAt(2) as EditText)
        // On row 2, the keys 1234#2 type a number with an amount of 2.
        for (key in listOf(R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_hash, R.id.key_2)) tap(b.betKeyboard.findViewById(key))
        idleMainUntil { true }
        assertEquals("#M", (b.leftLayout.getChildAt(1) as EditText).text.toString())
        assertEquals(View.VISIBLE, b.betKeyboard.visibility) // the amount after "#" is typed on the bet keyboard

        tap(b.iconView)
        assertTrue(idleMainUntil { b.titleText.text.contains("2.00") })
        // The check-order request sends the whole slip as one newline-joined order string.
        assertEquals("D\n#M\n1234#2", JsonParser.parseString(backend.lastRequest("check-order")!!.body.clone().readUtf8()).asJsonObject["order"].asString)

        tap(b.confirmButton)
        awaitStarted(OrderDetailActivity::class.java)
        val body = JsonParser.parseString(backend.lastRequest("place-bet-two")!!.body.clone().readUtf8()).asJsonObject
        assertEquals(2, body["bet_type"].asInt)
        // The starting balance of 100 minus the 2 placed.
        assertEquals(98.0, player.balance, 0.0)
    }

    @Test
    fun aRowPastAnEmptyOneIsRefused() {
        val screen = Robolectric.buildActivity(BetTwoActivity::class.java).setup().get()
        val b = bindingOf<BetKeyboardBinding>(screen)
        assertTrue(idleMainUntil { b.leftLayout.childCount >= 50 })
        // Rows 2 and 3 are still empty, so touching row 4 is refused.
        touch(b.leftLayout.getChildAt(4) as EditText)
        assertTrue(idleMainUntil { screen.supportFragmentManager.fragments.isNotEmpty() })
        // Focus goes back to row 2, the first empty row.
        assertTrue(b.leftLayout.getChildAt(2).isFocused)
    }
}
