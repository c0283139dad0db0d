/*
 * Response whose data is a WalletBalanceCover, the same type JsonWalletBalance reads.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonSubmitWithdrawal(
    @SerializedName("data") val data: WalletBalanceCover? = null,
) : RootResponse()
