/*
 * Response class that reads a MyReferralUserCover, which wraps the referral user list, from data.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonMyReferralUser(
    @SerializedName("data") val data: MyReferralUserCover? = null,
) : RootResponse()
