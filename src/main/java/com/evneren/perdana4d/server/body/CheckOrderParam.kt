/*
 * Single-field request body whose order string Gson serializes under the key order.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckOrderParam(
    @SerializedName("order")
    var order: String? = null,
) : Parcelable
