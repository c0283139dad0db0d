/*
 * Parcelable wrapper around a list of PoolProviderModel items that starts empty and may hold
 * nulls.
 */
package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerProviderModelListData(
    var poolImage: ArrayList<PoolProviderModel?> = arrayListOf(),
) : Parcelable
