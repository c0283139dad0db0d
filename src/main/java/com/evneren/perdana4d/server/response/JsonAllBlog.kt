/*
 * Gson target whose data key holds the AllBlogCover with articles and categories.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonAllBlog(
    @SerializedName("data") val data: AllBlogCover? = null,
) : RootResponse()
