/*
 * Gson maps a bet reply's order_id, balance and data keys onto this Parcelable holder, and any
 * absent key leaves its property null.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoCover(
    @SerializedName("order_id")
    val orderId: Num?,

    @SerializedName("balance")
    val balance: Num?,

    @SerializedName("data")
    val data: BetTwoData?

) : Parcelable
