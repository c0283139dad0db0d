package com.evneren.perdana4d.common.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class FCMMessage(
    @c_2("title") val title: String?,
    @c_2("body") val body: String?,
    @c_2("type") val type: String?,
) : Parcelable
