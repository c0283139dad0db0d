/*
 * Runs the Bet One screen end to end in Robolectric. Each scenario opens BetOneActivity, selects
 * the first pool, types a number on the on-screen keypad and adds rounds, checking the shown
 * subtotal. It then follows the bet to the confirmation and order-detail screens, reading the sent
 * request from backend and the balance from player. The helpers chain together: openAndType uses
 * type and key, addRound reads the subtotal, and toConfirmation combines them up to the started
 * confirmation intent. b is replaced by each openAndType, so later taps act on the most recently
 * opened screen.
 */
package com.evneren.perdana4d.bets

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.binding.ContentDetailBinding
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import com.evneren.perdana4d.module.bet.view.activity.BetOneConfirmationActivity
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.google.gson.JsonParser
import com.evneren.perdana4d.account.confirmCommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BetOneTest : BetsTestBase() {

    /**
     * The binding of the BetOneActivity most recently opened by openAndType.
     */
    private lateinit var b: ContentDetailBinding

    /** Opens Bet One, picks the first pool and types [number] on the keypad. */
    private fun openAndType(number: String) {
        b = bindingOf(Robolectric.buildActivity(BetOneActivity::class.java).setup().get())
        // The pool list fills after loading, so clicking item 0 before it has items would fail.
        assertTrue(idleMainUntil { (b.poolRecyclerView.adapter?.itemCount ?: 0) > 0 })
        clickItem(b.poolRecyclerView, 0)
        tap(b.numberSetCardView)
        type(number)
    }

    /** Types [number] into the number cells; a key tapped again before its 0 ms throttle reopens is dropped, so it is tapped until its cell fills. */
    private fun type(number: String) = number.forEachIndexed { i, digit ->
        idleMainUntil { tap(key(digit)); b.numberSetParentLayout.getChildAt(i).findViewById<View>(com.evneren.perdana4d.R.id.indexDigit).visibility == View.INVISIBLE }
    }

    /**
     * digit − '0' maps '0'..'9' to the keypad list. Any other character would index outside it.
     */
    private fun key(digit: Char): View = b.includedHeader.let {
        listOf(it.keypad0, it.keypad1, it.keypad2, it.keypad3, it.keypad4, it.keypad5, it.keypad6, it.keypad7, it.keypad8, it.keypad9)[digit - '0']
    }

    /** Sets Big to [big], presses [flag] (Roll, Box or iBox, or none), adds the round and returns its subtotal shown. */
    private fun addRound(big: String, flag: View?): Double {
        // Tapping the Big field makes the keypad digits that follow go into the Big amount.
        tap(b.bigAmountTextView)
        big.forEach { tap(key(it)) }
        flag?.let { tap(it) }
        tap(b.includedHeader.keypadAdd)
        // The bet button shows once a round has been added, which is the signal that the add was
        // handled.
        idleMainUntil { b.betButton.visibility == View.VISIBLE }
        // Keeps only digits and dots, so text such as a label followed by 24.00 yields 24.0.
        return b.includedFooter.maxBetTextView.text.toString().filter { it.isDigit() || it == '.' }.toDouble()
    }

    private fun toConfirmation(): Intent {
        // Reaching confirmation requires the Box card to be visible and the added slip row to show
        // Box before Bet is tapped.
        openAndType("1123")
        // 4D shows the RV, Box and iBox cards; the tapped Box marks the added round
        assertTrue(listOf(b.cardFour, b.cardOne, b.cardTwo).all { it.isShown })
        // "1123" has 4!/2! = 12 orderings, so a boxed Big of 2 costs 24.
        assertEquals(24.0, addRound("2", b.boxTextView), 0.0)
        // The slip list is laid out by hand so that row 0's view holder exists to be read.
        val slip = b.includedFooter.betNumberRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals("Box", slip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(com.evneren.perdana4d.R.id.action).text)
        tap(b.betButton)
        return awaitStarted(BetOneConfirmationActivity::class.java)
    }

    @Test
    fun aBoxedNumberTypedOnTheKeypadGoesToConfirmation() {
        val param = toConfirmation().getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)!!
        assertEquals("1123", param.betData!!.single()!!.number)
        assertEquals(24.0, param.betTotalAmount!!, 0.0)
        assertEquals(1, param.poolSide!!.size)
    }

    @Test
    fun confirmingPlacesTheBetAndOpensTheOrder() {
        // Builds the confirmation screen from the very intent that Bet One started.
        val confirm = Robolectric.buildActivity(BetOneConfirmationActivity::class.java, toConfirmation()).setup().get()
        tap(bindingOf<app.binding.ListScreenBinding>(confirm).confirmButton)
        val order = Robolectric.buildActivity(OrderDetailActivity::class.java, awaitStarted(OrderDetailActivity::class.java)).setup().get()
        // body.clone() reads a copy of the recorded body, so the buffer itself is left unread.
        val body = JsonParser.parseString(backend.lastRequest("place-bet")!!.body.clone().readUtf8()).asJsonObject
        assertEquals(24.0, body["bet_total_amount"].asDouble, 0.0)
        // bet_data is sent as a string holding a JSON array, and its first round carries box =
        // true.
        assertTrue(JsonParser.parseString(body["bet_data"].asString).asJsonArray[0].asJsonObject["box"].asBoolean)
        // The starting balance of 100 minus the 24 charged.
        assertEquals(76.0, player.balance, 0.0)
        // the order's remark, its bet slip, shows (the copy, share, re-bet and cancel actions go with it)
        val card = bindingOf<app.binding.CardListBinding>(order)
        assertTrue(idleMainUntil { card.betScriptCardView.visibility == View.VISIBLE })
        // The order's bet slip lists the date row, the pool row and the number with its amount.
        assertEquals("D\n#M\n1123#2", card.cardTitle.text.toString())
    }

    @Test
    fun rollDoublesTheAmountAndIBoxKeepsIt() {
        openAndType("1234")
        // Roll on "1234" with a Big of 1 is expected to show a subtotal of 2.
        assertEquals(2.0, addRound("1", b.rvTextView), 0.0)
        // Opens a fresh screen, so b now points to the new binding.
        openAndType("5678")
        // iBox on "5678" with a Big of 1 keeps the subtotal at 1.
        assertEquals(1.0, addRound("1", b.iBoxTextView), 0.0)
    }

    @Test
    fun thePoolsTakeTouchesAgainOnceTwoRoundsAreCleared() {
        openAndType("1234")
        addRound("1", null)
        Thread.sleep(600) // a control's taps within half a second count once
        tap(b.numberSetCardView)
        type("5678")
        addRound("1", null)
        Thread.sleep(600)
        // Clear asks for confirmation through a CommonDialogFragment, which the test waits for and
        // then confirms.
        tap(b.clearButton)
        val screen = b.root.context as BetOneActivity
        assertTrue(idleMainUntil { screen.supportFragmentManager.fragments.any { it is app.base.CommonDialogFragment && it.view != null } })
        screen.supportFragmentManager.confirmCommonDialog()
        assertTrue(idleMainUntil { b.betButton.visibility != View.VISIBLE })
        val now = SystemClock.uptimeMillis()
        // Once the rounds are cleared, an ACTION_DOWN reaching the pool list is not intercepted,
        // so the pools can be touched again.
        assertFalse(b.poolRecyclerView.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
    }

    @Test
    fun theRandomKeyFillsEveryDigit() {
        // An empty string selects the pool and the number cells without typing any digit.
        openAndType("")
        tap(b.includedHeader.keypadRoll)
        // Lets the work posted by the Roll key run before the cells are read.
        idleMainUntil { true }
        val digits = (0 until b.numberSetParentLayout.childCount).map {
            b.numberSetParentLayout.getChildAt(it).findViewById<android.widget.TextView>(com.evneren.perdana4d.R.id.label).text.toString()
        }
        // A 4D number has four cells, and each must hold one digit.
        assertEquals(4, digits.size)
        assertTrue(digits.all { it.length == 1 && it[0].isDigit() })
    }
}
