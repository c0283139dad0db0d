/*
 * A Parcelable record of one API error and the screen it was recorded on.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Unlike ErrorLog, every field here is required and non-null.
 */
@Keep
@Parcelize
data class ErrorModel(
    val apiUrl: String,
    val apiMethod: String,
    val apiParam: String,
    val errorCode: String,
    val errorMessage: String,
    val errorResponse: String,
    val screenName: String,
) :
        Parcelable
