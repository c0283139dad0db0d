package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import com.evneren.perdana4d.server.body.ReferralCustomNameParam
import com.evneren.perdana4d.server.body.UpdateProfileParam
import com.evneren.perdana4d.server.response.JsonBonusCommission
import com.evneren.perdana4d.server.response.JsonGetProfile
import com.evneren.perdana4d.server.response.JsonMyReferralUser
import com.evneren.perdana4d.server.response.JsonReferral
import com.evneren.errortracker.RootResponse

/**
 * Profile, referral and commission calls; each reply is parsed into its own response type.
 */
interface ReferralProfileApi {

    /**
     * Same "my-profile" path as updateProfile below; only the annotation and the body tell the two
     * apart.
     */
    @f_2("my-profile")
    fun getMyProfile(): h_2<JsonGetProfile>

    @o_2("my-profile")
    fun updateProfile(@a_2 updateProfileParam: UpdateProfileParam): h_2<RootResponse>

    @f_2("referral")
    fun getReferral(): h_2<JsonReferral>

    /**
     * Both paging values are nullable, and getAffiliateCommission takes the same pair under the
     * same names.
     */
    @f_2("referral-user-list")
    fun getReferralUserList(
        @t_2("page") page: Int?,
        @t_2("item_per_page") itemPerPage: Int?,
    ): h_2<JsonMyReferralUser>

    @f_2("affiliate-commission")
    fun getAffiliateCommission(
        @t_2("page") page: Int?,
        @t_2("item_per_page") itemPerPage: Int?,
    ): h_2<JsonBonusCommission>

    /**
     * Replies with the shared RootResponse, like updateProfile.
     */
    @o_2("referral-custom-name")
    fun setReferralCustomName(
        @a_2 params: ReferralCustomNameParam
    ): h_2<RootResponse>
}
