/*
 * Parcelable holder for an optional string id and an optional integer label id.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenderData(
    val id: String? = null,
    val labelId: Int? = null
): Parcelable
