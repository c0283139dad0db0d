/*
 * Request body for adding a bank account, whose Gson annotations map each property to a snake_case
 * JSON key, with bankId sent under bank_name.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddBankParams (
    @SerializedName("bank_name")
    var bankId: String? = null,

    @SerializedName("bank_holder_name")
    var bankHolderName: String? = null,

    @SerializedName("bank_acc_no")
    var bankAccountNo: String? = null,

    @SerializedName("signature")
    var signature: String? = null,

    ): Parcelable
