/*
 * Wraps one nullable rank id string, named rank_id in JSON and made parcelable through Parcelize.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdatePackageParam(
    @SerializedName("rank_id") var rankId: String? = null,
) : Parcelable
