/*
 * Response whose data is a HistoryCover, read by Gson under the key data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonHistory(
    @SerializedName("data") val data: HistoryCover? = null,
) : RootResponse()
