/*
 * Second bet request body, carrying a round data string, an integer bet type and a boolean written
 * under the key isABSThreePM.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceBetTwoParam(
    @field:SerializedName("custom_round_data") var customRoundData: String? = null,
    @field:SerializedName("bet_type") var betType: Int? = null,
    @field:SerializedName("isABSThreePM") var isABSThreePM: Boolean? = null,
) : Parcelable
