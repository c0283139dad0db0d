/*
 * One announcement as parsed by Gson: a type string plus content, an optional image and a video
 * string. Nothing here links the type to which of these is filled.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Announcements(
    @SerializedName("type") val type: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("image") val image: AnnouncementImage? = null,
    @SerializedName("video") val video: String? = null,
) : Parcelable
