/*
 * Holds ten optional profile strings read by Gson: username, name, email, mobile, mobile_code,
 * dob, gender, currency, flag and package_name; Parcelable via Parcelize.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a String, so dob and mobile arrive as raw text with no parsing here.
 */
@Parcelize
data class User(
    @SerializedName("username") val username: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("mobile_code") val mobileCode: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("package_name") val packageName: String? = null,
) : Parcelable
