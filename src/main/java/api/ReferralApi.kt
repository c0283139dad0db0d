/*
 * Covers referral and profile calls: commission and referred user lists, referral info, custom
 * referral name and profile updates. Each method gets a ReferralProfileApi from
 * ApiClient.createService using the caller's uniqueTag and returns the service call's Observable
 * unchanged, with no state kept here.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.ReferralProfileApi
import com.evneren.perdana4d.server.body.ReferralCustomNameParam
import com.evneren.perdana4d.server.body.UpdateProfileParam
import com.evneren.perdana4d.server.response.JsonBonusCommission
import com.evneren.perdana4d.server.response.JsonGetProfile
import com.evneren.perdana4d.server.response.JsonMyReferralUser
import com.evneren.perdana4d.server.response.JsonReferral
import com.evneren.errortracker.RootResponse
import network.ApiClient

class ReferralApi {
    /**
     * Delegates to getAffiliateCommission; page and limit may be null and are passed through as
     * given, with no defaults filled in here.
     */
    fun getBonusCommission(page: Int?, limit: Int?, uniqueTag: String): h_2<JsonBonusCommission> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).getAffiliateCommission(page, limit)
    }

    /**
     * Returns the user's own profile via getMyProfile, separate from the CMS data returned by
     * ContentApi.getProfile.
     */
    fun getProfile(uniqueTag: String): h_2<JsonGetProfile> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).getMyProfile()
    }

    fun getReferral(uniqueTag: String): h_2<JsonReferral> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).getReferral()
    }

    /**
     * Paged like getBonusCommission: nullable page and limit go straight to getReferralUserList.
     */
    fun getMyReferralUsers(page: Int?, limit: Int?, uniqueTag: String): h_2<JsonMyReferralUser> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).getReferralUserList(page, limit)
    }

    /**
     * Delegates to setReferralCustomName; only the generic RootResponse comes back.
     */
    fun setCustomName(param: ReferralCustomNameParam, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).setReferralCustomName(param)
    }

    fun updateProfile(param: UpdateProfileParam, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(ReferralProfileApi::class.java, uniqueTag).updateProfile(param)
    }

}
