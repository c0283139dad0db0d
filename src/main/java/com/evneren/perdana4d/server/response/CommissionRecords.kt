/*
 * Models one page of a paginated commission listing: that page's bonus commission rows plus paging
 * metadata such as page numbers, page size, row range and neighbouring page URLs, all mapped from
 * JSON by Gson and parcelable.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key data is bound to bonusCommissionList, while the other keys keep their own names.
 * The numeric paging fields use Num. Any absent key leaves its property null, so a response
 * without data yields a null list, not an empty one.
 */
@Parcelize
data class CommissionRecords(

    @SerializedName("current_page")
    val current_page: Num?,

    @SerializedName("data")
    val bonusCommissionList: ArrayList<BonusCommission?>?,

    @SerializedName("first_page_url")
    val first_page_url: String?,

    @SerializedName("from")
    val from: Num?,

    @SerializedName("last_page")
    val lastPage: Num?,

    @SerializedName("last_page_url")
    val lastPageUrl: String?,

    @SerializedName("links")
    val links: ArrayList<Link>?,

    @SerializedName("path")
    val path: String?,

    @SerializedName("per_page")
    val perPage: Num?,

    @SerializedName("prev_page_url")
    val prevPageUrl: String?,

    @SerializedName("to")
    val to: Num?,

    @SerializedName("total")
    val total: Num?,
) : Parcelable
