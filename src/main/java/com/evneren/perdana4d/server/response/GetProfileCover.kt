/*
 * Holds a profile response parsed by Gson, with each snake_case JSON key mapped to a nullable
 * property, so an absent key leaves null.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable

import com.evneren.perdana4d.common.model.Num

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so each nested type must itself be Parcelable.
 */
@Parcelize
data class GetProfileCover(
    @SerializedName("user") val user: User?,
    @SerializedName("user_banks") val userBanks: ArrayList<UserBank>?,
    @SerializedName("verify_message") val verifyMessage: VerifyMessage?,
    @SerializedName("verify_mobile") val verifyMobile: Boolean?,
    @SerializedName("social") val social: String?,
    @SerializedName("max_bank_limit") val maxBankLimit: Num?
) : Parcelable
