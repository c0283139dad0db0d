/*
 * Holds a balance typed Num, a currency string and a last_transactions list of LastTransactions,
 * all nullable, read by Gson and Parcelable.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletBalanceCover(
    @SerializedName("balance") val balance: Num? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("last_transactions") val lastTransactions: ArrayList<LastTransactions>? = null,
) : Parcelable
