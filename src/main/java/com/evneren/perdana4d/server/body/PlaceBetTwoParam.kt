package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Nullable types let an unset betType or isABSThreePM stay null, not 0 or false.
 */
@Parcelize
data class PlaceBetTwoParam(
    @field:c_2("custom_round_data") var customRoundData: String? = null,
    @field:c_2("bet_type") var betType: Int? = null,
    @field:c_2("isABSThreePM") var isABSThreePM: Boolean? = null,
) : Parcelable
