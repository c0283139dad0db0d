package com.evneren.perdana4d.account

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.DualButtonSpinnerBinding
import app.binding.ImageTextBinding
import app.binding.RefreshRecyclerBinding
import app.binding.SwipeRefreshListBinding
import app.binding.TextButtonPairBinding
import app.fragments.BonusCommissionFragment
import app.fragments.BonusListFragment
import app.fragments.ReferralFragment
import app.fragments.TransferConfirmDialog
import app.fragments.UserListFragment
import app.fragments.WalletFragment
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.R
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.module.account.ui.activity.MyReferralActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

class ReferralTest : BackendTestBase() {

    /**
     * Both accounts are set by open, so each test calls open before reading them.
     */
    private lateinit var amy: StandInBackend.Account
    private lateinit var bob: StandInBackend.Account

    private fun open(page: Int): MyReferralActivity {
        amy = backend.loggedIn("Amy", "60123")
        // Bob is registered without a login, so Amy's session stays the one stored in preferences.
        bob = backend.register("Bob", "60124", "secret1", referrer = amy)
        backend.transactions += mapOf("user_id" to bob.id, "view" to "order", "bet_amount" to 250.0, "status" to "approved",
            "created_at" to "2026-12-01 10:00:00")
        val activity = Robolectric.buildActivity(MyReferralActivity::class.java).setup().get()
        // The page is switched with smoothScroll false, so no scroll animation runs before the
        // page is reached.
        activity.findViewById<ViewPager2>(R.id.referralViewPager).setCurrentItem(page, false)
        return activity
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(): T {
        assertTrue(idleMainUntil { supportFragmentManager.fragments.any { it is T && it.view != null } })
        // single makes the test fail when more than one attached fragment has that type.
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private inline fun <reified T : Fragment> Fragment.shown(): T {
        assertTrue(idleMainUntil { childFragmentManager.fragments.any { it is T && it.view != null } })
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Waits for both the item count and the last row's view holder, so rows can be clicked right
     * after.
     */
    private fun RecyclerView.rowCount(count: Int) = assertTrue(idleMainUntil { adapter!!.itemCount == count && findViewHolderForAdapterPosition(count - 1) != null })

    @Test
    fun referralLinkIsShownWithItsQrCodeAndCopied() {
        val link = open(0).page<ReferralFragment>().viewBinding<ImageTextBinding>()
        assertTrue(idleMainUntil { link.messageText.text.toString() == "http://${backend.domain}register?ref=${amy.id}" })
        val qr = (link.rightIcon.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Checks only that some pixel on the bitmap's middle row is exactly red, showing the QR
        // code was drawn in that colour.
        assertTrue((0 until qr.width).any { qr.getPixel(it, qr.height / 2) == android.graphics.Color.RED })
        link.copyButton.performClick()
        val clipboard = link.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(idleMainUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == link.messageText.text.toString() })
    }

    @Test
    fun referredUserIsRenamedOnlyWithANameAndTheListReloads() {
        val users = open(1).page<UserListFragment>()
        val list = users.viewBinding<SwipeRefreshListBinding>().itemList
        list.rowCount(1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheet = users.shown<WalletFragment>()
        val row = sheet.viewBinding<TextButtonPairBinding>()
        assertEquals("Bob", row.textView3.text.toString())
        // 250.00 is Bob's single 250.0 order, shown with two decimals.
        assertEquals("250.00", row.textView2.text.toString())

        row.renameButton.performClick()
        val rename = sheet.shown<TransferConfirmDialog>().viewBinding<DualButtonSpinnerBinding>()
        rename.confirmButton.performClick()
        val error = rename.spinner.findViewById<TextView>(R.id.validateLabelTextView)
        assertTrue(idleMainUntil { error.text == users.getString(R.string.users__you_must_enter_a_custom_name) })
        assertNull(backend.lastRequest("referral-custom-name"))

        rename.spinner.setEditTextText("Uncle Bob")
        Thread.sleep(550) // the confirm button takes one click in 500 ms
        rename.confirmButton.performClick()
        // Polls the name stored on Bob's account, which changes only once the rename request has
        // reached the backend.
        assertTrue(idleMainUntil { bob.referralName == "Uncle Bob" })
        assertTrue(backend.lastRequest("referral-custom-name")!!.body.readUtf8().contains("\"user_id\":\"${bob.id}\""))
        assertTrue(idleMainUntil { users.childFragmentManager.fragments.none { it is WalletFragment } })
        // After the reload, the first row shows the custom name where Bob's name was.
        assertTrue(idleMainUntil {
            (list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.itemTextView))?.text == "Uncle Bob"
        })
    }

    @Test
    @Config(qualifiers = "h2000dp") // the layout stacks every view of the date filter, which fills a small screen
    fun bonusCommissionListsRowsChecksTheDatesAndOpensADetail() {
        val bonus = open(2).page<BonusListFragment>()
        val screen = bonus.viewBinding<RefreshRecyclerBinding>()
        screen.recyclerView.rowCount(1)
        // Counts commission requests so far; the same count after the search shows that the empty
        // start date blocked the request.
        val sent = backend.requests.count { it.path!!.contains("affiliate-commission") }
        screen.includedFilterBinding.searchButton.performClick()
        val startError = screen.includedFilterBinding.fromDateEditText.findViewById<TextView>(R.id.validateLabelTextView)
        assertTrue(idleMainUntil { startError.text == bonus.getString(R.string.validation_empty_start_date) })
        assertEquals(sent, backend.requests.count { it.path!!.contains("affiliate-commission") })

        screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row click is expected to add the detail fragment to the page's child fragment
        // manager; shown waits for it and fails otherwise.
        bonus.shown<BonusCommissionFragment>()
    }
}
