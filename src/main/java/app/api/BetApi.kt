package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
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
     * The body is required here; no other argument is sent.
     */
    @o_2("check-order")
    fun checkOrder(@a_2 param: CheckOrderParam): h_2<JsonCheckOrder>

    @f_2("get-bet-master-data")
    fun getBetMasterData(): h_2<JsonBetOneMasterData>

    /**
     * placeBet and placeBetTwo take separate param types and reply with JsonBet and JsonBetTwo
     * respectively.
     */
    @o_2("place-bet")
    fun placeBet(@a_2 placeBetParam: PlaceBetParam): h_2<JsonBet>

    /**
     * rebuyBet and cancelBet share ReBuyCancelBetParam, but only rebuyBet accepts null.
     */
    @o_2("rebuy-bet")
    fun rebuyBet(@a_2 param: ReBuyCancelBetParam?): h_2<JsonReBet>

    @o_2("cancel-bet")
    fun cancelBet(@a_2 param: ReBuyCancelBetParam): h_2<JsonCancelBet>

    @f_2("retrieve-lottery-pool-list")
    fun getLotteryPoolList(): h_2<JsonBet2LotteryPool>

    @o_2("place-bet-two")
    fun placeBetTwo(@a_2 param: PlaceBetTwoParam): h_2<JsonBetTwo>
}
