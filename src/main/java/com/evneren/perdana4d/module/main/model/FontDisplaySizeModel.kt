/*
 * Parcelable bundle of minimum, maximum and step values for a font size and a display size.
 */
package com.evneren.perdana4d.module.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FontDisplaySizeModel(
    val fontMin: Float,
    val fontMax: Float,
    val displayMin: Float,
    val displayMax: Float,
    val fontStep: Float,
    val displayStep: Float,
) : Parcelable
