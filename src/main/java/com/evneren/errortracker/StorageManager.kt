/*
 * Each save or remove reads the whole stored list, changes it in memory and writes all of it back.
 * init must run before any of them, because prefs is set only there. The three public methods lock
 * on the same object, so one read-modify-write cannot interleave with another.
 */
package com.evneren.errortracker

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the error logs not yet sent as one JSON list in SharedPreferences, oldest first.
 */
object StorageManager {
    private const val PREFS_NAME = "error_tracker"
    private const val KEY_ERROR_LOGS = "error_logs"

    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun init(context: Context, config: TrackerConfig) {
        // The file name carries the package id, so trackers set up with different package ids keep
        // separate stores.
        prefs = context.getSharedPreferences("${PREFS_NAME}_${config.packageId}", Context.MODE_PRIVATE)
    }

    @Synchronized
    fun saveErrorLog(log: ErrorLog) {
        storeErrorLogs(loadErrorLogs() + log)
    }

    @Synchronized
    fun loadErrorLogs(): List<ErrorLog> {
        val json = prefs.getString(KEY_ERROR_LOGS, null) ?: return emptyList()
        return try {
            // If the JSON cannot be parsed, or parses to null, the result is an empty list, and
            // the next save then writes a list holding only the new log.
            gson.fromJson<List<ErrorLog>>(json, object : TypeToken<List<ErrorLog>>() {}.type).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @Synchronized
    fun removeErrorLog(log: ErrorLog) {
        // List minus removes only the first entry that equals log, so a duplicate entry stays
        // stored.
        storeErrorLogs(loadErrorLogs() - log)
    }

    private fun storeErrorLogs(logs: List<ErrorLog>) {
        prefs.edit().putString(KEY_ERROR_LOGS, gson.toJson(logs)).apply()
    }
}
