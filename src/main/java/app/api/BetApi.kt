/*
 * Declares betting endpoints for Retrofit, each returned as an RxJava 3 Observable that sends its
 * request only on subscription. Bets can be placed through two paths, place-bet and place-bet-two,
 * and each path has its own request and response types.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

interface BetApi {

    /**
     * The body is non-null, so a Kotlin caller must build a CheckOrderParam before calling.
     */
    @POST("check-order")
    fun checkOrder(@Body param: CheckOrderParam): h_2<JsonCheckOrder>

    @GET("get-bet-master-data")
    fun getBetMasterData(): h_2<JsonBetOneMasterData>

    @POST("place-bet")
    fun placeBet(@Body placeBetParam: PlaceBetParam): h_2<JsonBet>

    /**
     * Shares ReBuyCancelBetParam with cancelBet, but only this method accepts a null body.
     */
    @POST("rebuy-bet")
    fun rebuyBet(@Body param: ReBuyCancelBetParam?): h_2<JsonReBet>

    @POST("cancel-bet")
    fun cancelBet(@Body param: ReBuyCancelBetParam): h_2<JsonCancelBet>

    @GET("retrieve-lottery-pool-list")
    fun getLotteryPoolList(): h_2<JsonBet2LotteryPool>

    @POST("place-bet-two")
    fun placeBetTwo(@Body param: PlaceBetTwoParam): h_2<JsonBetTwo>
}
