/*
 * Response whose data is the LotteryResultCover holding the lottery_data list.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonLotteryResult(
    @SerializedName("data") val data: LotteryResultCover? = null,
) : RootResponse()
