/*
 * Stand-in for Firebase Cloud Messaging's registration-token service, at the point where the app talks to it
 * (`FirebaseMessaging.getInstance().token`): a Robolectric shadow of firebase-messaging 24.1.0's FirebaseMessaging.
 * getInstance hands back one instance without starting Firebase (the app ships no Firebase project settings, so the
 * real one finds no FirebaseApp), and getToken completes with the token a test gives in [token]; with none given the
 * task fails with SERVICE_NOT_AVAILABLE, as it does on a device that cannot reach the service.
 * Tests use it with @Config(shadows = [StandInFirebaseMessaging::class]).
 */
package com.evneren.perdana4d.backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.IOException

@Implements(FirebaseMessaging::class, isInAndroidSdk = false)
class StandInFirebaseMessaging {

    /** The constructor the instance is made with: none of Firebase's own start-up (sync, topics, proxy) runs. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @Implementation
    protected fun __constructor__(
        @ClassName("com.google.firebase.FirebaseApp") app: Any?,
        @ClassName("com.google.firebase.iid.internal.FirebaseInstanceIdInternal") iid: Any?,
        @ClassName("com.google.firebase.inject.Provider") transportFactory: Any?,
        @ClassName("com.google.firebase.events.Subscriber") subscriber: Any?,
        @ClassName("com.google.firebase.messaging.Metadata") metadata: Any?,
        @ClassName("com.google.firebase.messaging.GmsRpc") rpc: Any?,
        @ClassName("java.util.concurrent.Executor") taskExecutor: Any?,
        @ClassName("java.util.concurrent.Executor") initExecutor: Any?,
        @ClassName("java.util.concurrent.Executor") fileExecutor: Any?,
    ) = Unit

    @Implementation
    protected fun getToken(): Task<String> =
        token?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        /** The registration token the service hands this device; null when the service cannot be reached. */
        @Volatile
        @JvmStatic
        var token: String? = null
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Implementation
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: ReflectionHelpers.callConstructor(
            FirebaseMessaging::class.java,
            *listOf(
                "com.google.firebase.FirebaseApp", "com.google.firebase.iid.internal.FirebaseInstanceIdInternal",
                "com.google.firebase.inject.Provider", "com.google.firebase.events.Subscriber",
                "com.google.firebase.messaging.Metadata", "com.google.firebase.messaging.GmsRpc",
                "java.util.concurrent.Executor", "java.util.concurrent.Executor", "java.util.concurrent.Executor",
            ).map { ClassParameter.from(Class.forName(it, false, FirebaseMessaging::class.java.classLoader), null) }.toTypedArray(),
        ).also { instance = it }

        @JvmStatic
        @Resetter
        fun reset() {
            token = null
            instance = null
        }
    }
}
