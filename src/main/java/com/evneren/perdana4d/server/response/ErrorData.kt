package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's per-field validation messages; each key holds a list of messages.
 */
@Parcelize
data class ErrorData(
    @SerializedName("general") val general: ArrayList<String>? = null,
    @SerializedName("name") val name: ArrayList<String>? = null,
    @SerializedName("user_id") val userId: ArrayList<String>? = null,
    @SerializedName("mobile") val mobile: ArrayList<String>? = null,
    @SerializedName("email") val email: ArrayList<String>? = null,
    @SerializedName("dob") val dob: ArrayList<String>? = null,
    @SerializedName("password") val password: ArrayList<String>? = null,
    @SerializedName("confirm_password") val confirmPassword: ArrayList<String>? = null,
    @SerializedName("current_password") val currentPassword: ArrayList<String>? = null,
    @SerializedName("ref_code") val refCode: ArrayList<String>? = null,
    @SerializedName("otp") val otp: ArrayList<String>? = null,
    @SerializedName("amount") val amount: ArrayList<String>? = null,
    @SerializedName("receipt") val receipt: ArrayList<String>? = null,
    @SerializedName("bank_name") val bankName: ArrayList<String>? = null,
    @SerializedName("bank_acc_no") val bankAccountNo: ArrayList<String>? = null,
    @SerializedName("bank_holder_name") val bankHolderName: ArrayList<String>? = null,
    @SerializedName("product_id") val productId: ArrayList<String>? = null,
    @SerializedName("provider") val provider: ArrayList<String>? = null,
) : Parcelable
