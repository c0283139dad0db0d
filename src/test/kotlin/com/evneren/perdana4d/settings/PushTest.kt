/*
 * Checks push handling for a signed-in user. An approved-deposit message must show a popup and
 * post one system notification, and the settings switch must turn further pushes off. The
 * troubleshoot row must send the FCM token and show the server's answer. push builds a new
 * FcmService for each message and feeds it a data message with a title, body and type, while
 * notifications reads everything posted to the notification manager.
 */
package com.evneren.perdana4d.settings

import android.app.NotificationManager
import android.content.Context
import app.binding.SettingsRowsBinding
import app.feature.articles.SettingsFragment
import app.promo.MessageFragment
import com.evneren.perdana4d.backend.StandInFcmTokenService
import com.evneren.perdana4d.common.notification.FcmService
import com.google.firebase.messaging.RemoteMessage
import databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PushTest : SettingsTestSupport() {

    /**
     * Creates the service and calls onMessageReceived directly, so only the message type changes
     * from one call to the next.
     */
    private fun push(type: String) = Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(
        RemoteMessage.Builder("x").addData("title", "Deposit").addData("body", "Your deposit is approved").addData("type", type).build()
    )

    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun approvedDepositPushShowsThePopupAndTheSwitchTurnsPushesOff() {
        logIn()
        val main = startMain()
        push("deposit_approved")
        main.awaitFragment<MessageFragment>()
        assertEquals(1, notifications().size)

        main.binding<ActivityMainBinding>().settingLayout.performClick()
        val settings = main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>()
        // The switch is known to be checked before it is clicked, so the click below turns it off
        // rather than on.
        assertTrue(idleMainUntil { settings.notificationSwitch.isChecked })
        settings.notificationLinearLayout.performClick()
        assertTrue(idleMainUntil { !settings.notificationSwitch.isChecked })
        assertFalse(prefs.isReceivePushNotification)
        push("deposit_approved")
        // A condition that never holds makes idleMainUntil just run the main looper for the given
        // time. This gives the second push time to post a notification, and the count must still
        // be 1.
        idleMainUntil(300) { false }
        assertEquals(1, notifications().size)
    }

    @Test
    fun troubleshootSendsTheFcmTokenToTheServerAndShowsItsAnswer() {
        logIn()
        val main = startMain()
        main.binding<ActivityMainBinding>().settingLayout.performClick()
        val settings = main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>()
        // The troubleshoot row is clicked only once it is visible, since it can start out hidden.
        assertTrue(idleMainUntil { settings.troubleshootNotificationLinearLayout.visibility == android.view.View.VISIBLE })
        settings.troubleshootNotificationLinearLayout.performClick()
        assertTrue(idleMainUntil { ShadowToast.getTextOfLatestToast() == "Success" })
        // The token the backend stores for the account must be the last one the token service
        // issued, which shows that the current token was sent.
        assertEquals(StandInFcmTokenService.issued.last(), account.fcmToken)
    }
}
