/*
 * A Parcelable error report. Every field is nullable and defaults to null, so a report can be
 * built from any subset of fields. Gson's SerializedName maps each property to a snake_case JSON
 * key; for example, appVersion is read and written as "app_version".
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class. JSON keys come from the SerializedName
 * values, not from the property names.
 */
@Keep
@Parcelize
data class ErrorLog(
    @SerializedName("app_id") val appId: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("api_url") val apiUrl: String? = null,
    @SerializedName("api_method") val apiMethod: String? = null,
    @SerializedName("api_param") val apiParam: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("error_message") val errorMessage: String? = null,
    @SerializedName("error_response") val errorResponse: String? = null,
    @SerializedName("screen_name") val screenName: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("os_version") val osVersion: String? = null,
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null
) : Parcelable
