/*
 * Holds the settings that ErrorManager.init passes to the storage and network managers, including
 * the endpoint and Basic credential.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TrackerConfig(
    val packageId: String,
    val appVersion: String,
    val apiEndpoint: String,
    val credential: String,
    val showLog: Boolean
) : Parcelable
