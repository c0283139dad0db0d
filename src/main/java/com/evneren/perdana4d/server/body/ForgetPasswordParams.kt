/*
 * Request body holding a new password and its repeat, written by Gson under the keys password and
 * confirm_password.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgetPasswordParams(
    @field:SerializedName("password") var password: String? = null,
    @field:SerializedName("confirm_password") var confirmPassword: String? = null,
) : Parcelable
