/*
 * Gson fills the single nullable field from the "normal" key, and Parcelize generates the
 * Parcelable code.
 */
package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Protocols(
    @SerializedName("normal")
    val normal: String?
) : Parcelable
