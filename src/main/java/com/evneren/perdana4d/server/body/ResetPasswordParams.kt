/*
 * Body for a password reset that holds one mobile number, written by Gson under the key
 * mobile_number.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Callers fill the number through setMobileNumber.
 */
@Parcelize
data class ResetPasswordParams(
    @SerializedName("mobile_number") private var mobileNumber: String? = null,
) : Parcelable {
    /**
     * The field is private, so this setter and the constructor are the only ways to give it a
     * value. Gson still reads private fields by reflection, so whatever is set here is what it
     * serializes.
     */
    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }
}
