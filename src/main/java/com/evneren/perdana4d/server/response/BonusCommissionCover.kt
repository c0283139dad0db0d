/*
 * Wrapper that Gson fills with the commission_records object. JsonBonusCommission uses it as its
 * data.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusCommissionCover(
    @SerializedName("commission_records") val commissionRecords: CommissionRecords? = null,
) : Parcelable
