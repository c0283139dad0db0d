/*
 * Holds account data read by Gson: user_id and balance typed Num, plus username, access_token and
 * currency strings and a select_package_flag.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * balance and selectPackageFlag are var, so code can update them after parsing; the other four are
 * fixed.
 */
@Parcelize
data class UserCover(
    @SerializedName("user_id") val userId: Num? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("balance") var balance: Num? = null,
    @SerializedName("select_package_flag") var selectPackageFlag: Boolean? = null,
) : Parcelable
