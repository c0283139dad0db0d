/*
 * Version data parsed from the server. It holds the latest and force-update versions and the
 * download details.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both version values are kept as raw strings. Any comparing or ordering of versions has to be
 * done by the code that reads them.
 */
@Parcelize
data class AppVersionCover(
    @SerializedName("latest_ver") val latestVer: String? = null,
    @SerializedName("force_update_ver") val forceUpdateVer: String? = null,
    @SerializedName("latest_apk_link") val latestApkLink: String? = null,
    @SerializedName("extra_link") val extraLink: String? = null,
    @SerializedName("filename") val filename: String? = null,
) : Parcelable
