package com.evneren.perdana4d.module.main.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing key leaves it null rather than failing to parse.
 */
@Parcelize
data class ContactUsModel(
    @c_2("key") val key: String?,
    @c_2("value") val value: String?,
    @c_2("img") val img: Int?,
) : Parcelable
