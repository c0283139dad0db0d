/*
 * One currency entry parsed by Gson, with its id, name, country, currency code string, flag and
 * mobile_code.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * MasterDataCover supplies a list of these. All fields are plain nullable strings, including
 * mobile_code.
 */
@Parcelize
data class Currency(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("mobile_code") val mobileCode: String? = null,
) : Parcelable
