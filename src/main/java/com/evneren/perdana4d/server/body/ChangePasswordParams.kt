/*
 * Password change request body; Gson writes the current password, the new one and its confirmation
 * under the annotated snake_case keys, plus a signature string field.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePasswordParams(
    @SerializedName("current_password")
    var currentPassword: String? = null,
    @SerializedName("new_password")
    var newPassword: String? = null,
    @SerializedName("new_password_confirmation")
    var newPasswordConfirmation: String? = null,
    @SerializedName("signature")
    var signature: String? = null,

    ) : Parcelable
