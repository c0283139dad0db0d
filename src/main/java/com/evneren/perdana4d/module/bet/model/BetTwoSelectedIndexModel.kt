/*
 * Parcelable holding a nullable input total and a nullable currently selected index.
 */
package com.evneren.perdana4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoSelectedIndexModel(
    private var totalInput: Int?,
    private var currentSelectedIndex: Int?,
) : Parcelable
