/*
 * A Parcelable record of one request.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * url and method are required; param and response may be null.
 */
@Keep
@Parcelize
data class RequestInfo (
    val url: String,
    val method: String,
    val param: String?,
    val response: String?,
) : Parcelable
