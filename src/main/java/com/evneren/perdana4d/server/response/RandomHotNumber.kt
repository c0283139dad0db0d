/*
 * Wraps one optional number string, kept as text, read from the JSON key number.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RandomHotNumber(
    @SerializedName("number") val number: String? = null,
) : Parcelable
