/*
 * Response whose data is a ReferralCover, read by Gson under the key data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonReferral(
    @SerializedName("data") val data: ReferralCover? = null,
) : RootResponse()
