/*
 * Holds one entry of a history response from the server as a flat, nullable record that Gson fills
 * from JSON and Android can pass between components as a Parcelable. The @SerializedName keys tie
 * each property to its snake_case JSON name, so renaming a Kotlin property is safe but changing a
 * key string breaks parsing. Fields for bets, round and win data, hit results, bank transfer
 * details and promotions sit side by side in this one shape.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryData(
    @SerializedName("amount")
    val amount: Num?,
    @SerializedName("api_bet_amount")
    val apiBetAmount: Num?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("id_label")
    val idLabel: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("bet_date_timestamp")
    val betDateTimestamp: Long?,
    @SerializedName("created_timestamp")
    val createdAtTimestamp: Long?,

    @SerializedName("promotion_name")
    val promotionName: String?,
    @SerializedName("promotion_content_name")
    val promotionContentName: String?,
    @SerializedName("wallet")
    val wallet: String?,
    @SerializedName("bank_acc_no")
    val bankAccNo: String?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("bet_amount")
    val betAmount: Num?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData>?,
    @SerializedName("user_id")
    val userId: Num?,
    @SerializedName("round_provider_list")
    val roundProviderList: ArrayList<String>?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?,
    @SerializedName("win_data")
    val winData: ArrayList<WinData>?,
    @SerializedName("hit_number")
    val hitNumber: String?,
    @SerializedName("hit_pool")
    val hitPool: String?,
    @SerializedName("hit_amount")
    val hitAmount: String?,
    @SerializedName("hit_amount_double")
    val hitAmountDouble: Num?,
    @SerializedName("hit_pool_img")
    val hitPoolImg: String?,
    @SerializedName("target_number")
    val targetNumber: String?,

    @SerializedName("type")
    val type: String?,
    @SerializedName("amount_double")
    val amountDouble: Num?,
    @SerializedName("status_code")
    val statusCode: Num?,
    @SerializedName("turnover_amount")
    val turnoverAmount: Num?,

    @SerializedName("admin_remark")
    val adminRemark: String?,
    @SerializedName("status_type")
    val statusType: Num?,

    @SerializedName("transaction_type")
    val transactionType: String?,
    @SerializedName("product")
    val product: String? = null,
    @SerializedName("product_type")
    val productType: String? = null

) : Parcelable
