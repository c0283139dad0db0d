/*
 * Holds one bank entry as five optional strings: id, bank_name, bank_acc_no, bank_holder_name and
 * image. The id is a String here, not a number, so it is kept as text.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBank(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("bank_acc_no") val bankAccNo: String? = null,
    @SerializedName("bank_holder_name") val bankHolderName: String? = null,
    @SerializedName("image") val image: String? = null,
) : Parcelable
