/*
 * Response class that reads a WithdrawalMasterDataCover from data, on top of the RootResponse
 * fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonWithdrawalMasterData(
    @SerializedName("data") val data: WithdrawalMasterDataCover? = null,
) : RootResponse()
