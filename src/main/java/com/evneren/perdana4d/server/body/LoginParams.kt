/*
 * Login request body whose fields Gson writes under their annotated keys, such as fcmToken as
 * fcm_token.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, so an empty instance can be built and filled in later.
 */
@Parcelize
data class LoginParams(
    @field:SerializedName("mobile") var mobile: String? = null,
    @field:SerializedName("password") var password: String? = null,
    @field:SerializedName("cur") var cur: String? = null,
    @field:SerializedName("lang") var lang: String? = null,
    @field:SerializedName("fcm_token") var fcmToken: String? = null,
) : Parcelable
