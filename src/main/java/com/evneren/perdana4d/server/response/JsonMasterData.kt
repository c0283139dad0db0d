/*
 * Response whose data is the MasterDataCover with currencies, languages and login switches.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonMasterData(
    @SerializedName("data") val data: MasterDataCover? = null,
) : RootResponse()
