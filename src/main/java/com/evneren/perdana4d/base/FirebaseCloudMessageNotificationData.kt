/*
 * Wraps one nullable FCMMessage from a notification JSON key; it parcels because FCMMessage is
 * Parcelable.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseCloudMessageNotificationData(
  @SerializedName("notification")
  val notification: FCMMessage?,
): Parcelable
