/*
 * Response whose data is a JSON array parsed straight into a list of HistoryMasterDataCover.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonHistoryMasterData(
    @SerializedName("data") val data: ArrayList<HistoryMasterDataCover>? = null,
) : RootResponse()
