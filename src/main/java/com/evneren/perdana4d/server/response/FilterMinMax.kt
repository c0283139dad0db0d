/*
 * Two amount ranges, one under bank_min_max and one under payment_gateway_min_max.
 * DepositMasterDataCover nests them.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterMinMax(
    @SerializedName("bank_min_max") val bankMinMax: MinMaxAmount? = null,
    @SerializedName("payment_gateway_min_max") val paymentGatewayMinMax: MinMaxAmount? = null,
) : Parcelable
