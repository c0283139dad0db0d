/*
 * Gson target whose data key holds a CmsDataCover, plus the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonCmsData(
    @SerializedName("data") val data: CmsDataCover? = null,
) : RootResponse()
