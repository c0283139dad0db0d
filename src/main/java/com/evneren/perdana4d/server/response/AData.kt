/*
 * Maps seven uppercase JSON keys, A1 through A6 plus ABC, onto nullable lowercase string
 * properties. The data class adds equals, copy and component functions, and Parcelize lets an
 * instance travel in a Bundle.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AData(
    @SerializedName("A1")
    val a1: String?,
    @SerializedName("A2")
    val a2: String?,
    @SerializedName("A3")
    val a3: String?,
    @SerializedName("A4")
    val a4: String?,
    @SerializedName("A5")
    val a5: String?,
    @SerializedName("A6")
    val a6: String?,
    @SerializedName("ABC")
    val abc: String?
) : Parcelable
