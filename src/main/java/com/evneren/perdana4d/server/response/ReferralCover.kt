/*
 * Wraps one optional referrer_link string read by Gson and passed around as a Parcelable.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralCover(
    @SerializedName("referrer_link") val referrerLink: String? = null,
) : Parcelable
