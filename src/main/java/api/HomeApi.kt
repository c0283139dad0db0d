/*
 * Loads home screen data (home payload, drawer navigation, lottery results, partnerships) as
 * RxJava Observables. Each method creates a HomeService through ApiClient.createService with the
 * caller's uniqueTag and hands back that call's Observable unchanged.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.HomeApi as HomeService
import com.evneren.perdana4d.server.response.JsonDrawerNavData
import com.evneren.perdana4d.server.response.JsonHome
import com.evneren.perdana4d.server.response.JsonLotteryResult
import com.evneren.perdana4d.server.response.JsonPartnership
import network.ApiClient

class HomeApi {
    fun getDrawerNavData(uniqueTag: String): h_2<JsonDrawerNavData> {
        return ApiClient.createService(HomeService::class.java, uniqueTag).getDrawerNavData()
    }

    fun getHome(uniqueTag: String): h_2<JsonHome> {
        return ApiClient.createService(HomeService::class.java, uniqueTag).getHome()
    }

    fun getLotteryResult(uniqueTag: String): h_2<JsonLotteryResult> {
        return ApiClient.createService(HomeService::class.java, uniqueTag).getLotteryResult()
    }

    /**
     * Delegates to HomeService.getPartnershipData.
     */
    fun getPartnership(uniqueTag: String): h_2<JsonPartnership> {
        return ApiClient.createService(HomeService::class.java, uniqueTag).getPartnershipData()
    }

}
