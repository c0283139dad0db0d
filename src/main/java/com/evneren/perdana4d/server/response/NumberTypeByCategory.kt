/*
 * Pairs a category key with its number_type list of Num values.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both the list and each of its entries are nullable, so a reader must check the list itself and
 * every item.
 */
@Parcelize
data class NumberTypeByCategory(
    @SerializedName("key") val key: String? = null,
    @SerializedName("number_type") val numberType: ArrayList<Num?>? = null,
) : Parcelable
