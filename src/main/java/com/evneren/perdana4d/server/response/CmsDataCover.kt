/*
 * Holds server-supplied site settings (page URLs, an affiliate flag, contact and live chat
 * entries, and a scrolling message), decoded from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON stays null, and both lists may also
 * hold null entries; callers must check each one before use.
 */
@Parcelize
data class CmsDataCover(

    @SerializedName("about_us_url")
    val aboutUsUrl: String?,

    @SerializedName("is_affiliate")
    val isAffiliate: Boolean?,

    @SerializedName("live_chat_url")
    val liveChatUrl: ArrayList<ContactUs?>?,

    @SerializedName("contact_us")
    val contactUs: ArrayList<ContactUs?>?,

    @SerializedName("privacy_url")
    val privacyUrl: String?,

    @SerializedName("scrolling_message")
    val scrollingMessage: String?,

    @SerializedName("terms_url")
    val termsUrl: String?,
) : Parcelable
