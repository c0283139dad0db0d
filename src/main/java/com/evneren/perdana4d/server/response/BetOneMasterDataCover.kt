/*
 * Holds the betting master data that Gson reads from JSON by the keys named in each
 * SerializedName: dates, number types both flat and by category, pools, providers, balance,
 * timestamps and bet limit. Every property and list element is nullable, so callers must handle
 * missing keys or null entries.
 */
package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type
 * must be one the plugin can write to a Parcel.
 */
@Parcelize
data class BetOneMasterDataCover(

    @SerializedName("date_list")
    val dateList: ArrayList<String>?,

    @SerializedName("number_type")
    val numberTypeDataList: ArrayList<Num?>?,

    @SerializedName("number_type_by_category")
    val numberTypeByCategory: ArrayList<NumberTypeByCategory?>?,

    @SerializedName("pool_list")
    val poolList: ArrayList<Pool?>?,

    @SerializedName("provider_list")
    val providerList: ArrayList<Provider?>?,

    @SerializedName("balance")
    val balance: Num?,

    @SerializedName("current_timestamp")
    val currentTimestamp: Num?,

    @SerializedName("api_update_timestamp")
    val apiUpdateTimestamp: Num?,

    @SerializedName("bet_limit")
    val betLimit: BetLimit?

) : Parcelable
