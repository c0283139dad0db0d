package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import com.evneren.perdana4d.server.body.AddBankParams
import com.evneren.perdana4d.server.body.AddDepositParams
import com.evneren.perdana4d.server.body.RemoveBankParam
import com.evneren.perdana4d.server.body.SubmitWithdrawalParams
import com.evneren.perdana4d.server.body.TransferUserWalletParams
import com.evneren.perdana4d.server.response.JsonAddBank
import com.evneren.perdana4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.perdana4d.server.response.JsonDepositMasterData
import com.evneren.perdana4d.server.response.JsonHistory
import com.evneren.perdana4d.server.response.JsonHistoryMasterData
import com.evneren.perdana4d.server.response.JsonSubmitWithdrawal
import com.evneren.perdana4d.server.response.JsonWalletBalance
import com.evneren.perdana4d.server.response.JsonWithdrawalMasterData
import com.evneren.errortracker.RootResponse

interface WalletApi {

    /**
     * The path is "transfer-wallet" though the method reads a balance; with_last_transactions is
     * an Int, not a Boolean.
     */
    @f_2("transfer-wallet")
    fun getWalletBalance(
        @t_2("with_last_transactions") withLastTransactions: Int?
    ): h_2<JsonWalletBalance>

    /**
     * Shares the "withdrawal" path with submitWithdrawal; only the annotation tells the two apart.
     */
    @f_2("withdrawal")
    fun getWithdrawalMasterData(): h_2<JsonWithdrawalMasterData>

    @f_2("history-master-data")
    fun getHistoryMasterData(): h_2<JsonHistoryMasterData>

    @o_2("add-bank")
    fun addBank(@a_2 params: AddBankParams?): h_2<JsonAddBank>

    @o_2("remove-bank")
    fun removeBank(@a_2 params: RemoveBankParam?): h_2<RootResponse>

    @o_2("withdrawal")
    fun submitWithdrawal(@a_2 params: SubmitWithdrawalParams?): h_2<JsonSubmitWithdrawal>

    @o_2("transfer-user-wallet")
    fun transferUserWallet(@a_2 params: TransferUserWalletParams?): h_2<RootResponse>

    @o_2("add-deposit")
    fun addDeposit(@a_2 params: AddDepositParams?): h_2<RootResponse>

    @f_2("deposit-master-data")
    fun getDepositMasterData(): h_2<JsonDepositMasterData>

    /**
     * Takes the same AddDepositParams as addDeposit but replies with JsonAddPaymentGatewayDeposit
     * instead of RootResponse.
     */
    @o_2("add-payment-gateway-deposit")
    fun addPaymentGatewayDeposit(@a_2 params: AddDepositParams?): h_2<JsonAddPaymentGatewayDeposit>

    /**
     * All five values are nullable; fdate and tdate are plain strings, so the caller sets their
     * format.
     */
    @f_2("history")
    fun getHistory(
        @t_2("view") view: String?,
        @t_2("page") page: Int?,
        @t_2("item_per_page") itemPerPage: Int?,
        @t_2("fdate") fdate: String?,
        @t_2("tdate") tdate: String?
    ): h_2<JsonHistory>
}
