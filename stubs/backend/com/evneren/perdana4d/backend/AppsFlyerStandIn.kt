/*
 * Stand-in for AppsFlyer's event service, at the point where the app talks to it: a Robolectric shadow of the
 * AppsFlyerLib implementation in af-android-sdk 6.13.0 (com.appsflyer.internal.AFb1vSDK) whose logEvent records the
 * event instead of queueing it for AppsFlyer's servers. Tests use it with
 * @Config(shadows = [AppsFlyerStandIn::class], instrumentedPackages = ["com.appsflyer.internal.AFb1vSDK"]).
 */
package com.evneren.perdana4d.backend

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

@Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
class AppsFlyerStandIn {
    @Implementation
    fun logEvent(context: Context, eventName: String?, eventValues: Map<String, Any?>?) {
        events += eventName to eventValues.orEmpty()
    }

    companion object {
        /** The events logged, oldest first. */
        val events: MutableList<Pair<String?, Map<String, Any?>>> = CopyOnWriteArrayList()
    }
}
