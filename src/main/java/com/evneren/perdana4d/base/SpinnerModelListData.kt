/*
 * Parcelable holder of optional label text, image URL, drawable id and label id, each defaulting
 * to null.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerModelListData(
    var labelText: String? = null,
    var imageUrl: String? = null,
    var drawableId: Int? = null,
    var labelId: Int? = null
) : Parcelable
