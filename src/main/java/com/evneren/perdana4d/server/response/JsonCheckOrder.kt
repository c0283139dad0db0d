/*
 * Response whose data is the CheckOrderCover carrying double_amount.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonCheckOrder(
    @SerializedName("data") val data: CheckOrderCover? = null,
) : RootResponse()
