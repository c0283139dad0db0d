/*
 * Parcelable pair of a nullable SpinnerType and a selected position, both mutable.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import app.spinner.SpinnerType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerOutputModel(var dropDownType: SpinnerType?, var positionSelected: Int) :
    Parcelable
