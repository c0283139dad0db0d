/*
 * Parcelable holder of a number as nullable text, plus a nullable size value.
 */
package com.evneren.perdana4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberSetModel(
    var currentNumber: String?,
    var numberSize: Int?
): Parcelable
