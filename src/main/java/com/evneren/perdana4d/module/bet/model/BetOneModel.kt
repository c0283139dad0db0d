/*
 * Holds three nullable ButtonState values, each null by default, packaged as a Parcelable via
 * @Parcelize.
 */
package com.evneren.perdana4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.ButtonState

@Parcelize
data class BetOneModel(
    var rvStatus: ButtonState? = null,
    var boxStatus: ButtonState? = null,
    var iBoxStatus: ButtonState? = null,
) : Parcelable
