/*
 * Holds a user_list of UserList entries and a last_page value typed Num; the list is nullable,
 * while its entries are declared non-null.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralUserList(
    @SerializedName("user_list") val userList: ArrayList<UserList>? = null,
    @SerializedName("last_page") val lastPage: Num? = null,
) : Parcelable
