/*
 * Holds a category, a Long draw_date, img_url and game_code read by Gson, plus a mutable index and
 * isSelected flag; Parcelable via Parcelize.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isSelected is non-null and defaults to false when its key is absent.
 */
@Parcelize
data class Pool(
    @SerializedName("index") var index: Int? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("draw_date") val drawDate: Long? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean = false,
    @SerializedName("game_code") val gameCode: String? = null,
) : Parcelable
