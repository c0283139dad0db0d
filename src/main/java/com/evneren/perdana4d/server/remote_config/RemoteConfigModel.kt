/*
 * Groups four nested config objects mapped from snake_case JSON keys such as api_version. A key
 * absent from the JSON leaves that field null, so readers must null-check each level before
 * reading inside it.
 */
package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteConfigModel(
    @SerializedName("api_version")
    val apiVersion: ApiVersion?,
    @SerializedName("domain")
    val domain: Domain?,
    @SerializedName("protocols")
    val protocols: Protocols?,
    @SerializedName("error_log")
    val errorLog: ErrorLog?
) : Parcelable
