/*
 * Parcelable pair of a nullable index and a nullable input string.
 */
package com.evneren.perdana4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoModel(private var index: Int?, private var input: String?) : Parcelable
