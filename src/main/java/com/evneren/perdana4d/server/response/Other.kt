/*
 * Key and url pair for one of the drawer's other entries.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Other(
    @SerializedName("key") val key: String? = null,
    @SerializedName("url") val url: String? = null,
) : Parcelable
