/*
 * Holds an optional history type string and HistoryData record, and is Parcelable so it can travel
 * in an Intent or Bundle.
 */
package com.evneren.perdana4d.module.wallet.model

import android.os.Parcelable
import com.evneren.perdana4d.server.response.HistoryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryDetailBottomModel(
    val historyType: String? = null,
    val historyData: HistoryData? = null,
) : Parcelable
