/*
 * Startup master data parsed by Gson. It holds the currencies, languages, registration and Google
 * login switches, and the OTP entries.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The three Boolean switches are nullable, so a missing key gives null rather than false. The
 * verify_otp list may hold null entries, so readers must handle both a null list and null items.
 */
@Parcelize
data class MasterDataCover(
    @SerializedName("currency_list") val currencyList: ArrayList<Currency>? = null,
    @SerializedName("language") val language: ArrayList<Language>? = null,
    @SerializedName("regular_register") val regularRegister: Boolean? = null,
    @SerializedName("allow_google_login") val allowGoogleLogin: Boolean? = null,
    @SerializedName("allow_google_register") val allowGoogleRegister: Boolean? = null,
    @SerializedName("verify_otp") val verifyOtp: ArrayList<VerifyOtp?>? = null,
) : Parcelable
