/*
 * Registration form body that Gson serializes field by field to the snake_case keys declared
 * below, and that can be passed between screens as a Parcelable.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable var defaulting to null, so the form can be filled in steps. Gson by
 * default leaves null fields out of the JSON it writes unless its builder enables serializeNulls.
 * Because these are vars in a data class, equals and hashCode change once a field is set.
 */
@Parcelize
data class RegisterParams(
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("confirm_password") var confirmPassword: String? = null,
    @SerializedName("phone_code") var phoneCode: String? = null,
    @SerializedName("fcm_token") var fcmToken: String? = null,
    @SerializedName("otp") var otp: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("ref_code") var refCode: String? = null,
    @SerializedName("signature") var signature: String? = null,
) : Parcelable
