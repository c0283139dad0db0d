/*
 * Declares wallet endpoints for Retrofit covering balance, bank accounts, deposits, withdrawals,
 * transfers between users and history. Each call is an RxJava 3 Observable that sends its request
 * only on subscription. Most POST bodies are nullable request classes serialized by the client's
 * converter. Query parameters are all nullable, and Retrofit leaves a null value off the URL
 * rather than sending it.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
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
     * withLastTransactions is an Int, not a Boolean. A null value leaves the parameter off the
     * URL.
     */
    @GET("transfer-wallet")
    fun getWalletBalance(
        @Query("with_last_transactions") withLastTransactions: Int?
    ): h_2<JsonWalletBalance>

    @GET("withdrawal")
    fun getWithdrawalMasterData(): h_2<JsonWithdrawalMasterData>

    @GET("history-master-data")
    fun getHistoryMasterData(): h_2<JsonHistoryMasterData>

    @POST("add-bank")
    fun addBank(@Body params: AddBankParams?): h_2<JsonAddBank>

    @POST("remove-bank")
    fun removeBank(@Body params: RemoveBankParam?): h_2<RootResponse>

    /**
     * Shares the withdrawal path with getWithdrawalMasterData, and the POST method selects
     * submission.
     */
    @POST("withdrawal")
    fun submitWithdrawal(@Body params: SubmitWithdrawalParams?): h_2<JsonSubmitWithdrawal>

    @POST("transfer-user-wallet")
    fun transferUserWallet(@Body params: TransferUserWalletParams?): h_2<RootResponse>

    @POST("add-deposit")
    fun addDeposit(@Body params: AddDepositParams?): h_2<RootResponse>

    @GET("deposit-master-data")
    fun getDepositMasterData(): h_2<JsonDepositMasterData>

    /**
     * Takes the same AddDepositParams as addDeposit, but posts to a different path and expects
     * JsonAddPaymentGatewayDeposit instead of RootResponse.
     */
    @POST("add-payment-gateway-deposit")
    fun addPaymentGatewayDeposit(@Body params: AddDepositParams?): h_2<JsonAddPaymentGatewayDeposit>

    /**
     * All five filters are optional and are sent unchanged, so this method does not check the
     * format of fdate and tdate. A null filter is omitted; for example, view = null and page = 1
     * with the rest null gives history?page=1.
     */
    @GET("history")
    fun getHistory(
        @Query("view") view: String?,
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?
    ): h_2<JsonHistory>
}
