/*
 * One lottery pool entry, identified by a code, with separate image strings for its enabled and
 * disabled states.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both image fields are nullable strings under img_enable and img_disable. Picking one is left to
 * the code that reads them.
 */
@Parcelize
data class LotteryPool(
    @SerializedName("code") val code: String? = null,
    @SerializedName("img_enable") val imgEnable: String? = null,
    @SerializedName("img_disable") val imgDisable: String? = null,
) : Parcelable
