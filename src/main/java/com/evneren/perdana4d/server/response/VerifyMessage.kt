/*
 * Holds a title and a message string read by Gson; either stays null when its key is absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMessage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
) : Parcelable
