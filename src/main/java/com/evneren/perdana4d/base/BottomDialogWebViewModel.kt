/*
 * Carries a url and a checkbox flag, as a Parcelable, between screens.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike showCheckBox, url is a var and can be changed after building.
 */
@Parcelize
data class BottomDialogWebViewModel(
    val showCheckBox: Boolean? = false,
    var url: String? = null
) : Parcelable
