/*
 * One contact entry made of a key, a value and an is_active flag.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isActive is a nullable Boolean, so a missing key gives null, which differs from an explicit
 * false.
 */
@Parcelize
data class ContactUs(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
) : Parcelable
