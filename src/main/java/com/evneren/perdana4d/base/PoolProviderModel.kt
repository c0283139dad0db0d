/*
 * Parcelable holder for optional image, category strings and a Long draw date.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoolProviderModel(
  val poolImage: String?,
  val poolDrawDate: Long?,
  val poolCategory: String?
): Parcelable
