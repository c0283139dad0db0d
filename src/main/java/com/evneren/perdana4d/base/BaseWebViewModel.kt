package com.evneren.perdana4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a web-view screen opens: a title (string resource or text), the url, and for a game the
 * provider code.
 */
@Parcelize
data class BaseWebViewModel(
    val titleId: Int? = null,
    val title: String? = null,
    val url: String? = null,
    val providerCode: String? = null,
) : Parcelable
