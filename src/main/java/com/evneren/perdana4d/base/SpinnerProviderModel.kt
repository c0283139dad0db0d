/*
 * Parcelable group that pairs an optional title id or title label and a SpinnerType with a list of
 * entries.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import app.spinner.SpinnerType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerProviderModel(
    var titleId: Int? = null,
    var dropDownType: SpinnerType? = null,
    var spinnerList: ArrayList<SpinnerProviderModelListData?> = arrayListOf(),
    var titleLabel: String? = null
) : Parcelable
