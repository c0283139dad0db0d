/*
 * Parcelable holder for two optional integer ids, both null by default.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomAppNameAndIcon(
    val appNameTextId: Int? = null,
    val drawableId : Int? = null
): Parcelable
