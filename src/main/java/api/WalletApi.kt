/*
 * Handles wallet work (bank accounts, deposits, withdrawals, transfers, balance and history) as
 * RxJava Observables. Each method obtains a WalletService from ApiClient.createService with the
 * caller's uniqueTag and returns that call's Observable unchanged. The class holds no state, so
 * calls may be made in any order here; any sequencing, such as loading master data before
 * submitting, is up to the caller.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.WalletApi as WalletService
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
import network.ApiClient

class WalletApi {
    fun addBank(param: AddBankParams, uniqueTag: String): h_2<JsonAddBank> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).addBank(param)
    }

    /**
     * The same AddDepositParams feeds two endpoints: this one yields only a generic RootResponse,
     * while addPaymentGatewayDeposit returns its own JsonAddPaymentGatewayDeposit.
     */
    fun addDeposit(param: AddDepositParams, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).addDeposit(param)
    }

    /**
     * Uses the same payload as addDeposit but a separate service method and response type.
     */
    fun addPaymentGatewayDeposit(param: AddDepositParams, uniqueTag: String): h_2<JsonAddPaymentGatewayDeposit> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).addPaymentGatewayDeposit(param)
    }

    fun getDepositMasterData(uniqueTag: String): h_2<JsonDepositMasterData> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).getDepositMasterData()
    }

    /**
     * All filters are nullable and forwarded in the same order (type, page, limit, startDate,
     * endDate) to WalletService.getHistory. Reordering either parameter list without the other
     * would silently shift values, since page and limit share Int? and the other three share
     * String?.
     */
    fun getHistory(type: String?, page: Int?, limit: Int?, startDate : String?, endDate : String?, uniqueTag: String): h_2<JsonHistory> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).getHistory(type, page, limit, startDate, endDate)
    }

    fun getHistoryMasterData(uniqueTag: String): h_2<JsonHistoryMasterData> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).getHistoryMasterData()
    }

    /**
     * The nullable walletType is passed straight through to getWalletBalance with no default
     * chosen here.
     */
    fun getWalletBalance(walletType: Int?, uniqueTag: String): h_2<JsonWalletBalance> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).getWalletBalance(walletType)
    }

    fun getWithdrawalMasterData(uniqueTag: String): h_2<JsonWithdrawalMasterData> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).getWithdrawalMasterData()
    }

    /**
     * Removing a bank yields only RootResponse, whereas addBank returns a JsonAddBank.
     */
    fun removeBank(param: RemoveBankParam, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).removeBank(param)
    }

    fun submitWithdrawal(param: SubmitWithdrawalParams, uniqueTag: String): h_2<JsonSubmitWithdrawal> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).submitWithdrawal(param)
    }

    /**
     * The transfer result is only the generic RootResponse.
     */
    fun transferUserWallet(param: TransferUserWalletParams, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(WalletService::class.java, uniqueTag).transferUserWallet(param)
    }

}
