/*
 * Wraps betting calls (placing, cancelling and rebuying bets, checking orders, lottery pool and
 * master data) as RxJava Observables. Every method builds a BetService through
 * ApiClient.createService with the caller's uniqueTag and returns the resulting Observable
 * untouched, keeping no state between calls.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.BetApi as BetService
import com.evneren.perdana4d.server.body.CheckOrderParam
import com.evneren.perdana4d.server.body.PlaceBetParam
import com.evneren.perdana4d.server.body.PlaceBetTwoParam
import com.evneren.perdana4d.server.body.ReBuyCancelBetParam
import com.evneren.perdana4d.server.response.JsonBet
import com.evneren.perdana4d.server.response.JsonBet2LotteryPool
import com.evneren.perdana4d.server.response.JsonBetOneMasterData
import com.evneren.perdana4d.server.response.JsonBetTwo
import com.evneren.perdana4d.server.response.JsonCancelBet
import com.evneren.perdana4d.server.response.JsonCheckOrder
import com.evneren.perdana4d.server.response.JsonReBet
import network.ApiClient

class BetApi {
    /**
     * Cancel and rebuy both take a ReBuyCancelBetParam, so one payload shape serves both actions
     * and only the service method differs.
     */
    fun cancelBet(param: ReBuyCancelBetParam, uniqueTag: String): h_2<JsonCancelBet> {
        return ApiClient.createService(BetService::class.java, uniqueTag).cancelBet(param)
    }

    /**
     * Delegates to BetService.getLotteryPoolList; the pool data is typed as JsonBet2LotteryPool,
     * the type tied to the second bet flow.
     */
    fun getBet2LotteryPool(uniqueTag: String): h_2<JsonBet2LotteryPool> {
        return ApiClient.createService(BetService::class.java, uniqueTag).getLotteryPoolList()
    }

    fun getBetOneMasterData(uniqueTag: String): h_2<JsonBetOneMasterData> {
        return ApiClient.createService(BetService::class.java, uniqueTag).getBetMasterData()
    }

    /**
     * The first bet flow: PlaceBetParam in, JsonBet out.
     */
    fun placeBet(param: PlaceBetParam, uniqueTag: String): h_2<JsonBet> {
        return ApiClient.createService(BetService::class.java, uniqueTag).placeBet(param)
    }

    /**
     * The second bet flow has its own param and response types (PlaceBetTwoParam, JsonBetTwo),
     * separate from placeBet.
     */
    fun placeBetTwo(param: PlaceBetTwoParam, uniqueTag: String): h_2<JsonBetTwo> {
        return ApiClient.createService(BetService::class.java, uniqueTag).placeBetTwo(param)
    }

    /**
     * Delegates to BetService.rebuyBet with the same param type used by cancelBet.
     */
    fun reBet(param: ReBuyCancelBetParam, uniqueTag: String): h_2<JsonReBet> {
        return ApiClient.createService(BetService::class.java, uniqueTag).rebuyBet(param)
    }

    fun checkOrder(param: CheckOrderParam, uniqueTag: String): h_2<JsonCheckOrder> {
        return ApiClient.createService(BetService::class.java, uniqueTag).checkOrder(param)
    }

}
