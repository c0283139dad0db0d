/*
 * Parcelable event name and parameters; @RawValue lets the untyped map be parcelled at runtime.
 */
package com.evneren.perdana4d.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AppsFlyerData(
    val eventName: String?,
    val eventParameter: @RawValue Map<String, Any?>?,
) : Parcelable
