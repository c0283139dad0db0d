/*
 * Label and value pair parsed by Gson, with both parts as nullable strings.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraOption(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
) : Parcelable
