/*
 * Response whose data is the AppVersionCover with the version and link strings.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonGetVersion(
    @SerializedName("data") val data: AppVersionCover? = null,
) : RootResponse()
