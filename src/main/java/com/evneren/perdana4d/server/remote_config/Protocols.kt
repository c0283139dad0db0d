package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * normal is nullable; Parcelable lets an Intent or Bundle carry this.
 */
@Parcelize
data class Protocols(
    @c_2("normal")
    val normal: String?
) : Parcelable
