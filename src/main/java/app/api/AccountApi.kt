/*
 * Declares account endpoints for Retrofit, which builds the implementation and resolves each
 * relative path against the client's base URL. Every method returns an RxJava 3 Observable, so the
 * client needs an RxJava 3 call adapter, and no request is sent until something subscribes.
 * Request classes are serialized by the client's converter, and several calls share RootResponse
 * as their reply type.
 */
package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.evneren.perdana4d.server.body.ChangePasswordParams
import com.evneren.perdana4d.server.body.LoginParams
import com.evneren.perdana4d.server.body.QuickLoginParams
import com.evneren.perdana4d.server.body.RegisterParams
import com.evneren.perdana4d.server.body.RegisterSocialParams
import com.evneren.perdana4d.server.body.RegisterVerifyOtpParams
import com.evneren.perdana4d.server.body.ResetPasswordParams
import com.evneren.perdana4d.server.body.UpdateFcmParams
import com.evneren.perdana4d.server.response.JsonGetVersion
import com.evneren.perdana4d.server.response.JsonLogin
import com.evneren.perdana4d.server.response.JsonMasterData
import com.evneren.perdana4d.server.response.JsonQuickLogin
import com.evneren.perdana4d.server.response.JsonRegister
import com.evneren.perdana4d.server.response.JsonRegisterSendOtp
import com.evneren.errortracker.RootResponse

interface AccountApi {

    @GET("master-data")
    fun getMasterData(): h_2<JsonMasterData>

    @POST("login")
    fun login(@Body params: LoginParams?): h_2<JsonLogin>

    @POST("update-fcm")
    fun updateFcm(@Body params: UpdateFcmParams?): h_2<RootResponse>

    /**
     * Sends no body, unlike the other POST calls in this interface.
     */
    @POST("logout")
    fun logout(): h_2<RootResponse>

    @POST("change-password")
    fun changePassword(@Body params: ChangePasswordParams?): h_2<RootResponse>

    @POST("register")
    fun register(@Body params: RegisterParams?): h_2<JsonRegister>

    /**
     * Kotlin callers that omit platform get the default, so the request becomes
     * apk_version?platform=android. The parameter is non-null, so null will not compile.
     */
    @GET("apk_version")
    fun getVersion(@Query("platform") platform: String = "android"): h_2<JsonGetVersion>

    @POST("register-send-otp")
    fun sendRegisterOtp(@Body params: RegisterVerifyOtpParams?): h_2<JsonRegisterSendOtp>

    @POST("quick-login")
    fun quickLogin(@Body params: QuickLoginParams?): h_2<JsonQuickLogin>
    @POST("register-social")
    fun registerSocial(@Body params: RegisterSocialParams?): h_2<JsonRegister>

    @POST("forgot-password")
    fun forgotPassword(@Body params: ResetPasswordParams?): h_2<RootResponse>

}
