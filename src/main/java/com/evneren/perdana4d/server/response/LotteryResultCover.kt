/*
 * Wrapper that Gson fills with the lottery_data list of LotteryData results.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LotteryResultCover(
    @SerializedName("lottery_data") val lotteryData: ArrayList<LotteryData>? = null,
) : Parcelable
