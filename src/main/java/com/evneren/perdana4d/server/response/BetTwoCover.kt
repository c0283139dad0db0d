package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so an absent order id or balance arrives as null.
 */
@Parcelize
data class BetTwoCover(
    @c_2("order_id")
    val orderId: Num?,

    @c_2("balance")
    val balance: Num?,

    @c_2("data")
    val data: BetTwoData?

) : Parcelable
