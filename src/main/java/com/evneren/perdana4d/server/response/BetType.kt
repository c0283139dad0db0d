/*
 * Gson target holding big and small strings together with a field of type AData.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetType(
    @SerializedName("big") val big: String? = null,
    @SerializedName("small") val small: String? = null,
    @SerializedName("a") val a: AData? = null,
) : Parcelable
