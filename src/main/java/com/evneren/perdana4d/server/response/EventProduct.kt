/*
 * One product entry for the drawer, with its name, its url and a demo_url, all as nullable
 * strings.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventProduct(
    @SerializedName("product") val product: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("demo_url") val demoUrl: String? = null,
) : Parcelable
