package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Tag keys are upper case, unlike the property names; all values are nullable.
 */
@Parcelize
data class AData(
    @c_2("A1")
    val a1: String?,
    @c_2("A2")
    val a2: String?,
    @c_2("A3")
    val a3: String?,
    @c_2("A4")
    val a4: String?,
    @c_2("A5")
    val a5: String?,
    @c_2("A6")
    val a6: String?,
    @c_2("ABC")
    val abc: String?
) : Parcelable
