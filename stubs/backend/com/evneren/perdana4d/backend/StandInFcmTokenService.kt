/*
 * Stand-in for Google's FCM registration-token service, at the point where Firebase Cloud Messaging talks to it: a
 * Robolectric shadow of firebase-messaging 24.1.0's GmsRpc (its calls to that service through Google Play services),
 * whose getToken hands out a new token as the service does for an app instance. Firebase itself runs as on a device:
 * FirebaseInitProvider starts it, FirebaseMessaging keeps the token in its store and completes getToken() with it.
 * RobolectricTestBase and the start command use it with @Config(shadows = [StandInFcmTokenService::class]).
 */
package com.evneren.perdana4d.backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@Implements(className = "com.google.firebase.messaging.GmsRpc", isInAndroidSdk = false)
class StandInFcmTokenService {
    @Implementation
    protected fun getToken(): Task<String> = Tasks.forResult("fcm-${UUID.randomUUID()}".also { issued += it })

    companion object {
        /** The tokens handed out, oldest first. */
        val issued: MutableList<String> = CopyOnWriteArrayList()
    }
}
