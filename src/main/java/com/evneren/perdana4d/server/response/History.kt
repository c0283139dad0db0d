/*
 * Holds a page of history entries parsed from JSON, with the last page value stored beside the
 * list.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable

import com.evneren.perdana4d.common.model.Num

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class History(
    @SerializedName("data") val data: ArrayList<HistoryData>?,
    @SerializedName("last_page") val lastPage: Num?
) : Parcelable
