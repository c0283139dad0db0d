package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Every field and every list element is nullable, so a missing or null entry in the response
 * yields null. Parcelize lets the whole object pass through a Bundle.
 */
@Parcelize
data class BetOneMasterDataCover(

    @c_2("date_list")
    val dateList: ArrayList<String>?,

    @c_2("number_type")
    val numberTypeDataList: ArrayList<Num?>?,

    @c_2("number_type_by_category")
    val numberTypeByCategory: ArrayList<NumberTypeByCategory?>?,

    @c_2("pool_list")
    val poolList: ArrayList<Pool?>?,

    @c_2("provider_list")
    val providerList: ArrayList<Provider?>?,

    @c_2("balance")
    val balance: Num?,

    @c_2("current_timestamp")
    val currentTimestamp: Num?,

    @c_2("api_update_timestamp")
    val apiUpdateTimestamp: Num?,

    @c_2("bet_limit")
    val betLimit: BetLimit?

) : Parcelable
