/*
 * Response whose data is a BetTwoCover, read by Gson under the key data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonBetTwo(
    @SerializedName("data") val data: BetTwoCover? = null,
) : RootResponse()
