/*
 * Wraps the round_data list of RoundData; both the list and its entries may be null.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReBetCover(
    @SerializedName("round_data") val roundData: ArrayList<RoundData?>? = null,
) : Parcelable
