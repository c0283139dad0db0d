package com.evneren.perdana4d.server.remote_config

import android.os.Parcelable
import j6.c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiVersion(
    @c_2("normal")
    val normal: String?
) : Parcelable
