/*
 * Deposit setup data from the server. It holds the bank list, the payment gateway list, the min
 * and max filters and two switches for the deposit routes.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The allow flags are nullable Booleans, so an absent key reads as null rather than false.
 * filterMinMax holds one range for bank transfer and one for payment gateways.
 */
@Parcelize
data class DepositMasterDataCover(
    @SerializedName("banks") val banks: ArrayList<Bank>? = null,
    @SerializedName("payment_gateway_list") val paymentGatewayList: ArrayList<PaymentGateway>? = null,
    @SerializedName("filter_min_max") val filterMinMax: FilterMinMax? = null,
    @SerializedName("allow_bank_transfer") val allowBankTransfer: Boolean? = null,
    @SerializedName("allow_payment_gateway") val allowPaymentGateway: Boolean? = null,
) : Parcelable
