/*
 * Parcelable holding a nullable custom-keyboard toggle flag and ProviderKeyboardType, both
 * required constructor arguments without defaults.
 */
package com.evneren.perdana4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.ProviderKeyboardType

@Parcelize
data class ProviderOpenKeyboardModel(
    private var toggleCustomKeyboard: Boolean?,
    private var providerKeyboardType: ProviderKeyboardType?,
) : Parcelable
