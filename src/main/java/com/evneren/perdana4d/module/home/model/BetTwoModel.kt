/*
 * Parcelable pair of a nullable position and its nullable text input.
 */
package com.evneren.perdana4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoModel(
    var index: Int?,
    var input: String?,
) : Parcelable
