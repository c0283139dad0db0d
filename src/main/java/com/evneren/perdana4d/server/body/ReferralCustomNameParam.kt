/*
 * Request body for a referral name change that Gson writes under the keys user_id, name and
 * signature, and that Parcelize lets screens pass along in a Bundle.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three fields are mutable and default to null. A caller can build an empty instance and fill
 * it before sending, and any field left null stays null.
 */
@Parcelize
data class ReferralCustomNameParam(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("signature") var signature: String? = null,
) : Parcelable
