package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** 中奖数据模型。 */
@Parcelize
data class WinData(
    /** 中奖金额。 */
    @SerializedName("hit_amount")
    val hitAmount: Num?,

    /** 中奖号码。 */
    @SerializedName("hit_number")
    val hitNumber: String?,

    /** 中奖奖池。 */
    @SerializedName("hit_pool")
    val hitPool: String?,

    /** 图片地址。 */
    @SerializedName("img_url")
    val imgUrl: String?,

    /** 奖池侧别。 */
    @SerializedName("pool_side")
    val poolSide: String?,

    /** 回执标签。 */
    @SerializedName("receipt_tag")
    val receiptTag: String?,
) : Parcelable
