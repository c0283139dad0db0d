/*
 * Holds a bank id, an amount and a signature as nullable strings, each defaulting to null, whose
 * JSON keys Gson takes from the annotations.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The amount stays a string, so Gson writes it as a JSON string rather than a number.
 */
@Parcelize
data class SubmitWithdrawalParams(
    @SerializedName("user_bank_id") var userBankId: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("signature") var signature: String? = null,
) : Parcelable
