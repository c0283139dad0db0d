/*
 * Fetches site content (blog posts, CMS data, promotions, package info and hot random numbers) and
 * posts package updates, each as an RxJava Observable. Every method obtains a ContentService from
 * ApiClient.createService using the caller's uniqueTag and returns the service call's Observable
 * as is.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.ContentApi as ContentService
import com.evneren.perdana4d.server.body.UpdatePackageParam
import com.evneren.perdana4d.server.response.JsonAllBlog
import com.evneren.perdana4d.server.response.JsonCmsData
import com.evneren.perdana4d.server.response.JsonGetHotRandomNumber
import com.evneren.perdana4d.server.response.JsonGetPackageInfo
import com.evneren.perdana4d.server.response.JsonPostPackage
import com.evneren.perdana4d.server.response.JsonPromotion
import network.ApiClient

class ContentApi {
    /**
     * The nullable type filter is passed on unchanged; no default is applied here.
     */
    fun getAllBlog(type: String?, uniqueTag: String): h_2<JsonAllBlog> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).getAllBlog(type)
    }

    /**
     * Returns CMS data via ContentService.getCmsData, not the user profile served by
     * ReferralApi.getProfile.
     */
    fun getProfile(uniqueTag: String): h_2<JsonCmsData> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).getCmsData()
    }

    /**
     * Delegates to ContentService.getRandomNumber and yields JsonGetHotRandomNumber.
     */
    fun getReferral(uniqueTag: String): h_2<JsonGetHotRandomNumber> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).getRandomNumber()
    }

    fun getPackageInfo(uniqueTag: String): h_2<JsonGetPackageInfo> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).getPackage()
    }

    fun getPromotion(uniqueTag: String): h_2<JsonPromotion> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).getPromotion()
    }

    /**
     * Delegates to ContentService.updatePackage; the nullable param is forwarded without checks.
     */
    fun postPackage(param: UpdatePackageParam?, uniqueTag: String): h_2<JsonPostPackage> {
        return ApiClient.createService(ContentService::class.java, uniqueTag).updatePackage(param)
    }

}
