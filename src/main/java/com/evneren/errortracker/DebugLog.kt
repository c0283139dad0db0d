/*
 * Sends message to Logcat at debug level only when showLog is true, with null sent as empty text.
 */
package com.evneren.errortracker

import android.util.Log

object DebugLog {
    fun log(message: String?, tag: String = "ErrorTracker", showLog: Boolean = false) {
        if (showLog) Log.d(tag, message.orEmpty())
    }
}
