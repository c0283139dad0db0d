/*
 * Response class that reads a PaymentGatewayDepositCover from data, on top of the fields inherited
 * from RootResponse.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonAddPaymentGatewayDeposit(
    @SerializedName("data") val data: PaymentGatewayDepositCover? = null,
) : RootResponse()
