package com.evneren.perdana4d.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsFlyerData(
    val eventName: String?,
    val eventParameter: Map<String, Any?>?,
) : Parcelable
