package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Data-class equality compares both fields, so equal values give equal instances.
 */
@Parcelize
data class QuickLoginParams(
    @field:c_2("data") var data: String? = null,
    @field:c_2("fcm_token") var fcmToken: String? = null,
) : Parcelable
