/*
 * Holds one entry of the user_list in ReferralUserList: user_id, last_deposit_date, total_turnover
 * and total_turnover_username. All are kept as strings, so dates and totals are not parsed here.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserList(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("last_deposit_date") val lastDepositDate: String? = null,
    @SerializedName("total_turnover") val totalTurnover: String? = null,
    @SerializedName("total_turnover_username") val totalTurnoverUsername: String? = null,
) : Parcelable
