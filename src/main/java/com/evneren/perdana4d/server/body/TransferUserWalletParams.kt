/*
 * Carries a target mobile, a target id and an amount as nullable strings, each defaulting to null
 * and mapped to snake_case JSON keys.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed between Android components.
 */
@Parcelize
data class TransferUserWalletParams(
    @SerializedName("target_mobile") var targetMobile: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("target_id") var targetId: String? = null,
) : Parcelable
