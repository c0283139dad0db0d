/*
 * Receives Firebase push messages, filters them by user preferences and passes them on. Incoming
 * intents are rebuilt as RemoteMessage objects and sent to onMessageReceived. That method drops
 * AppsFlyer uninstall-tracking pings and pushes the user has turned off, then converts the data
 * map into an FCMMessage. It broadcasts deposit and withdrawal status changes over the
 * IntentEventBus and then gives the message to MessageHandler. New tokens are saved and forwarded
 * to AppsFlyer.
 */
package com.evneren.perdana4d.common.notification

import app.util.logDebug
import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.evneren.perdana4d.base.FCMMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.util.JsonUtil
import app.core.MessageHandler
import org.koin.android.ext.android.inject
import enums.NotificationType
import app.core.AppPreferences
import app.core.IntentEventBus

class FcmService : FirebaseMessagingService() {

    private val handler: MessageHandler by inject()
    private val preferences: AppPreferences by inject()
    private val signalManager: IntentEventBus by inject()

    private fun putMessageExtra(message: FCMMessage, it: android.content.Intent) {
        it.putExtra("OBJECT", message)
    }


    // Rebuilds a RemoteMessage from the intent extras so every push is routed through onMessageReceived
    override fun handleIntent(intent: android.content.Intent) {
        try {
            if (intent.extras != null) {
                val builder = RemoteMessage.Builder("MyFirebaseMessagingService")
                for (key in intent.extras!!.keySet()) {
                    // Every extra value is turned into a string with toString, so non-string
                    // extras reach the data map in that form.
                    builder.addData(key, intent.extras!![key].toString())
                }
                onMessageReceived(builder.build())
            } else {
                super.handleIntent(intent)
            }
        } catch (ex: Exception) {
            // Any failure while rebuilding the message falls back to the default Firebase handling
            // of the raw intent.
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (message.data.containsKey("af-uinstall-tracking")) {
            return
        }
        val isNotificationHidden = preferences.customNameAndIcon
        val isReceiveNotification = preferences.isReceivePushNotification
        // Any non-zero customNameAndIcon value ends handling here, before the receive-notification
        // flag is checked.
        if (isNotificationHidden != 0) {
            return
        }
        if (!isReceiveNotification) {
            // Turn off push notification
            return
        }
        message.data.logDebug("data: ")
        // The data map goes through Gson to JSON and back, so keys that match FCMMessage field
        // names fill that object and keys with no matching field are dropped.
        val json = JsonUtil.gson().toJson(message.data)
        json.logDebug("json string: ")
        val newData = JsonUtil.gson().fromJson(json, FCMMessage::class.java) as FCMMessage
        newData.logDebug("object: ")
        newData.let {
            when (it.type) {
                NotificationType.DEPOSIT_APPROVED.value,
                NotificationType.DEPOSIT_REJECTED.value,
                NotificationType.WITHDRAWAL_APPROVED.value,
                NotificationType.WITHDRAWAL_REJECTED.value -> {
                    // Only the four deposit and withdrawal approval or rejection types raise
                    // BO_STATUS_UPDATE, carrying the parsed FCMMessage under the OBJECT extra.
                    signalManager.emit("BO_STATUS_UPDATE") {
                        putMessageExtra(newData, this)
                    }
                }

                else -> {}
            }
            // Runs for every type that passed the filters above, and receives the original
            // RemoteMessage rather than the parsed object.
            handler.handle(this, message)
        }

    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored first, then passed to AppsFlyer for uninstall tracking.
        preferences.fcmToken = token
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

}
