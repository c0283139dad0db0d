/*
 * Gson target whose data key holds a ReBetCover, plus the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonReBet(
    @SerializedName("data") val data: ReBetCover? = null,
) : RootResponse()
