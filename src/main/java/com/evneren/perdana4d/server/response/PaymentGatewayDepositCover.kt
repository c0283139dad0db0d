/*
 * Carries the deposit redirect link that Gson reads from payment_gateway_redirect_link; it stays
 * null when that key is absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentGatewayDepositCover(
    @SerializedName("payment_gateway_redirect_link")
    val paymentGatewayRedirectLink: String?,
) : Parcelable
