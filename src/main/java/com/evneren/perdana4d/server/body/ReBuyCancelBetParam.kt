/*
 * Request body naming a bet by its string id, written under the key id.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReBuyCancelBetParam(
    @field:SerializedName("id") var id: String? = null,
) : Parcelable
