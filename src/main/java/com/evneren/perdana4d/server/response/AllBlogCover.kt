/*
 * Gson target for the blog data. It holds the list of articles and the list of categories, and
 * either list is null when its key is absent.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllBlogCover(
    @SerializedName("articles") val articles: ArrayList<Article>? = null,
    @SerializedName("categories") val categories: ArrayList<Category>? = null,
) : Parcelable
