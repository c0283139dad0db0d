/*
 * Parcelable count of inputs together with the currently selected position, both nullable.
 */
package com.evneren.perdana4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoSelectedIndexModel(
    var totalInput: Int?,
    var currentSelectedIndex: Int?,
) : Parcelable
