/*
 * Holds the min, max and step values sent by the server; Gson reads each one, and it is null when
 * its key is missing.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetLimit(

    @SerializedName("min")
    val min: Num?,

    @SerializedName("max")
    val max: Num?,

    @SerializedName("step")
    val step: Num?

) : Parcelable
