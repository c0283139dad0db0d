/*
 * Holds an id typed Num plus key and name strings, read by Gson from matching JSON keys and
 * Parcelable.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Provider(
    @SerializedName("id") val id: Num? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
) : Parcelable
