/*
 * Response class that reads the lottery pool list and the 3pm flag from data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonBet2LotteryPool(
    @SerializedName("data") val data: LotteryPoolCover? = null,
) : RootResponse()
