/*
 * Parcelable holding a nullable custom-keyboard toggle flag and a nullable current index.
 */
package com.evneren.perdana4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoOpenKeyboardModel(
    private var toggleCustomKeyboard: Boolean?,
    private var currentIndex: Int?,
) : Parcelable
