/*
 * Response whose data is a WalletBalanceCover, shared with JsonSubmitWithdrawal.
 */
package com.evneren.perdana4d.server.response

import com.evneren.errortracker.RootResponse
import com.google.gson.annotations.SerializedName

class JsonWalletBalance(
    @SerializedName("data") val data: WalletBalanceCover? = null,
) : RootResponse()
