/*
 * Groups five nullable profile strings (dob, gender, name, mobile and email), each defaulting to
 * null and keyed for Gson by its annotation.
 */
package com.evneren.perdana4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Since every field is a var with a default, an empty instance can be built and its fields set one
 * at a time.
 */
@Parcelize
data class UpdateProfileParam (
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("email") var email: String? = null,
) : Parcelable
