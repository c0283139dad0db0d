package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginParams(
    @field:c_2("mobile") var mobile: String? = null,
    @field:c_2("password") var password: String? = null,
    @field:c_2("cur") var cur: String? = null,
    @field:c_2("lang") var lang: String? = null,
    @field:c_2("fcm_token") var fcmToken: String? = null,
) : Parcelable
