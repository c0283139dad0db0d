/*
 * Wraps the "normal" JSON value as a nullable string that can be passed in a Parcel.
 */
package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Domain(
    @SerializedName("normal")
    val normal: String?
) : Parcelable
