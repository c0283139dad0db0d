/*
 * Drawer menu content split into a products list of EventProduct entries and an others list of
 * Other entries.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawerNavList(
    @SerializedName("products") val products: ArrayList<EventProduct>? = null,
    @SerializedName("others") val others: ArrayList<Other>? = null,
) : Parcelable
