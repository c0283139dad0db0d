package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * WhatsApp 跳转链接封装。
 */
@Parcelize
data class WhatsAppUrlCover(
    /** WhatsApp 跳转地址。 */
    @SerializedName("url")
    val url: String?,
) : Parcelable
