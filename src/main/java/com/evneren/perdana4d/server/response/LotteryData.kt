/*
 * One draw result parsed by Gson. It holds the draw's name, image url and date, three numbers and
 * two prize lists.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * number1 to number3 are kept as strings rather than integers. participation_prize and
 * consolidation_prize are lists of strings, and either is null when its key is absent.
 */
@Parcelize
data class LotteryData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("number1") val number1: String? = null,
    @SerializedName("number2") val number2: String? = null,
    @SerializedName("number3") val number3: String? = null,
    @SerializedName("participation_prize") val participationPrize: ArrayList<String>? = null,
    @SerializedName("consolidation_prize") val consolidationPrize: ArrayList<String>? = null,
) : Parcelable
