/*
 * Runs a bet placement form. The hosting screen supplies Observable streams through BetViewInput,
 * and bind routes each one to a private handler on the main thread. Handlers push long-lived form
 * values into BehaviorSubjects and one-off events into PublishSubjects, which are exposed through
 * formState and resultStream. The balance fetch stores the currency in AppPreferences before
 * anything else reads it, because check-order and place-bet results are formatted with that stored
 * currency. Every network call gets a fresh unique tag, which is passed both to the API method and
 * to request.
 */
package app.bet

import android.app.Application
import api.BetApi
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.body.CheckOrderParam
import com.evneren.perdana4d.server.body.PlaceBetTwoParam
import com.evneren.perdana4d.server.response.BetTwoData
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonBetTwo
import com.evneren.perdana4d.server.response.JsonCheckOrder
import com.evneren.perdana4d.server.response.JsonWalletBalance
import app.core.AppPreferences
import app.core.IntentEventBus
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable as h_2
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.toDecimalString

/**
 * screenName is used only to supply screenTag.
 */
class BetPlacementViewModel(
    application: Application,
    private val betRepository: BetApi,
    private val walletRepository: WalletApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Input streams supplied by the hosting screen and wired up in [bind].
     */
    interface BetViewInput {
        val onStartEvent: h_2<Unit>
        val onResumeEvent: h_2<Unit>
        val onVisibleEvent: h_2<Unit>
        val closeEvent: h_2<Unit>
        val refreshEvent: h_2<Unit>
        val clearAmountEvent: h_2<Unit>
        val buttonLoadingEvent: h_2<Boolean>
        /**
         * Each selection value is copied into quickBetEnabled, and a later bet sends it as
         * isABSThreePM.
         */
        val selectionEvent: h_2<Boolean>
        /**
         * Carries the raw bet text. A blank string is rejected with an error message and makes no
         * request.
         */
        val betEvent: h_2<String>
        val checkOrderEvent: h_2<String>
        val dismissEvent: h_2<Unit>
        val resetButtonEvent: h_2<Unit>

        /**
         * Handed to disposeBag at the start of bind, before any other stream is subscribed.
         */
        val titleState: LifecycleAutoDispose
    }

    /**
     * Event streams for the bet result, the close signal and the button loading state.
     */
    interface BetResultOutput {
        val betResult: h_2<BetTwoData>
        val closeSignal: h_2<Unit>
        val buttonLoading: h_2<Boolean>
    }

    private val balanceText: BehaviorSubject<String> = StateFactory.createStateSubject()
    private val titleResId: BehaviorSubject<Int> = StateFactory.createStateSubject()
    private val amountText   : BehaviorSubject<String> = StateFactory.createStateSubject()
    private val quickBetEnabled: BehaviorSubject<Boolean> = StateFactory.createStateSubject()
    private val isPlacingBet: BehaviorSubject<Boolean> = StateFactory.createStateSubject(false)

    /**
     * These are PublishSubjects, so only observers subscribed at the moment of emission receive
     * each event, and nothing is replayed.
     */
    private val buttonLoadingSignal: PublishSubject<Boolean> = StateFactory.createEventSubject()
    private val clearAmountSignal: PublishSubject<String> = StateFactory.createEventSubject()
    private val closeSignal: PublishSubject<Unit> = StateFactory.createEventSubject()
    private val betSuccessSignal: PublishSubject<BetTwoData> = StateFactory.createEventSubject()

    /**
     * State streams shown by the betting form.
     */
    interface BetFormState {
        val balanceText: h_2<String>
        val titleResId: h_2<Int>
        val amountText: h_2<String>
        val quickBetEnabled: h_2<Boolean>
        val clearAmountSignal: h_2<String>
    }

    override val screenTag: String get() = screenName

    /**
     * Wires every stream of [BetViewInput] to its handler.
     */
    fun bind(input: BetViewInput) {
        disposeBag.onNext(input.titleState)

        // Start, resume and visibility all lead to the same full refresh, so each resume also
        // resets the amount text to zero.
        h_2.merge(
                input.onStartEvent,
                input.onResumeEvent,
                input.onVisibleEvent,
        ).subscribeObserveMain { onScreenStart(Unit) }

        subscribeObserveMain(input.closeEvent) { onCloseClicked(it) }
        subscribeObserveMain(input.buttonLoadingEvent) { onButtonLoadingChanged(it) }
        subscribeObserveMain(input.betEvent) { onBetRequested(it) }
        subscribeObserveMain(input.clearAmountEvent) { onClearAmountRequested(it) }
        subscribeObserveMain(input.resetButtonEvent) { onButtonLoadingReset(it) }
        subscribeObserveMain(input.refreshEvent) { onRefreshBalanceRequested(it) }
        subscribeObserveMain(input.checkOrderEvent) { onCheckOrderRequested(it) }
        subscribeObserveMain(input.selectionEvent) { onSelectionChanged(it) }
        subscribeObserveMain(input.dismissEvent) { onDismissRequested(it) }
    }

    // region Outputs
    val resultStream: BetResultOutput
        get() = object : BetResultOutput {
            override val betResult = betSuccessSignal
            override val closeSignal: PublishSubject<Unit> = this@BetPlacementViewModel.closeSignal
            override val buttonLoading: PublishSubject<Boolean> = buttonLoadingSignal
        }

    val formState: BetFormState
        get() = object : BetFormState {
            override val balanceText: BehaviorSubject<String> = this@BetPlacementViewModel.balanceText
            override val titleResId: BehaviorSubject<Int> = this@BetPlacementViewModel.titleResId
            override val amountText: BehaviorSubject<String> = this@BetPlacementViewModel.amountText
            override val quickBetEnabled: BehaviorSubject<Boolean> = this@BetPlacementViewModel.quickBetEnabled
            override val clearAmountSignal: PublishSubject<String> = this@BetPlacementViewModel.clearAmountSignal
        }
    // endregion

    // region START / init
    private fun onScreenStart(unit: Unit) {
        titleResId.onNext(R.string.place_bet)
        refreshBalance(isAll = true)
    }
    // endregion

    // region Refresh / balance
    private fun onRefreshBalanceRequested(unit: Unit) {
        refreshBalance(isAll = false)
    }

    /**
     * Fetches the wallet balance. [isAll] selects the loading state and also
     * resets the amount text to zero.
     */
    private fun refreshBalance(isAll: Boolean) {
        // A full refresh shows LOADING and a manual refresh shows DISPLAY_LOADING, so the view can
        // treat the two differently.
        viewState.onNext(
            if (isAll) LoadState.LOADING else LoadState.DISPLAY_LOADING,
        )
        val randKey = generateUniqueTag()
        walletRepository.getWalletBalance(0, randKey).request(
            onSuccess = { onBalanceSuccess(isAll, it) },
            onError = { onBalanceError(it) },
            uniqueTag = randKey,
        )
    }

    private fun onBalanceSuccess(isAll: Boolean, result: JsonWalletBalance) {
        // The currency is stored before formatting because both the zero amount and the balance
        // text below read it. A missing currency becomes an empty string.
        sessionManager.currency = result.data?.currency.orEmpty()

        if (isAll) {
            // Only a full refresh resets the amount text: isAll true emits toDecimalString(0.0,
            // currency), and isAll false leaves the amount as it was.
            amountText.onNext(toDecimalString(0.0,sessionManager.currency))
        }

        // The stored user info is changed in place only when it already exists. If the response
        // has no data, its balance is set to null.
        sessionManager.userInfo = sessionManager.userInfo?.apply { balance = result.data?.balance }

        // The balance text is updated only when the response has a balance and formatting returns
        // non-null text, so the previous text stays otherwise.
        result.data?.balance?.let {
            toDecimalString(it, sessionManager.currency)?.let { text -> balanceText.onNext(text) }
        }
    }

    private fun onBalanceError(it: ErrorInfo) {
        handleError(it)
    }
    // endregion

    // region Check order
    private fun onCheckOrderRequested(param: String) {
        // A blank order shows the please_enter_amount message and skips the request.
        if (param.isBlank()) {
            errorMessageId.onNext(R.string.please_enter_amount)
        } else {
            checkOrder(param)
        }
    }

    private fun checkOrder(customData: String) {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val param = CheckOrderParam().apply { order = customData }
        val randKey = generateUniqueTag()
        betRepository.checkOrder(param, randKey).request(
            onSuccess = { onCheckOrderSuccess(it) },
            onError = { onCheckOrderError(it) },
            uniqueTag = randKey,
        )
    }

    private fun onCheckOrderSuccess(it: JsonCheckOrder) {
        // The amount is formatted with the currency saved by the latest balance fetch, so it uses
        // the empty currency until a fetch has succeeded.
        it.data?.doubleAmount?.let { amount ->
            toDecimalString(amount, sessionManager.currency)?.let { text -> amountText.onNext(text) }
        }
    }

    private fun onCheckOrderError(it: ErrorInfo) {
        handleError(it)
    }
    // endregion

    // region Place bet
    private fun onButtonLoadingChanged(isLoading: Boolean) {
        buttonLoadingSignal.onNext(isLoading)
    }

    private fun onButtonLoadingReset(unit: Unit) {
        buttonLoadingSignal.onNext(false)
    }


    private fun onBetRequested(customData: String) {
        if (customData.isBlank()) {
            errorMessageId.onNext(R.string.please_enter_amount)
        } else {
            placeBet(customData)
        }
    }

    private fun placeBet(customData: String) {
        // Before the request is sent, isPlacingBet and the button loading signal are both set to
        // false and DISPLAY_LOADING is shown.
        isPlacingBet.onNext(false)
        viewState.onNext(LoadState.DISPLAY_LOADING)
        buttonLoadingSignal.onNext(false)

        val param = PlaceBetTwoParam().apply {
            customRoundData = customData
            // betType is fixed at 2 for every request sent from this form.
            betType = 2
            // Reads the latest selection. BehaviorSubject.value is null while no selection has
            // been emitted.
            isABSThreePM = quickBetEnabled.value
        }
        val randKey = generateUniqueTag()
        betRepository.placeBetTwo(param, randKey).request(
            onSuccess = { onPlaceBetSuccess(it) },
            onError = { onPlaceBetError(it) },
            uniqueTag = randKey,
        )
    }
    private fun onPlaceBetSuccess(it: JsonBetTwo) {
        // The server message is shown only when present. A response without data still reaches the
        // bus event below.
        it.message?.let { msg -> successMessage.onNext(msg) }

        it.data?.balance?.let { balanceValue ->
            sessionManager.userInfo = sessionManager.userInfo?.apply { balance = balanceValue }
            // Unlike the balance handler, this passes the formatted result straight to balanceText
            // without a null check.
            balanceText.onNext(toDecimalString(balanceValue, sessionManager.currency))
        }
        // The bus event fires after the stored balance is updated and before the result is
        // published, so bus listeners can already read the new balance.
        signalManager.emit("BET_ONE_PLACE_BET")
        it.data?.data?.let { d -> betSuccessSignal.onNext(d) }
    }

    private fun onPlaceBetError(it: ErrorInfo) {
        // A detailed message is built only when handleError, with the general error suppressed,
        // returns true and the response has error data.
        if (handleError(it, showGeneralError = false)) {
            it.error?.let { errorData ->
                val errStr =
                    StringBuilder().apply {
                        // Takes the first entry of each list. For example, productId ["A"],
                        // provider ["B"] and general ["C"] give "A\nB\nC". With only a general
                        // entry, the result has no newline.
                        errorData.productId?.firstOrNull()?.let { appendLine(it) }
                        errorData.provider?.firstOrNull()?.let { appendLine(it) }
                        errorData.general?.firstOrNull()?.let { append(it) }
                    }.toString()
                errorMessage.onNext(errStr)
            }
        }
    }
    // endregion

    // region Close / misc
    private fun onCloseClicked(unit: Unit) {
        // Forwards the close click unchanged to resultStream.closeSignal.
        closeSignal.onNext(unit)
    }

    private fun onDismissRequested(unit: Unit) {
        // A dismiss is reported through the base retryEvent, not through closeSignal.
        retryEvent.onNext(unit)
    }

    private fun onClearAmountRequested(unit: Unit) {
        // Clearing always emits the same fixed string on clearAmountSignal and leaves amountText
        // unchanged.
        clearAmountSignal.onNext("D")
    }

    private fun onSelectionChanged(selection: Boolean) {
        // Stores the selection for the next bet. quickBetEnabled is also shown by formState.
        quickBetEnabled.onNext(selection)
    }
    // endregion
}
