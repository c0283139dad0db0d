/*
 * Response whose data is the GetPackageInfoCover holding rank_list, the same type JsonPostPackage
 * uses.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonGetPackageInfo(
    @SerializedName("data") val data: GetPackageInfoCover? = null,
) : RootResponse()
