/*
 * Declares four parameterless GET endpoints for Retrofit. Each returns an RxJava 3 Observable that
 * fetches on subscription and maps the reply to its own response type.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.GET
import com.evneren.perdana4d.server.response.JsonDrawerNavData
import com.evneren.perdana4d.server.response.JsonHome
import com.evneren.perdana4d.server.response.JsonLotteryResult
import com.evneren.perdana4d.server.response.JsonPartnership

interface HomeApi {

    @GET("home")
    fun getHome(): h_2<JsonHome>

    @GET("partnership-data")
    fun getPartnershipData(): h_2<JsonPartnership>

    @GET("get-lottery-result")
    fun getLotteryResult(): h_2<JsonLotteryResult>

    @GET("drawer-nav-data")
    fun getDrawerNavData(): h_2<JsonDrawerNavData>
}
