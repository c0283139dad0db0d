/*
 * Response whose data is a JSON array, which Gson parses straight into a list of RandomHotNumber
 * with no wrapper object.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName

class JsonGetHotRandomNumber(
    @SerializedName("data") val data: ArrayList<RandomHotNumber>? = null,
) : RootResponse()
