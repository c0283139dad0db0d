/*
 * Response class that reads a RegisterSendOtpCover from data, on top of the RootResponse fields.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonRegisterSendOtp(
    @SerializedName("data") val data: RegisterSendOtpCover? = null,
) : RootResponse()
