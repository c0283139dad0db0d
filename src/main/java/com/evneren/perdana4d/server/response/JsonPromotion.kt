/*
 * Response whose data is a JSON array that Gson parses straight into a list of PromotionCover.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonPromotion(
    @SerializedName("data") val data: ArrayList<PromotionCover>? = null,
) : RootResponse()
