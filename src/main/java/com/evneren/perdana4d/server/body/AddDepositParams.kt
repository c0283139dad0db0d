/*
 * Deposit request body: Gson maps each property to the snake_case key in its annotation, and every
 * field is a nullable String defaulting to null, including amount, so numbers travel as text.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddDepositParams (
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("payment_gateway_code")
    var paymentGatewayCode: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("telco")
    var telco: String? = null,
    @SerializedName("prepaid_pin")
    var prepaidPin: String? = null,
    @SerializedName("receipt")
    var receipt: String? = null,
    @SerializedName("signature")
    var signature: String? = null,

    ): Parcelable
