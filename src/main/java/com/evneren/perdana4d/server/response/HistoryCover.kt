/*
 * Wraps a history page with a view string, either null when its key is absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryCover(
    @SerializedName("history") val history: History?,
    @SerializedName("view") val view: String?
) : Parcelable
