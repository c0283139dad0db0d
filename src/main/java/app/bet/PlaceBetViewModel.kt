/*
 * Turns a cart of bets, received as a CustomPlaceBetParam, into screen state and then into a
 * place-bet request. bind connects each Input stream to a handler on the main thread. Handlers
 * write to state subjects exposed through State, or to one-shot event subjects exposed through
 * Outputs. betParamState is the shared source: a load copies its rounds, pool images and game name
 * into state, removals edit the round list in place, and a place-bet request rebuilds the request
 * body from it.
 */
package app.bet

import android.app.Application
import api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.util.JsonUtil
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.evneren.perdana4d.server.body.PlaceBetParam
import com.evneren.perdana4d.server.response.AData
import com.evneren.perdana4d.server.response.BetCover
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonBet
import com.evneren.perdana4d.server.response.RoundData
import io.reactivex.rxjava3.core.Observable as h_2

class PlaceBetViewModel(
    application: Application,
    private val repo: BetApi,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    private val betParamState = StateFactory.createStateSubject<CustomPlaceBetParam>()
    private val gameNameState = StateFactory.createStateSubject<String>()
    /**
     * Seeded with an empty list so its value is never null before a load; onRemoveNumber mutates
     * this same list instance and re-emits it.
     */
    private val roundListState = StateFactory.createStateSubjectWith(arrayListOf<RoundData?>())
    private val selectedIndexState = StateFactory.createStateSubject<Int>()
    private val imageUrlsState = StateFactory.createStateSubjectWith(arrayListOf<String?>())
    private val remainingBalanceState = StateFactory.createStateSubject<Double>()
    /**
     * Recomputed by recalculateTotals; placeBet sends its current value as the bet total.
     */
    private val totalAmountState = StateFactory.createStateSubjectWith(0.0)

    private val betTypeEvent = StateFactory.createEventSubject<AData>()
    private val numberEvent = StateFactory.createEventSubject<Int>()
    private val clearEvent = StateFactory.createEventSubject<Unit>()
    private val placedBetEvent = StateFactory.createEventSubject<BetCover>()

    fun createOutputs(): Outputs = object : Outputs {
        override fun getPlacedBet(): h_2<BetCover> = placedBetEvent
        override fun getNumber(): h_2<Int> = numberEvent
        override fun getBetType(): h_2<AData> = betTypeEvent
        override fun getClear(): h_2<Unit> = clearEvent
    }

    /**
     * Rejects the whole cart if any pool's draw time, read as epoch seconds, is already past; a
     * pool with no draw date counts as 0 and so always as expired.
     */
    private fun placeBet() {
        // Check for failed (expired) games before placing
        val param = betParamState.value
        var failedCount = 0
        for (pool in param?.poolSide ?: arrayListOf()) {
            val drawDate = pool?.drawDate?.toLong() ?: 0L
            if (drawDate < System.currentTimeMillis() / 1000) {
                failedCount++
            }
        }
        if (failedCount > 0) {
            errorMessageId.onNext(R.string.msg_cannot_place_bet_because_there_are_games_in_your_cart_that_have_expired)
            return
        }

        // A null bet param passes the expiry loop with no pools and stops here, before the loading
        // state is shown.
        val bp = betParamState.value ?: return
        viewState.onNext(LoadState.DISPLAY_LOADING)

        val betParam = PlaceBetParam()
        betParam.betDate = bp.betDate
        betParam.betDateFormat = bp.betDateFormat
        betParam.betTotalAmount = totalAmountState.value

        // Only each pool's game code is sent; it is serialized, like betData, as a JSON string
        // inside the request body.
        val poolArr = arrayListOf<String?>()
        for (pool in bp.poolSide ?: arrayListOf()) {
            poolArr.add(pool?.gameCode)
        }
        betParam.poolSide = JsonUtil.gson().toJson(poolArr)
        betParam.providerId = bp.providerId
        betParam.betData = JsonUtil.gson().toJson(bp.betData)

        val tag = generateUniqueTag()
        repo.placeBet(betParam, tag).request(
            { onBetPlaced(betParam, it) },
            { onBetError(it) },
            false, tag
        )
    }

    /**
     * Tracks the placement before checking the response, so it is recorded even when the server
     * returns no data; only non-null data emits the BET_ONE_PLACE_BET signal and the placedBet
     * output.
     */
    private fun onBetPlaced(param: PlaceBetParam, it: JsonBet) {
        appsFlyerManager.trackBetPlaced(param)
        val resp = it.data ?: return
        signalManager.emit("BET_ONE_PLACE_BET")
        placedBetEvent.onNext(resp)
    }

    private fun onBetError(it: ErrorInfo) {

        // A message is built only when handleError returns true, from the first entry of
        // productId, provider and general in that order; e.g. productId ["A"], provider null,
        // general ["B"] gives "A\nB".
        if (handleError(it, false)) {
            val error = it.error ?: return
            val builder = StringBuilder()


            error.productId?.firstOrNull()?.let { builder.append("$it\n") }
            error.provider?.firstOrNull()?.let { builder.append("$it\n") }
            error.general?.firstOrNull()?.let { builder.append(it) }


            val errorMessage = builder.toString()
            this.errorMessage.onNext(errorMessage)
        }
    }

    private fun setBetParam(it: CustomPlaceBetParam) {
        betParamState.onNext(it)
    }

    /**
     * Removes the round at the given index; removing the last round emits clear instead of
     * re-emitting an empty list, and skips the total recalculation.
     */
    private fun onRemoveNumber(it: Int) {
        val list = roundListState.value ?: return
        list.removeAt(it)
        signalManager.emit("BET_ONE_REMOVE_NUMBER") { putExtra("INT", it) }
        if (list.isEmpty()) {
            clearEvent.onNext(Unit)
        } else {
            roundListState.onNext(list)
            recalculateTotals()
        }
    }

    /**
     * Reads whatever bet param getBetParam last delivered; with none yet, the round and image
     * lists become empty and the game name stays unchanged.
     */
    private fun onParamLoaded(it: Unit) {
        betParamState.value?.let {  param ->
            param.betDateFormat?.let { gameNameState.onNext(it) }
        }

        roundListState.onNext(betParamState.value?.betData ?: arrayListOf())

        val imgUrls = arrayListOf<String?>()
        for (pool in betParamState.value?.poolSide ?: arrayListOf()) {
            imgUrls.add(pool?.imgUrl)
        }
        imageUrlsState.onNext(imgUrls)
        recalculateTotals()
    }

    private fun onNumberSelected(it: Int) {
        numberEvent.onNext(it)
    }

    /**
     * Emits the bet type's a value of the round at the given index; a null round or bet type emits
     * nothing.
     */
    private fun onBetTypeSelected(it: Int) {
        val list = roundListState.value ?: return
        val betTypeId = list[it]?.betType?.a ?: return
        betTypeEvent.onNext(betTypeId)
    }

    /**
     * Emits the edit signal carrying the index under "INT", then the clear output, without
     * changing any state.
     */
    private fun onEditNumber(it: Int) {
        signalManager.emit("BET_ONE_EDIT_NUMBER") { putExtra("INT", it) }
        clearEvent.onNext(Unit)
    }

    private fun onPlaceBetClicked(it: Unit) {
        placeBet()
    }

    /**
     * Sums every round's subTotal, treating a null round or subtotal as 0.
     */
    private fun recalculateTotals() {
        val userInfo = sessionManager.userInfo
        val balance = userInfo?.balance?.toDouble()
        val list = roundListState.value ?: arrayListOf()
        var sum = 0.0
        for (item in list) {
            val subTotal: Double = item?.subTotal?.toDouble() ?: 0.0
            sum += subTotal
        }

        // The round subtotals are charged once per selected pool
        val board = betParamState.value?.poolSide?.size ?: 0
        // E.g. subtotals 2.0 and 3.0 over 2 pools give 10.0; with a balance of 50.0 the remaining
        // balance is 40.0, and with no balance it is 0.0.
        val total = sum * board
        remainingBalanceState.onNext(balance?.minus(total) ?: 0.0)
        totalAmountState.onNext(total)
    }

    fun createState(): State = object : State {
        override fun getGameName(): h_2<String> = gameNameState
        override fun getRoundList(): h_2<ArrayList<RoundData?>> = roundListState
        override fun getImageUrls(): h_2<ArrayList<String?>> = imageUrlsState
        override fun getTotalAmount(): h_2<Double> = totalAmountState
    }

    /**
     * getBaseState's value is pushed to disposeBag before any of the input streams are subscribed.
     */
    fun bind(input: Input) {
        disposeBag.onNext(input.getBaseState())

        subscribeObserveMain(input.getBetParam()) { setBetParam(it) }
        subscribeObserveMain(input.getLoadRequests()) { onParamLoaded(it) }
        subscribeObserveMain(input.getNumberRequests()) { onNumberSelected(it) }
        subscribeObserveMain(input.getBetTypeRequests()) { onBetTypeSelected(it) }
        subscribeObserveMain(input.getEditRequests()) { onEditNumber(it) }
        subscribeObserveMain(input.getPlaceBetRequests()) { onPlaceBetClicked(it) }
        subscribeObserveMain(input.getRemoveRequests()) { onRemoveNumber(it) }
    }

    interface Input {
        fun getBetParam(): h_2<CustomPlaceBetParam>
        fun getRemoveRequests(): h_2<Int>
        fun getLoadRequests(): h_2<Unit>
        fun getNumberRequests(): h_2<Int>
        fun getBetTypeRequests(): h_2<Int>
        fun getEditRequests(): h_2<Int>
        fun getPlaceBetRequests(): h_2<Unit>
        fun getBaseState(): LifecycleAutoDispose
    }

    interface Outputs {
        fun getPlacedBet(): h_2<BetCover>
        fun getNumber(): h_2<Int>
        fun getBetType(): h_2<AData>
        fun getClear(): h_2<Unit>
    }

    interface State {
        fun getRoundList(): h_2<ArrayList<RoundData?>>
        fun getImageUrls(): h_2<ArrayList<String?>>
        fun getTotalAmount(): h_2<Double>
        fun getGameName(): h_2<String>
    }
}
