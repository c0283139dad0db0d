/*
 * Holds the message and code fields of a server reply, which Gson fills when handling successes
 * and HTTP errors.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class RootResponse(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("code")
    var code: Int? = null,
) : Parcelable
