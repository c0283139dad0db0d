/*
 * Wraps AppsFlyerLib event logging. Each public method gathers its own fields and goes through
 * send, which starts a fresh map with the stored currency and username, adds the caller's values
 * on top, and logs the event on the shared AppsFlyerLib instance with the given context. logEvent,
 * trackEvent and sendEvent all end in the same call with an event's own name and parameters, while
 * the track methods name their events themselves.
 */
package app.core

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.perdana4d.common.data.AppsFlyerData
import com.evneren.perdana4d.server.body.AddDepositParams
import com.evneren.perdana4d.server.body.PlaceBetParam
import com.evneren.perdana4d.server.body.PlaceBetTwoParam
import com.evneren.perdana4d.server.body.RegisterParams
import com.evneren.perdana4d.server.body.SubmitWithdrawalParams

/**
 * Sends in-app events to AppsFlyer. Every event carries the stored currency and username.
 */
class AppsFlyerManager(
    private val context: Context,
    private val sessionManager: AppPreferences,
) {

    /**
     * Caller values go in last, so any key they share with the two defaults replaces it; a null
     * values map sends only the defaults.
     */
    private fun send(eventName: String?, values: Map<String, Any?>?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["perdana4d_currency"] = sessionManager.currency
        // Calling toString on the nullable username turns a missing user or name into the text
        // null rather than dropping the key.
        eventValues["perdana4d_username"] = sessionManager.userInfo?.username.toString()
        values?.let { eventValues.putAll(it) }
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }

    fun logEvent(data: AppsFlyerData) = send(data.eventName, data.eventParameter)

    fun trackEvent(data: AppsFlyerData) = logEvent(data)

    fun sendEvent(data: AppsFlyerData) = logEvent(data)

    fun setCustomerUser(userId: String, username: String?) {
        // The customer user id is set on the shared instance before the login event goes out; the
        // username passed here replaces the stored one in that event.
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
        send("login", mapOf("perdana4d_user_id" to userId, "perdana4d_username" to username.toString()))
    }

    fun trackRegister(params: RegisterParams) {
        send(
            "register",
            mapOf("perdana4d_display_name" to params.displayName, "perdana4d_phone_code" to params.phoneCode)
        )
    }

    fun trackDeposit(params: AddDepositParams) {
        send(
            "deposit",
            mapOf(
                "perdana4d_bank_id" to params.bankId,
                "perdana4d_payment_gateway_code" to params.paymentGatewayCode,
                "perdana4d_amount" to params.amount
            )
        )
    }

    fun trackDepositSuccess(amount: String?) {
        send("deposit_success", mapOf("perdana4d_amount" to amount))
    }

    fun trackWithdrawal(params: SubmitWithdrawalParams) {
        send(
            "withdrawal",
            mapOf("perdana4d_user_bank_id" to params.userBankId, "perdana4d_amount" to params.amount)
        )
    }

    fun trackBetPlaced(params: PlaceBetParam) {
        send(
            "place_bet",
            mapOf(
                "perdana4d_provider_id" to params.providerId,
                "perdana4d_pool_side" to params.poolSide,
                "perdana4d_bet_date" to params.betDate,
                "perdana4d_bet_total_amount" to params.betTotalAmount
            )
        )
    }

    fun trackPlaceBetTwo(params: PlaceBetTwoParam) {
        send(
            "place_bet_two",
            mapOf("perdana4d_bet_type" to params.betType, "perdana4d_custom_round_data" to params.customRoundData)
        )
    }
}
