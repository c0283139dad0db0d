/*
 * Response class that reads the deposit banks, gateways, limits and switches from data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonDepositMasterData(
    @SerializedName("data") val data: DepositMasterDataCover? = null,
) : RootResponse()
