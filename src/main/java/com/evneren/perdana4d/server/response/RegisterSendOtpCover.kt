/*
 * Wraps one optional verify_prefix string read by Gson, Parcelable via Parcelize.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterSendOtpCover(
    @SerializedName("verify_prefix") val verifyPrefix: String? = null,
) : Parcelable
