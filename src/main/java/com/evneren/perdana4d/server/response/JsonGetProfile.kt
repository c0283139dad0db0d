/*
 * Gson target whose data key holds a GetProfileCover, plus the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonGetProfile(
    @SerializedName("data") val data: GetProfileCover? = null,
) : RootResponse()
