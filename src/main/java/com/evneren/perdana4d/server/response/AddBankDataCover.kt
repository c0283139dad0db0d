/*
 * Holds a bank name, holder name and account number read from snake_case JSON keys. Each is a
 * nullable string, so a missing or null key yields null rather than a parse failure.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddBankDataCover(
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("bank_acc_no")
    val bankAccNo: String?
) : Parcelable
