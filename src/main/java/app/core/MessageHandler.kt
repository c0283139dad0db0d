/*
 * Turns a Firebase RemoteMessage into a system notification. It makes sure the channel exists,
 * builds a tap intent to the app's launch activity, and takes each text from the notification
 * payload first, falling back to the data map.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evneren.perdana4d.R
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows a pushed message (its `title` and `body`) as a system notification that opens the app.
 */
class MessageHandler {

    fun handle(context: Context, message: RemoteMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launchIntent?.let {
            // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses and updates one
            // PendingIntent. Without a launch intent it is null, and tapping opens nothing.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_logo)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The millisecond time cut to an Int serves as the id, so messages posted in different
        // milliseconds get separate notifications instead of replacing each other.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "perdana4d_messages"
    }
}
