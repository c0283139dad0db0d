/*
 * Declares content endpoints for Retrofit as RxJava 3 Observables that send on subscription. Every
 * call is a parameterless or single-query GET except updatePackage, which posts a body.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.evneren.perdana4d.server.body.UpdatePackageParam
import com.evneren.perdana4d.server.response.JsonAllBlog
import com.evneren.perdana4d.server.response.JsonCmsData
import com.evneren.perdana4d.server.response.JsonGetHotRandomNumber
import com.evneren.perdana4d.server.response.JsonGetPackageInfo
import com.evneren.perdana4d.server.response.JsonPostPackage
import com.evneren.perdana4d.server.response.JsonPromotion

interface ContentApi {
    @GET("get-random-number")
    fun getRandomNumber(): h_2<JsonGetHotRandomNumber>
    
    @GET("get-package")
    fun getPackage(): h_2<JsonGetPackageInfo>

    /**
     * Retrofit drops a null query value, so category = null requests all-blog with no category
     * parameter.
     */
    @GET("all-blog")
    fun getAllBlog(@Query("category") category: String?): h_2<JsonAllBlog>

    /**
     * This is the only write in the interface, and it replies with JsonPostPackage rather than
     * RootResponse.
     */
    @POST("update-package")
    fun updatePackage(
        @Body param: UpdatePackageParam?
    ): h_2<JsonPostPackage>

    @GET("get-promotion")
    fun getPromotion(): h_2<JsonPromotion>

    @GET("cms-data")
    fun getCmsData(): h_2<JsonCmsData>
}
