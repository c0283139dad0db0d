/*
 * Response whose data is a BetCover. JsonCancelBet reads the same data type.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonBet(
    @SerializedName("data") val data: BetCover? = null,
) : RootResponse()
