/*
 * Body that Gson writes with a mobile number and a currency, both optional strings defaulting to
 * null.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterVerifyOtpParams(
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("currency") var currency: String? = null,
) : Parcelable
