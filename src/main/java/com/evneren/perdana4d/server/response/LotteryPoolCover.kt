/*
 * Pool data holding the lottery pool list and the has_3pm_pool flag.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key has_3pm_pool maps to has3pmPool. It is a nullable Boolean, so an absent key reads
 * as null.
 */
@Parcelize
data class LotteryPoolCover(
    @SerializedName("has_3pm_pool") val has3pmPool: Boolean? = null,
    @SerializedName("lottery_pool_list") val lotteryPoolList: ArrayList<LotteryPool>? = null,
) : Parcelable
