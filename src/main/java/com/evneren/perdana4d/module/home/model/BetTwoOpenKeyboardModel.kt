/*
 * Parcelable flag for toggling a custom keyboard, paired with the position it targets.
 */
package com.evneren.perdana4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoOpenKeyboardModel(
    var toggleCustomKeyboard: Boolean?,
    var currentIndex: Int?,
) : Parcelable
