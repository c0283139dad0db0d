/*
 * One recent transaction entry parsed by Gson, with its type, transaction type, amount and
 * creation time.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * amount is a String here, not a Num as in BonusCommission, so any number formatting is left to
 * the code that reads it.
 */
@Parcelize
data class LastTransactions(
    @SerializedName("type") val type: String? = null,
    @SerializedName("transaction_type") val transactionType: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
) : Parcelable
