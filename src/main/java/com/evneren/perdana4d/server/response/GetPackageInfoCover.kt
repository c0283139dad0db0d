/*
 * Holds the rank_list, whose entries may themselves be null. JsonGetPackageInfo and
 * JsonPostPackage both return it as data.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPackageInfoCover(
    @SerializedName("rank_list") val rankList: ArrayList<Rank?>? = null,
) : Parcelable
