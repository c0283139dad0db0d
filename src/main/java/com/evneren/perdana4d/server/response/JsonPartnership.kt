/*
 * Response whose data is a DrawerNavDataCover, the same type JsonDrawerNavData uses.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonPartnership(
    @SerializedName("data") val data: DrawerNavDataCover? = null,
) : RootResponse()
