/*
 * Gson target whose data key holds a HomeDataCover, plus the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonHome(
    @SerializedName("data") val data: HomeDataCover? = null,
) : RootResponse()
