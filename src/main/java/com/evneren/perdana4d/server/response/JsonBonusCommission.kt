/*
 * Gson target whose data key holds BonusCommissionCover, which in turn wraps commission_records.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonBonusCommission(
    @SerializedName("data") val data: BonusCommissionCover? = null,
) : RootResponse()
