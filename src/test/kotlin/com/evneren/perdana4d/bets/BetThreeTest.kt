/*
 * Runs the Bet Three screen end to end. It types an order on the screen's own keyboard, checks it,
 * selects the ABS card and buys. The test then verifies the place-bet-two body and a balance of
 * 100 − 3 = 97.
 */
package com.evneren.perdana4d.bets

import app.binding.BetFormBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.bet.view.activity.BetThreeActivity
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BetThreeTest : BetsTestBase() {

    @Test
    fun anOrderTypedOnTheKeyboardIsCheckedAndBoughtAt3pm() {
        val b = bindingOf<BetFormBinding>(Robolectric.buildActivity(BetThreeActivity::class.java).setup().get())
        idleMainUntil { true }
        // Focusing the field and moving the cursor to its end makes each key append to the
        // existing "D".
        b.betThreeInputEditText.requestFocus()
        b.betThreeInputEditText.setSelection(b.betThreeInputEditText.length())
        // Enter, #, G, Enter, 1234, #, 3 turn the "D" into three lines: date, pool G and number
        // 1234 with an amount of 3.
        for (key in listOf(R.id.key_enter, R.id.key_hash, R.id.key_g, R.id.key_enter, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_hash, R.id.key_3))
            tap(b.betThreeKeyboard.findViewById(key))
        assertEquals("D\n#G\n1234#3", b.betThreeInputEditText.text.toString())

        tap(b.checkOrderImageView)
        assertTrue(idleMainUntil { b.statusText.text.contains("3.00") })

        // With the ABS card selected, the sent body carries isABSThreePM = true.
        tap(b.absCardView)
        tap(b.buyButton)
        awaitStarted(OrderDetailActivity::class.java)
        val body = JsonParser.parseString(backend.lastRequest("place-bet-two")!!.body.clone().readUtf8()).asJsonObject
        assertEquals("D\n#G\n1234#3", body["custom_round_data"].asString)
        assertEquals(true, body["isABSThreePM"].asBoolean)
        assertEquals(97.0, player.balance, 0.0)
    }
}
