package app.api

import io.reactivex.rxjava3.core.Observable as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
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

    @f_2("master-data")
    fun getMasterData(): h_2<JsonMasterData>

    /**
     * Every body parameter in this interface is nullable, so the signatures accept a null params
     * object.
     */
    @o_2("login")
    fun login(@a_2 params: LoginParams?): h_2<JsonLogin>

    @o_2("update-fcm")
    fun updateFcm(@a_2 params: UpdateFcmParams?): h_2<RootResponse>

    @o_2("logout")
    fun logout(): h_2<RootResponse>

    @o_2("change-password")
    fun changePassword(@a_2 params: ChangePasswordParams?): h_2<RootResponse>

    /**
     * registerSocial shares the JsonRegister response type, so both sign-up routes are parsed the
     * same way.
     */
    @o_2("register")
    fun register(@a_2 params: RegisterParams?): h_2<JsonRegister>

    /**
     * Callers that omit the platform send "android"; this path uses an underscore, unlike the
     * hyphenated paths around it.
     */
    @f_2("apk_version")
    fun getVersion(@t_2("platform") platform: String = "android"): h_2<JsonGetVersion>

    /**
     * Takes RegisterVerifyOtpParams, while register takes RegisterParams.
     */
    @o_2("register-send-otp")
    fun sendRegisterOtp(@a_2 params: RegisterVerifyOtpParams?): h_2<JsonRegisterSendOtp>

    @o_2("quick-login")
    fun quickLogin(@a_2 params: QuickLoginParams?): h_2<JsonQuickLogin>
    @o_2("register-social")
    fun registerSocial(@a_2 params: RegisterSocialParams?): h_2<JsonRegister>

    @o_2("forgot-password")
    fun forgotPassword(@a_2 params: ResetPasswordParams?): h_2<RootResponse>

}
