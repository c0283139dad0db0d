/*
 * Quick-login request body pairing a data string with the device token sent as fcm_token.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickLoginParams(
    @field:SerializedName("data") var data: String? = null,
    @field:SerializedName("fcm_token") var fcmToken: String? = null,
) : Parcelable
