/*
 * Three nullable strings that Gson fills from JSON keys of the same name; Kotlin callers must pass
 * all three.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FCMMessage(
  @SerializedName("title")
  val title: String?,
  @SerializedName("body")
  val body: String?,
  @SerializedName("type")
  val type: String?,
): Parcelable
