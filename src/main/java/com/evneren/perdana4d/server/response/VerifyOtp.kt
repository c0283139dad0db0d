/*
 * Holds a country_id string and a verify_otp Boolean? that stays null, not false, when its key is
 * absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyOtp(
    @SerializedName("country_id") val countryId: String? = null,
    @SerializedName("verify_otp") val verifyOtp: Boolean? = null,
) : Parcelable
