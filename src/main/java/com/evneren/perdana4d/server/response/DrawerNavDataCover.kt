/*
 * Drawer menu data holding a DrawerNavList and a list of partnerships. JsonDrawerNavData and
 * JsonPartnership both use it as their data.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawerNavDataCover(
    @SerializedName("drawer_nav_list") val drawerNavList: DrawerNavList? = null,
    @SerializedName("partnerships") val partnerships: ArrayList<Partnership>? = null,
) : Parcelable
