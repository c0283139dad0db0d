/*
 * Parcelable flags for the social sign-in options; each is nullable and defaults to false when
 * omitted.
 */
package com.evneren.perdana4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialAuthenticateModel(
    val isShowWhatsappLogin: Boolean? = false,
    val allowGoogleLogin: Boolean? = false,
    val allowGoogleRegister: Boolean? = false
) : Parcelable
