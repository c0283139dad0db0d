/*
 * Carries nullable endpoint and credential strings that Gson parses from JSON keys of the same
 * names, and can be passed in a Parcel.
 */
package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorLog(
    @SerializedName("endpoint")
    val endpoint: String?,
    @SerializedName("credential")
    val credential: String?
) : Parcelable
