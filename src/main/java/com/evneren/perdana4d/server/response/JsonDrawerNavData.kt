/*
 * Response whose data is the DrawerNavDataCover that also backs JsonPartnership.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonDrawerNavData(
    @SerializedName("data") val data: DrawerNavDataCover? = null,
) : RootResponse()
