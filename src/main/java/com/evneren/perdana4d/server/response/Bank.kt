/*
 * One bank entry parsed by Gson, with its id, name, path, account number, holder name and allowed
 * amount range.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * minAmount and maxAmount are Num values taken straight from the JSON. Nothing here checks that
 * min is not greater than max, or that both are present.
 */
@Parcelize
data class Bank(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("bank_acc_no") val bankAccNo: String? = null,
    @SerializedName("bank_holder_name") val bankHolderName: String? = null,
    @SerializedName("min_amount") val minAmount: Num? = null,
    @SerializedName("max_amount") val maxAmount: Num? = null,
) : Parcelable
