package com.evneren.perdana4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a failed request hands to the screens. Readers use code, errorMessage, errorMessageId and
 * error for the values built as errorCode, message, messageResId and errorBody.
 */
@Parcelize
data class ErrorInfo(
    val errorCode: Int? = null,
    val message: String? = null,
    val messageResId: Int? = null,
    val errorBody: ErrorData? = null,
) : Parcelable {
    val code: Int? get() = errorCode
    val errorMessage: String? get() = message
    val errorMessageId: Int? get() = messageResId
    val error: ErrorData? get() = errorBody
}
