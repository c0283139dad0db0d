/*
 * Holds a push message's title, body and type, read by Gson from the same JSON keys and passed on
 * as a Parcelable.
 */
package com.evneren.perdana4d.common.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FCMMessage(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("type") val type: String?,
) : Parcelable
