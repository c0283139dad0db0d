/*
 * Bundles provider, pools, date and round data for a bet; unlike the other bodies it has no Gson
 * key annotations, and Parcelize needs Pool and RoundData to be parcelable.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable

import com.evneren.perdana4d.server.response.Pool
import com.evneren.perdana4d.server.response.RoundData

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomPlaceBetParam(
    var providerId: Int? = null,
    var poolSide: ArrayList<Pool?>? = arrayListOf(),
    var betDate: String? = null,
    var betDateFormat: String? = null,
    var betTotalAmount: Double? = null,
    var betData: ArrayList<RoundData?>? = arrayListOf(),
    ) : Parcelable
