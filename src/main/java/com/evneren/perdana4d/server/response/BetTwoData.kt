/*
 * One bet record from the server. Gson maps it key by key into nullable fields, and it is
 * Parcelable so one record can be handed to another screen.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key id lands in stringId, and created_timestamp lands in createdAtTimestamp. user_id
 * and the amounts are Num, while order_id stays a String. jackpot_bet_data and custom_round_data
 * are kept as raw strings and are not parsed further here.
 */
@Parcelize
data class BetTwoData(
    @SerializedName("id") val stringId: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("user_id") val userId: Num? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("bet_amount") val betAmount: Num? = null,
    @SerializedName("api_bet_amount") val apiBetAmount: Num? = null,
    @SerializedName("bet_date_time_format") val betDateTimeFormat: String? = null,
    @SerializedName("created_timestamp") val createdAtTimestamp: Num? = null,
    @SerializedName("jackpot_bet_data") val jackpotBetData: String? = null,
    @SerializedName("custom_round_data") val customRoundData: String? = null,
) : Parcelable
