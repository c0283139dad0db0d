/*
 * Request body for placing a bet; betData and the date fields stay plain strings, while
 * betTotalAmount and providerId are numeric, so Gson writes them as JSON numbers.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets an instance pass through a Bundle or Intent.
 */
@Parcelize
data class PlaceBetParam(
    @field:SerializedName("bet_data") var betData: String? = null,
    @field:SerializedName("bet_date_d") var betDate: String? = null,
    @field:SerializedName("bet_date_format") var betDateFormat: String? = null,
    @field:SerializedName("bet_total_amount") var betTotalAmount: Double? = null,
    @field:SerializedName("pool_side") var poolSide: String? = null,
    @field:SerializedName("provider_id") var providerId: Int? = null,
) : Parcelable
