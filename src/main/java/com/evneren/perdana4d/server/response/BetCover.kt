/*
 * Holds one bet record decoded from a server JSON response. Each property is bound to its
 * snake_case JSON key through SerializedName, so Gson can fill it. Every property is nullable, so
 * a key missing from the payload leaves null instead of failing, and callers must check each value
 * before use. Amounts, dates and bet data are kept as raw strings, and this class does no parsing
 * or validation.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type,
 * including Num and RoundData, must itself be parcelable.
 */
@Parcelize
data class BetCover(

    @SerializedName("api_bet_amount")
    val apiBetAmount: String?,

    @SerializedName("api_bet_id")
    val apiBetId: String?,

    @SerializedName("bet_amount")
    val betAmount: String?,

    @SerializedName("bet_data")
    val betData: String?,

    @SerializedName("bet_date_time_format")
    val betDateTimeFormat: String?,

    @SerializedName("bet_date_timestamp")
    val betDateTimestamp: Num?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("created_timestamp")
    val createdTimestamp: Num?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,

    @SerializedName("order_id")
    val orderId: String?,

    @SerializedName("product_id")
    val productId: String?,

    @SerializedName("round_bet_date")
    val roundBetDate: String?,

    @SerializedName("round_data")
    val roundData: ArrayList<RoundData?>?,

    @SerializedName("round_provider_list")
    val roundProviderList: ArrayList<String>?,

    @SerializedName("round_result")
    val roundResult: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("user_id")
    val userId: Num?,

    @SerializedName("custom_round_data")
    val customRoundData: String?

) : Parcelable
