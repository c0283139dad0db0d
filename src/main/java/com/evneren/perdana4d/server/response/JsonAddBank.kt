/*
 * Gson target whose data key holds an AddBankDataCover. It also carries whatever fields
 * RootResponse declares.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonAddBank(
    @SerializedName("data") val data: AddBankDataCover? = null,
) : RootResponse()
