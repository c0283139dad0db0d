/*
 * Covers the deposit screen's two ways to pay and its amount checks. Each test waits for the
 * deposit-master-data request before touching the form, since the bank and gateway lists come from
 * it. The bank-transfer path needs a receipt image, returned through the picker that the upload
 * button opens, before submit; the gateway path hands off to the web page screen instead.
 */
package com.evneren.perdana4d.wallet

import app.binding.ComplexFormBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.wallet.view.activity.DepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DepositTest : WalletTestBase() {

    @Test
    fun bankTransferSendsBankAmountAndSignatureThenFinishes() {
        logIn()
        val deposit = start<DepositActivity>()
        val b = deposit.binding<ComplexFormBinding>()
        // itemTitle becomes visible only after the master data has filled the form.
        assertTrue(idleMainUntil { backend.lastRequest("deposit-master-data") != null && b.itemTitle.visibility == android.view.View.VISIBLE })
        b.itemTitle.performClick()
        b.valueEdit.type("100")
        b.itemList.tapRow(0)
        // The receipt comes from the picker the upload button opens.
        val receipt = java.io.File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        b.actionButton.performClick()
        val pick = shadowOf(deposit).nextStartedActivityForResult
        // The picker's result is fed back with the temp file's URI, and the screen reads the
        // receipt bytes from it.
        shadowOf(deposit).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(receipt)))
        b.submitButton.performClick()
        assertTrue(idleMainUntil { deposit.isFinishing })
        val body = backend.lastRequest("add-deposit")!!.body.readUtf8()
        // The bytes 1, 2, 3 encode to "AQID" in Base64, so the receipt is sent as the encoded file
        // content.
        assertTrue(body, body.contains("\"bank_id\":\"1\"") && body.contains("\"amount\":\"100\"") && body.contains("signature") && body.contains("\"receipt\":\"AQID"))
        // The default balance of 500 plus the 100 deposited gives 600, so the backend credits the
        // deposit at once.
        assertEquals(600.0, account.balance, 0.001)
    }

    @Test
    fun paymentGatewayOpensTheRedirectLinkInTheWebPageScreen() {
        logIn()
        val deposit = start<DepositActivity>()
        val b = deposit.binding<ComplexFormBinding>()
        assertTrue(idleMainUntil { backend.lastRequest("deposit-master-data") != null })
        b.valueEdit.type("50")
        b.secondList.tapRow(0)
        b.submitButton.performClick()
        // started waits until the next started screen is the web page screen and fails otherwise.
        started("com.evneren.perdana4d.base.BaseWebViewActivity")
        assertTrue(backend.lastRequest("add-payment-gateway-deposit")!!.body.readUtf8().contains("ONLINE_BANKING"))
    }

    @Test
    fun anEmptyOrZeroAmountIsRefusedBeforeAnyRequest() {
        logIn()
        val deposit = start<DepositActivity>()
        val b = deposit.binding<ComplexFormBinding>()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(idleMainUntil { backend.lastRequest("deposit-master-data") != null })
        b.submitButton.performClick()
        assertTrue(idleMainUntil { b.valueEdit.error() == app.getString(R.string.amount_is_required) })
        b.valueEdit.type("0")
        // tapAgain waits out the click throttle; a plain click within 500 ms of the first would be
        // dropped.
        b.submitButton.tapAgain()
        assertTrue(idleMainUntil { b.valueEdit.error() == app.getString(R.string.amount_must_greater_than_zero) })
        assertNull(backend.lastRequest("add-deposit"))
    }
}
