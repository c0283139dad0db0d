/*
 * Body for removing a bank entry, holding the bank_id to drop and a signature. Both are nullable
 * strings.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoveBankParam(
    @SerializedName("bank_id") var bankId: String? = null,
    @SerializedName("signature") var signature: String? = null,
) : Parcelable
