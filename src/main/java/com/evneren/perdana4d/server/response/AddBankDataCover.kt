package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * All three bank fields are nullable, so callers must check each one.
 */
@Parcelize
data class AddBankDataCover(
    @c_2("bank_name")
    val bankName: String?,
    @c_2("bank_holder_name")
    val bankHolderName: String?,
    @c_2("bank_acc_no")
    val bankAccNo: String?
) : Parcelable
