package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteConfigModel(
    @c_2("api_version")
    val apiVersion: ApiVersion?,
    @c_2("domain")
    val domain: Domain?,
    @c_2("protocols")
    val protocols: Protocols?,
    @c_2("error_log")
    val errorLog: ErrorLog?
) : Parcelable
