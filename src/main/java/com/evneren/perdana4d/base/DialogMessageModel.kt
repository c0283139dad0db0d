/*
 * Parcelable holder for a required Int id and string param, plus an optional second param.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogMessageModel(
  val id: Int,
  val param: String,
  val param2: String? = null,
): Parcelable
