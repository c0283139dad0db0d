package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import com.evneren.perdana4d.server.body.UpdatePackageParam
import com.evneren.perdana4d.server.response.JsonAllBlog
import com.evneren.perdana4d.server.response.JsonCmsData
import com.evneren.perdana4d.server.response.JsonGetHotRandomNumber
import com.evneren.perdana4d.server.response.JsonGetPackageInfo
import com.evneren.perdana4d.server.response.JsonPostPackage
import com.evneren.perdana4d.server.response.JsonPromotion

interface ContentApi {
    @f_2("get-random-number")
    fun getRandomNumber(): h_2<JsonGetHotRandomNumber>
    
    @f_2("get-package")
    fun getPackage(): h_2<JsonGetPackageInfo>

    /**
     * The signature accepts a null category; the name sent is "category".
     */
    @f_2("all-blog")
    fun getAllBlog(@t_2("category") category: String?): h_2<JsonAllBlog>

    /**
     * This is the only call here with a body, and its param may be null.
     */
    @o_2("update-package")
    fun updatePackage(
        @a_2 param: UpdatePackageParam?
    ): h_2<JsonPostPackage>

    @f_2("get-promotion")
    fun getPromotion(): h_2<JsonPromotion>

    @f_2("cms-data")
    fun getCmsData(): h_2<JsonCmsData>
}
