/*
 * Holds one rank entry from a server JSON response. Gson's SerializedName maps its snake_case keys
 * to these properties, and Parcelize makes it Parcelable so it can be passed in Android Bundles or
 * Intents.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Every property is nullable, so callers must handle null for any key the JSON omits. The key
 * hot_label is read into hotTag, and the key package is read into packageData.
 */
@Parcelize
data class Rank(
    @SerializedName("rank_key")
    val rankKey: String?,
    @SerializedName("rank_id")
    val rankId: Num?,
    @SerializedName("rank_name")
    val rankName: String?,
    @SerializedName("rank_en_name")
    val rankEnName: String?,
    @SerializedName("rank_package")
    val rankPackage: ArrayList<String>?,
    @SerializedName("hot_label")
    val hotTag: Boolean?,
    @SerializedName("package_extra_label")
    val packageExtraLabel: String?,
    @SerializedName("package")
    val packageData: ArrayList<Package>?,
) : Parcelable
