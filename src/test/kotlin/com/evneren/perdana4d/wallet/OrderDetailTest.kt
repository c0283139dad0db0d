/*
 * Checks the order detail screen reached from the Bet tab of the history: its rounds, copying the
 * bet scripts, re-betting, cancelling and printing over Bluetooth. openOrderFromHistory logs in
 * with 97, seeds one active bet of 3, opens the history on HISTORY_ORDER, taps the first order row
 * and returns the intent for the detail screen, which each test then starts itself. The printer
 * tests grant the Bluetooth permission and set the adapter's state before the screen starts, since
 * the screen reads them.
 */
package com.evneren.perdana4d.wallet

import android.bluetooth.BluetoothAdapter
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.binding.CardListBinding
import app.binding.RefreshListBinding
import app.core.BluetoothPrinter
import app.wallet.history.HistoryFragment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

class OrderDetailTest : WalletTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The escaped \n here is two characters; the tests expect a real line break in the copied and
     * printed text, so the screen turns it into a newline.
     */
    private val remark = "1234#2#1\\nTotal 3"

    /** A bet as the stand-in records it, opened from the Bet tab of the history the way the user reaches it. */
    private fun openOrderFromHistory(extra: Map<String, Any?> = emptyMap()): Intent {
        // 97 plus the bet's 3 makes 100, the balance the cancel test expects after the refund.
        logIn(balance = 97.0)
        backend.transactions += mapOf("id" to "9", "id_label" to "100009", "order_id" to "100009", "user_id" to account.id,
            "view" to "order", "type" to "bet", "status" to "active", "bet_amount" to 3.0, "api_bet_amount" to 3.0, "amount" to 3.0,
            "round_data" to listOf(mapOf("number" to "1234", "bet_type" to mapOf("big" to "2", "small" to "1"))),
            "round_provider_list" to listOf("M"), "jackpot_bet_data" to remark,
            "created_at" to "${LocalDate.now()} 10:00:00", "date" to LocalDate.now().toString()) + extra
        val history = start<HistoryActivity>(Intent(app, HistoryActivity::class.java).putExtra("OPEN_TYPE", "HISTORY_ORDER"))
        var tab: HistoryFragment? = null
        assertTrue(idleMainUntil {
            tab = history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull { it.arguments?.getString("STRING") == "order" }
            // Waits until the tab has rows, not just a view, since tapping row 0 needs a laid-out
            // row.
            tab?.view != null && tab!!.binding<RefreshListBinding>().recyclerView.adapter!!.itemCount > 0
        })
        tab!!.binding<RefreshListBinding>().recyclerView.tapRow(0)
        return started(OrderDetailActivity::class.java.name)
    }

    @Test
    fun orderFromHistoryShowsItsRoundsCopiesTheRemarkAndReBets() {
        val detail = start<OrderDetailActivity>(openOrderFromHistory())
        val b = detail.binding<CardListBinding>()
        assertTrue(idleMainUntil { b.rightPanel.childCount == 1 })
        assertEquals("1234", b.rightPanel.getChildAt(0).findViewById<android.widget.TextView>(R.id.roundNumber).text.toString())
        // rowHolder makes the list lay out its first row and fails if no row is there.
        b.list.rowHolder(0) // the pool of the round is laid out

        b.betScriptCardView.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(idleMainUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "1234#2#1\nTotal 3" })

        // Re-bet sends rebuy-bet with the order's id and opens the first bet screen.
        shadowOf(detail).clickMenuItem(R.id.linearMenuReBet)
        started(BetOneActivity::class.java.name)
        assertTrue(backend.lastRequest("rebuy-bet")!!.body.readUtf8().contains("\"id\":\"9\""))
    }

    @Test
    fun aBetTwoOrderShowsItsScriptAndCopiesIt() {
        // custom_round_data makes the order show its own bet-two script card.
        val detail = start<OrderDetailActivity>(openOrderFromHistory(mapOf("custom_round_data" to "D1\n#M\n1234#2")))
        val b = detail.binding<CardListBinding>()
        assertTrue(idleMainUntil { b.betTwoScriptCardView.visibility == android.view.View.VISIBLE })
        b.betTwoScriptCardView.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(idleMainUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "D1\n#M\n1234#2" })
    }

    @Test
    fun cancelAsksFirstThenRefundsAndReturnsToTheMainScreen() {
        val detail = start<OrderDetailActivity>(openOrderFromHistory())
        shadowOf(detail).clickMenuItem(R.id.linearMenuDetail)
        var dialog: DialogFragment? = null
        assertTrue(idleMainUntil { dialog = detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull(); dialog?.view != null })
        // No cancel request may go out before the dialog is confirmed.
        assertEquals(null, backend.lastRequest("cancel-bet"))
        assertTrue(tapText(dialog!!.requireView(), app.getString(R.string.ok)))
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the back stack is cleared.
        assertTrue(started(MainActivity::class.java.name).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(100.0, account.balance, 0.001)
    }

    @Test
    fun printerIconPicksAPairedPrinterConnectsAndPrintsTheRemark() {
        val intent = openOrderFromHistory()
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // One bonded device gives the picker one row to tap.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        // Built through a controller so the screen can be destroyed at the end.
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup()
        val b = controller.get().binding<CardListBinding>()
        assertTrue(idleMainUntil { b.rightPanel.childCount == 1 })

        b.printerImageView.performClick()
        val pickerScreen = start<SpinnerPickerActivity>(started(SpinnerPickerActivity::class.java.name))
        pickerScreen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pickerRecyclerView).tapRow(0)
        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.connected_successfully) })

        // The second tap, past the throttle, prints now that a printer is connected.
        b.printerImageView.tapAgain()
        val printer = GlobalContext.get().get<BluetoothPrinter>()
        // The socket is read from BluetoothPrinter's private field by reflection, on the same Koin
        // instance the app uses.
        val socket = BluetoothPrinter::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(printer) as android.bluetooth.BluetoothSocket
        val sink = shadowOf(socket).outputStreamSink
        assertTrue(idleMainUntil { sink.available() > 0 })
        val printed = ByteArray(sink.available()).also { sink.read(it) }
        // The remark is printed with its newline restored and four line feeds after it.
        assertEquals("1234#2#1\nTotal 3\n\n\n\n", String(printed))
        controller.destroy()
    }

    @Test
    fun printingWithoutAPairedPrinterAsksToPairFirst() {
        val intent = openOrderFromHistory()
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        // The adapter is on but has no bonded devices, so tapping the printer shows the pair-first
        // toast instead of a picker.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val b = start<OrderDetailActivity>(intent).binding<CardListBinding>()
        b.printerImageView.performClick()
        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.please_pair_device_first) })
    }
}
