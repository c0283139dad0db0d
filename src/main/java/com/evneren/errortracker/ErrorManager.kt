/*
 * Stores app error reports and uploads the stored backlog one log at a time. init must run first:
 * it gives StorageManager and NetworkManager the same TrackerConfig, then flushes logs left from
 * earlier runs. logError builds an ErrorLog from the model, the config and device details, saves
 * it and starts the same flush. requestInfos is a shared map that RequestLogInterceptor fills.
 */
package com.evneren.errortracker

import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

object ErrorManager {
    private lateinit var config: TrackerConfig
    private var initialized = false
    /**
     * True while an upload chain runs; compareAndSet lets only one caller start a chain, even from
     * several threads.
     */
    private val sending = AtomicBoolean(false)
    /**
     * RequestLogInterceptor writes this inside synchronized(requestInfos), and readers should lock
     * the same map because HashMap is not thread-safe.
     */
    val requestInfos = hashMapOf<String, RequestInfo>()

    fun init(context: Context, config: TrackerConfig) {
        this.config = config
        StorageManager.init(context, config)
        NetworkManager.init(config)
        // The credential is masked so it never reaches the log output
        DebugLog.log("ErrorManager is initialized: ${config.copy(credential = "****")}", showLog = config.showLog)
        initialized = true
        sendPendingLogs()
    }

    fun logError(model: ErrorModel) {
        if (initialized.not()) {
            DebugLog.log("ErrorManager is not initialized. Call init() first.")
            return
        }

        val packageId = config.packageId
        val appVersion = config.appVersion

        val apiUrl = model.apiUrl
        val apiMethod = model.apiMethod
        val apiParam = model.apiParam

        val errorCode = model.errorCode
        val errorMessage = model.errorMessage
        val errorResponse = model.errorResponse
        val screenName = model.screenName

        val platform = "android"
        val androidVersion = Build.VERSION.SDK_INT.toString()
        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
        val timeStamp = System.currentTimeMillis().toString()

        val errorLog = ErrorLog(
            packageId, appVersion, apiUrl, apiMethod, apiParam, errorCode, errorMessage,
            errorResponse, screenName, platform, androidVersion, device, timeStamp
        )
        // The log is saved before sending, so it is dropped only after its upload succeeds.
        StorageManager.saveErrorLog(errorLog)
        sendPendingLogs()
    }

    private fun sendPendingLogs() {
        if (!sending.compareAndSet(false, true)) return
        val logs = StorageManager.loadErrorLogs()
        if (logs.isEmpty()) {
            sending.set(false)
            return
        }

        // Sends the loaded logs strictly in order, starting each send from the previous send's
        // callback. A failure ends the chain and leaves that log and all later ones stored. For
        // example, with three logs where the second fails, only the first is removed, and the
        // other two wait for the next init or logError.
        fun sendNext(index: Int) {
            if (index >= logs.size) { // All logs processed
                sending.set(false)
                sendPendingLogs() // Pick up logs stored while sending
                return
            }
            val log = logs[index]

            NetworkManager.sendErrorLog(log) { success ->
                DebugLog.log("${log.errorMessage}[$index]", tag = "robin", showLog = true)
                if (success) {
                    StorageManager.removeErrorLog(log)
                    DebugLog.log("Error log sent and removed: $log", showLog = config.showLog)
                    sendNext(index + 1) // Send the next log
                } else {
                    DebugLog.log("Error log failed to send: $log", showLog = config.showLog)
                    sending.set(false)
                }
            }
        }

        sendNext(0) // Start sending logs
    }
}
