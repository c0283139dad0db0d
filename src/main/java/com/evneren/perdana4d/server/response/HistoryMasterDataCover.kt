/*
 * Holds an id and name pair from JSON, each null when its key is missing.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryMasterDataCover (
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Parcelable
