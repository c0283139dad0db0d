/*
 * Holds data parsed from JSON: a list of banner strings, a list of announcements and a credit
 * transfer flag.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * The Boolean is nullable, so a missing toggle reads as null rather than false.
 */
@Parcelize
data class HomeDataCover(
    @SerializedName("banners") val banners: ArrayList<String>?,
    @SerializedName("announcements") val announcements: ArrayList<Announcements>?,
    @SerializedName("credit_transfer_toggle") val creditTransferToggle: Boolean?
) : Parcelable
