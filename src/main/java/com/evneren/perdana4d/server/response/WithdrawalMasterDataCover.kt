package com.evneren.perdana4d.server.response

import android.os.Parcelable
import com.evneren.perdana4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 提现页主数据封装。
 */
@Parcelize
data class WithdrawalMasterDataCover(
    /** 用户余额。 */
    @SerializedName("balance")
    val balance: Num?,

    /** 用户已绑定银行列表。 */
    @SerializedName("banks")
    val banks: ArrayList<UserBank?>,

    /** 提现可选银行列表。 */
    @SerializedName("bank_options")
    val bankOptions: ArrayList<BankOption?>,

    /** 费率金额。 */
    @SerializedName("rate_amount")
    val rateAmount: Num?,

    /** 银行账户持有人姓名。 */
    @SerializedName("bank_holder")
    val bankHolder: String?,

    /** 提现金额输入框占位文案。 */
    @SerializedName("withdrawal_placeholder")
    val withdrawalPlaceholder: String?,

    /** 允许绑定的最大银行账户数量。 */
    @SerializedName("max_bank_limit")
    val maxBankLimit: Num?,
) : Parcelable
