/*
 * Holds one payment gateway record that Gson fills from the JSON keys named in each
 * SerializedName. The Parcelable code generated by Parcelize lets the record be passed between
 * Android components. Every property is nullable, so a key missing from the response leaves null
 * rather than failing parsing.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Ids and amounts use Num rather than a Kotlin number type. The currencies and inactiveCurrencies
 * fields each arrive as a single string, while supportedBank is a list of strings.
 */
@Parcelize
data class PaymentGateway(

    @SerializedName("api_provider")
    val apiProvider: String?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("currencies")
    val currencies: String?,

    @SerializedName("extra_option")
    val extraOption: ExtraOption?,

    @SerializedName("gateway_code")
    val gatewayCode: String?,

    @SerializedName("icon_image")
    val iconImage: String?,

    @SerializedName("id")
    val id: Num?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("inactive_currencies")
    val inactiveCurrencies: String?,

    @SerializedName("last_modified_by")
    val lastModifiedBy: Num?,

    @SerializedName("max_amount")
    val maxAmount: Num?,

    @SerializedName("min_amount")
    val minAmount: Num?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("supported_bank")
    val supportedBank: ArrayList<String>?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("extra_info")
    val extraInfo: String?
) : Parcelable
