/*
 * One link entry made of a url, a label and an active flag.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * active is a nullable Boolean, so a missing key leaves null rather than false.
 */
@Parcelize
data class Link(
    @SerializedName("url") val url: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("active") val active: Boolean? = null,
) : Parcelable
