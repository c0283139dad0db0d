/*
 * Response whose data is a GetPackageInfoCover, the same type JsonGetPackageInfo uses.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonPostPackage(
    @SerializedName("data") val data: GetPackageInfoCover? = null,
) : RootResponse()
