/*
 * One package entry parsed by Gson, holding an id, a name and several named lists of strings.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("first_position") val firstPosition: ArrayList<String>? = null,
    @SerializedName("second_position") val secondPosition: ArrayList<String>? = null,
    @SerializedName("third_position") val thirdPosition: ArrayList<String>? = null,
    @SerializedName("special") val special: ArrayList<String>? = null,
    @SerializedName("consolation") val consolation: ArrayList<String>? = null,
    @SerializedName("rebate") val rebate: ArrayList<String>? = null,
    @SerializedName("downline_one") val downlineOne: ArrayList<String>? = null,
    @SerializedName("downline_two") val downlineTwo: ArrayList<String>? = null,
    var providerImageDrawableIdList: ArrayList<Int>? = null,
) : Parcelable
