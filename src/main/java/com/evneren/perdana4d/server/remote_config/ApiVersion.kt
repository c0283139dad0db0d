/*
 * Holds one nullable string that Gson reads from a JSON object's "normal" key.
 */
package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiVersion(
    @SerializedName("normal")
    val normal: String?
) : Parcelable
