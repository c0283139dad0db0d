/*
 * Gson target whose data key holds a BetOneMasterDataCover, plus the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonBetOneMasterData(
    @SerializedName("data") val data: BetOneMasterDataCover? = null,
) : RootResponse()
