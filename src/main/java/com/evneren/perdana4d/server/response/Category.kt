/*
 * Key and display name for one blog category. AllBlogCover lists these.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
) : Parcelable
