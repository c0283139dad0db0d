package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Fields default to null, so an instance can be created empty, then filled.
 */
@Parcelize
data class ForgetPasswordParams(
    @field:c_2("password") var password: String? = null,
    @field:c_2("confirm_password") var confirmPassword: String? = null,
) : Parcelable
