/*
 * One bonus or commission entry parsed by Gson. It holds a Num amount, a status, a transaction
 * type and a created_at string.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * created_at is kept as the server's string and is not parsed into a date here.
 */
@Parcelize
data class BonusCommission(
    @SerializedName("amount") val amount: Num? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("transaction_type") val transactionType: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
) : Parcelable
