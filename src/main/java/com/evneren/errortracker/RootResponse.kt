package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so a reply missing either key still parses.
 */
@Keep
@Parcelize
open class RootResponse(
    @j6.c_2("message")
    var message: String? = null,

    @j6.c_2("code")
    var code: Int? = null,
) : Parcelable
