/*
 * Response whose data is a UserCover, the same type the login responses read.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonRegister(
    @SerializedName("data") val data: UserCover? = null,
) : RootResponse()
