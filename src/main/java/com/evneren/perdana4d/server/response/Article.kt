/*
 * One blog article with its title, description, content and a banner.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The banner reuses AnnouncementImage, so an article banner is read from the same single mobile
 * key as announcement images.
 */
@Parcelize
data class Article(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("banner") val banner: AnnouncementImage? = null,
) : Parcelable
