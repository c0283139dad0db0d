/*
 * Declares profile and referral endpoints for Retrofit as RxJava 3 Observables. The two list calls
 * page through results with page and item_per_page.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.evneren.perdana4d.server.body.ReferralCustomNameParam
import com.evneren.perdana4d.server.body.UpdateProfileParam
import com.evneren.perdana4d.server.response.JsonBonusCommission
import com.evneren.perdana4d.server.response.JsonGetProfile
import com.evneren.perdana4d.server.response.JsonMyReferralUser
import com.evneren.perdana4d.server.response.JsonReferral
import com.evneren.errortracker.RootResponse

interface ReferralProfileApi {

    @GET("my-profile")
    fun getMyProfile(): h_2<JsonGetProfile>

    /**
     * Uses the same path as getMyProfile, so only the HTTP method tells reading apart from
     * updating.
     */
    @POST("my-profile")
    fun updateProfile(@Body updateProfileParam: UpdateProfileParam): h_2<RootResponse>

    @GET("referral")
    fun getReferral(): h_2<JsonReferral>

    /**
     * A null page or itemPerPage is left out of the query. For example, page = 2 with itemPerPage
     * = null sends only page=2.
     */
    @GET("referral-user-list")
    fun getReferralUserList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
    ): h_2<JsonMyReferralUser>

    /**
     * Uses the same optional paging parameters as getReferralUserList.
     */
    @GET("affiliate-commission")
    fun getAffiliateCommission(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
    ): h_2<JsonBonusCommission>

    @POST("referral-custom-name")
    fun setReferralCustomName(
        @Body params: ReferralCustomNameParam
    ): h_2<RootResponse>
}
