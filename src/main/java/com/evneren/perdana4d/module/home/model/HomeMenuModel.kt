/*
 * Parcelable menu entry with a label string resource id, an icon drawable resource id and a
 * MenuType, none of them nullable.
 */
package com.evneren.perdana4d.module.home.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.types.MenuType
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeMenuModel(
    @StringRes var labelId: Int,
    @DrawableRes var iconDrawableId: Int,
    var type: MenuType
) : Parcelable
