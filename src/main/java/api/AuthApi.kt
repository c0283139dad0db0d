/*
 * Exposes account operations (login, quick login, registration, password change and reset, logout,
 * version and master data, push token) as RxJava Observables. Each method asks
 * ApiClient.createService for an AccountApi implementation keyed by the caller's uniqueTag and
 * returns that service call's Observable unchanged. The class holds no state and adds no mapping,
 * retry or scheduling of its own, so any such behaviour lives in the caller or in ApiClient.
 */
package api

import io.reactivex.rxjava3.core.Observable as h_2
import app.api.AccountApi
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
import network.ApiClient

class AuthApi {
    /**
     * The nullable params is handed on as is; nothing here checks for null, so whatever
     * AccountApi.changePassword does with null is what the caller gets.
     */
    fun changePassword(params: ChangePasswordParams?, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).changePassword(params)
    }

    fun getMasterData(uniqueTag: String): h_2<JsonMasterData> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).getMasterData()
    }

    fun getVersion(uniqueTag: String): h_2<JsonGetVersion> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).getVersion()
    }

    /**
     * Login params are also nullable and forwarded untouched; the JsonLogin result comes straight
     * from the service call.
     */
    fun login(params: LoginParams?, uniqueTag: String): h_2<JsonLogin> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).login(params)
    }

    fun logout(uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).logout()
    }

    /**
     * Unlike login, quick login requires non-null params and yields its own JsonQuickLogin type.
     */
    fun quickLogin(params: QuickLoginParams, uniqueTag: String): h_2<JsonQuickLogin> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).quickLogin(params)
    }

    fun register(params: RegisterParams?, uniqueTag: String): h_2<JsonRegister> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).register(params)
    }

    /**
     * Despite the verify name, this delegates to AccountApi.sendRegisterOtp and returns
     * JsonRegisterSendOtp, so search for that service method when tracing the endpoint.
     */
    fun verifyRegisterOtp(params: RegisterVerifyOtpParams, uniqueTag: String): h_2<JsonRegisterSendOtp> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).sendRegisterOtp(params)
    }

    fun registerSocial(params: RegisterSocialParams, uniqueTag: String): h_2<JsonRegister> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).registerSocial(params)
    }

    /**
     * Delegates to AccountApi.forgotPassword; the nullable params passes through unchanged and
     * only the generic RootResponse comes back.
     */
    fun resetPassword(params: ResetPasswordParams?, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).forgotPassword(params)
    }

    /**
     * Sends the push-token payload to AccountApi.updateFcm; the caller receives only the generic
     * RootResponse.
     */
    fun updateFcmToken(params: UpdateFcmParams, uniqueTag: String): h_2<RootResponse> {
        return ApiClient.createService(AccountApi::class.java, uniqueTag).updateFcm(params)
    }

}
