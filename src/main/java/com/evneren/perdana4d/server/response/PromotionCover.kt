/*
 * Holds title, image and content strings read by Gson; each stays null when its key is absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionCover(
    @SerializedName("title") val title: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("content") val content: String? = null,
) : Parcelable
