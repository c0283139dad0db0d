/*
 * Parcelable key/value entry with an optional integer image, mapped by Gson from the key, value
 * and img fields.
 */
package com.evneren.perdana4d.module.main.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactUsModel(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("img") val img: Int?,
) : Parcelable
