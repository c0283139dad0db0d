/*
 * Parcelable spinner setup: title, dropdown type and a list of entries.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import app.spinner.SpinnerType
import kotlinx.parcelize.Parcelize

/**
 * A call without spinnerList gets its own new empty ArrayList, so instances never share a default
 * list.
 */
@Parcelize
data class SpinnerModel(
  val titleId: Int? = null,
  val dropDownType: SpinnerType? = null,
  val spinnerList: ArrayList<SpinnerModelListData?> = arrayListOf(),
  val titleLabel: String? = null,
): Parcelable
