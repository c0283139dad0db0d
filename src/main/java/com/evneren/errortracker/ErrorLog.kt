package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
@Parcelize
data class ErrorLog(
    @JsonKey("app_id") val appId: String? = null,
    @JsonKey("app_version") val appVersion: String? = null,
    @JsonKey("api_url") val apiUrl: String? = null,
    @JsonKey("api_method") val apiMethod: String? = null,
    @JsonKey("api_param") val apiParam: String? = null,
    @JsonKey("error_code") val errorCode: String? = null,
    @JsonKey("error_message") val errorMessage: String? = null,
    @JsonKey("error_response") val errorResponse: String? = null,
    @JsonKey("screen_name") val screenName: String? = null,
    @JsonKey("platform") val platform: String? = null,
    @JsonKey("os_version") val osVersion: String? = null,
    @JsonKey("device_model") val deviceModel: String? = null,
    @JsonKey("timestamp") val timestamp: String? = null
) : Parcelable
