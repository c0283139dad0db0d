/*
 * Wraps one nullable token string, written by Gson under the key fcm_token and made parcelable by
 * Parcelize.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateFcmParams(
    @SerializedName("fcm_token") var fcmToken: String? = null,
) : Parcelable
