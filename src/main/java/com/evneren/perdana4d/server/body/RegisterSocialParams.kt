/*
 * Body for registering through a social account, sent by Gson with the keys id, email, name,
 * platform, fcm_token and signature.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields are nullable vars defaulting to null, so an instance can be created empty and filled
 * after sign-in data arrives.
 */
@Parcelize
data class RegisterSocialParams(
    @SerializedName("id") var id: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("fcm_token") var fcmToken: String? = null,
    @SerializedName("signature") var signature: String? = null,
) : Parcelable
