/*
 * Describes one entry read by Gson: the number string, optional rv, box and ibox flags, a BetType,
 * sub_total and hit_amount typed Num, the hit_number, and img_url, pool_side and receipt_tag
 * strings. ReBetCover carries a list of these.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The flags are Boolean?, so an absent key stays null rather than false.
 */
@Parcelize
data class RoundData(
    @SerializedName("number") val number: String? = null,
    @SerializedName("rv") val rv: Boolean? = null,
    @SerializedName("box") val box: Boolean? = null,
    @SerializedName("ibox") val ibox: Boolean? = null,
    @SerializedName("bet_type") val betType: BetType? = null,
    @SerializedName("sub_total") val subTotal: Num? = null,
    @SerializedName("hit_amount") val hitAmount: Num? = null,
    @SerializedName("hit_number") val hitNumber: String? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("pool_side") val poolSide: String? = null,
    @SerializedName("receipt_tag") val receiptTag: String? = null,
) : Parcelable
