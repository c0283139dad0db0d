package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable and either may be null independently.
 */
@Parcelize
data class ErrorLog(
    @c_2("endpoint")
    val endpoint: String?,
    @c_2("credential")
    val credential: String?
) : Parcelable
