/*
 * Runs a bet entry screen: the user selects one text row at a time, fills it on one of two
 * keypads, and sends the filled rows to the server either to price them or to place a bet. The
 * view sends its streams in through bindInputs and reads state back through the two output
 * objects. Keypad keys and refresh requests also arrive as string-keyed events on the event bus.
 * All rows live in one mutable list held by betList; onLoad rebuilds that list, setBetAt edits it
 * in place, and betModel tells the view about single rows. submitBets must run before placeBet or
 * checkOrder, because it writes the joined rows into betText, which both requests send.
 */
package app.bet

import android.app.Application
import android.content.Intent
import api.BetApi
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.toDecimalString
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.home.model.BetTwoModel
import com.evneren.perdana4d.module.home.model.BetTwoSelectedIndexModel
import com.evneren.perdana4d.server.body.CheckOrderParam
import com.evneren.perdana4d.server.body.PlaceBetTwoParam
import com.evneren.perdana4d.server.response.BetTwoData
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonBet2LotteryPool
import com.evneren.perdana4d.server.response.JsonBetTwo
import com.evneren.perdana4d.server.response.JsonCheckOrder
import com.evneren.perdana4d.server.response.JsonWalletBalance
import com.evneren.perdana4d.server.response.LotteryPool
import io.reactivex.rxjava3.core.Observable

/**
 * betRepository serves the pool, order check and bet, and walletRepository serves the balance.
 * sessionManager holds the user info and the currency used to format every amount shown.
 */
class BetTwoViewModel(
    application: Application,
    private val betRepository: BetApi,
    private val walletRepository: WalletApi,
    private val sessionManager: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    private val balanceText = StateFactory.behaviorSubject<String>()
    private val amountText = StateFactory.behaviorSubject<String>()
    /**
     * Index of the selected row, where -1 means no row is selected; any negative value makes
     * updateKeyboardVisibility hide both keypads.
     */
    private val selectedIndex2 = StateFactory.behaviorSubjectOf<Int>(-1)
    private val selectedIndexModel = StateFactory.behaviorSubject<BetTwoSelectedIndexModel>()
    private val betModel = StateFactory.behaviorSubject<BetTwoModel>()
    /**
     * Holds one list that is mutated in place and re-emitted only by onLoad and when moveToNextBet
     * appends a row. Edits made through setBetAt reach the view only via betModel.
     */
    private var betList = StateFactory.behaviorSubjectOf<ArrayList<BetTwoModel>>(arrayListOf())
    /**
     * Last full rows text from the view; onLoad splits it to rebuild the list.
     */
    private val inputText = StateFactory.behaviorSubject<String>()
    /**
     * Newline-joined filled rows, written by submitBets and sent by placeBet and checkOrder.
     */
    private val betText = StateFactory.behaviorSubject<String>()
    private val scrollIndex = StateFactory.behaviorSubject<Int>()
    private val has3pmPool = StateFactory.behaviorSubjectOf(false)
    /**
     * Sent as isABSThreePM with each bet; turning it on moves the selection to row 1.
     */
    private val isMultiBet = StateFactory.behaviorSubjectOf(false)

    private val betTwoKeyboardCollapse = StateFactory.behaviorSubject<Unit>()
    private val providerKeyboardCollapse = StateFactory.behaviorSubject<Unit>()
    private val lotteryPoolList = StateFactory.behaviorSubject<ArrayList<LotteryPool>>()
    private val titleRes = StateFactory.behaviorSubject<Int>()
    private val betTwoKeyboardVisible = StateFactory.publishSubject<Boolean>()
    private val providerKeyboardVisible = StateFactory.publishSubject<Boolean>()
    private val clearEvent = StateFactory.publishSubject<Unit>()
    private val placeBetResult = StateFactory.publishSubject<BetTwoData>()
    /**
     * Raised by each onLoad. A row-filling subscription ends at its next emission once this value
     * no longer matches the one it captured.
     */
    @Volatile
    private var loadGeneration = 0


    override val screenTag: String get() = screenName


    /* =========================================================
       Networking
       ========================================================= */

    private fun fetchLotteryPool() {
        // Full loading state; the wallet call that onLoad starts next uses the same state.
        viewState.onNext(LoadState.LOADING)
        val tag = generateUniqueTag()

        betRepository.getBet2LotteryPool(tag).request(
            onSuccess = ::onLotteryPoolLoaded,
            onError = ::onLotteryPoolError,
            uniqueTag = tag
        )
    }

    private fun onLotteryPoolLoaded(it: JsonBet2LotteryPool) {
        // A missing data block counts as no 3pm pool and an empty pool list, so both subjects
        // still receive a value.
        has3pmPool.onNext(it.data?.has3pmPool ?: false)
        lotteryPoolList.onNext(it.data?.lotteryPoolList ?: arrayListOf())
    }

    private fun onLotteryPoolError(it: ErrorInfo) {
        handleError(it)
    }

    private fun fetchWalletBalance(isInit: Boolean) {
        // Only the first load uses full loading; manual and event-bus refreshes use
        // DISPLAY_LOADING.
        if (isInit) viewState.onNext(LoadState.LOADING)
        else viewState.onNext(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()

        walletRepository.getWalletBalance(0, tag).request(
            onSuccess = { onWalletBalanceLoaded(isInit, it) },
            onError = ::onWalletBalanceError,
            uniqueTag = tag
        )
    }

    private fun onWalletBalanceLoaded(isInit: Boolean, it: JsonWalletBalance) {
        if (isInit) {
            // Only the first load resets the priced amount to zero in the user's currency.
            amountText.onNext(0.0.toDecimalString(sessionManager.currency))
        }
        // The stored user info gets the new balance and is written back; when there is no user
        // info, the setter still runs with null.
        sessionManager.userInfo?.apply { balance = it.data?.balance }
            .also { sessionManager.userInfo = it }

        // Because toString is called on a nullable value, a missing user info or balance shows up
        // as the text null.
        balanceText.onNext(
            sessionManager.userInfo?.balance?.toDecimalString(sessionManager.currency).toString()
        )
    }

    private fun onWalletBalanceError(it: ErrorInfo) {
        handleError(it)
    }

    private fun placeBet() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        // Clearing the selection also hides both keypads, because updateKeyboardVisibility then
        // sees index -1.
        selectBetIndex((-1))
        updateKeyboardVisibility(false)

        val param = PlaceBetTwoParam().apply {
            customRoundData = betText.value
            betType = 2
            // The multi-bet flag is read at send time; betText must already hold the rows that
            // submitBets wrote.
            isABSThreePM = isMultiBet.value
        }

        val tag = generateUniqueTag()

        betRepository.placeBetTwo(param, tag).request(
            onSuccess = { onPlaceBetLoaded(param, it) },
            onError = ::onPlaceBetError,
            true,
            uniqueTag = tag
        )
    }

    private fun onPlaceBetLoaded(
        param: PlaceBetTwoParam,
        it: JsonBetTwo
    ) {
        // Same balance write-back as the wallet response, but the balance comes from the bet
        // response.
        sessionManager.userInfo = sessionManager.userInfo?.apply { balance = it.data?.balance }

        balanceText.onNext(
            sessionManager.userInfo?.balance?.toDecimalString(sessionManager.currency).toString()
        )

        appsFlyerManager.trackPlaceBetTwo(param)
        // Sent on the shared bus; onKeyboardEvent has no branch for this key, so this view model
        // ignores it.
        signalManager.emit("BET_ONE_PLACE_BET")
        // The view gets a bet result only when the nested data is present.
        it.data?.data?.let { placeBetResult.onNext(it) }
    }

    private fun onPlaceBetError(it: ErrorInfo) {
        // A message is built only when handleError, called with false, returns true. It takes the
        // first entry of productId, provider and general in that order, and the first two end with
        // a newline; productId A and general C give A, a newline, then C.
        if (handleError(it, false)) {
            it.error?.let { error ->
                val builder = StringBuilder()
                error.productId?.firstOrNull()?.let { errText ->
                    builder.append("$errText\n")
                }
                error.provider?.firstOrNull()?.let { providerText ->
                    builder.append("$providerText\n")
                }
                error.general?.firstOrNull()?.let { genText ->
                    builder.append(genText)
                }
                // An error block with none of the three lists still emits an empty message.
                errorMessage.onNext(builder.toString())
            }
        }
    }

    private fun appendBetInput(text: String) {
        // The text replaces the whole input of the selected row. Empty text restores the row
        // default (D on row 0, # on row 1, empty elsewhere) and emits betModel; non-empty text
        // only updates the list.
        val list = selectedIndex2.value ?: return
        if (list == 0 && text.isEmpty()) {
            setBetAt(list, "D", true)
        } else if (list == 1 && text.isEmpty()) {
            setBetAt(list, "#", true)
        } else {
            setBetAt(list, text, text.isEmpty())
        }
        updateKeyboardVisibility(true)
    }

    private fun submitBets(isCheck: Boolean) {
        // Rows with null or empty input are dropped, so count is the number of filled rows.
        val filtered = betList.value.orEmpty().filterNot { it.input.isNullOrEmpty() }
        var count = 0
        var presult = ""
        filtered.forEachIndexed { index, item ->
            item.input?.let { input ->
                if (input.isNotEmpty()) {
                    count++
                    presult = if (index == filtered.lastIndex) {
                        presult + "${item.input}"
                    } else {
                        presult + "${item.input}\n"
                    }
                }
            }
        }
        // betText is set even when the count check below rejects the rows.
        betText.onNext(presult)
        // At least three filled rows are needed, and the default D and # rows count toward them:
        // those two defaults plus one number pass, while D and # alone give the error.
        if (count > 2) {
            if (isCheck) checkOrder()
            else placeBet()
        } else {
            errorMessageId.onNext(R.string.minimum_contain_two_numbers)
        }
    }

    private fun onResetSelection() {
        selectBetIndex((-1))
        updateKeyboardVisibility(false)
    }

    private fun onNextClicked() {
        moveToNextBet()
    }

    /**
     * Submit places the bet and Check only prices it; both first go through submitBets.
     */
    private fun onSubmitClicked() {
        submitBets(false)
    }

    private fun onRefreshClicked() {
        fetchWalletBalance(false)
    }

    private fun onCheckClicked() {
        submitBets(true)
    }

    /**
     * Turning multi-bet off leaves the selection as it is; in both cases the keypad for the
     * selected row is shown.
     */
    private fun onDoubleBetToggled(isMulti: Boolean) {
        isMultiBet.onNext(isMulti)
        if (isMulti) selectBetIndex(1)
        updateKeyboardVisibility(true)
    }

    private fun onKeyboardEvent(pair: Pair<String, Intent?>) {
        val (key, intent) = pair
        // Keys not listed here are ignored. Both keypads pass their STRING extra to the same
        // appendBetInput, so it does not matter which keypad sent it.
        when (key) {
            "BO_REFRESH" -> fetchWalletBalance(false)
            "BET_TWO_KEYBOARD" -> {
                intent?.getStringExtra("STRING")?.let {
                    appendBetInput(it)
                }
            }
            "PROVIDER_KEYBOARD" -> {
                intent?.getStringExtra("STRING")?.let {
                    appendBetInput(it)
                }
            }
            "PROVIDER_KEYBOARD_NEXT" -> moveToNextBet()
            "BET_TWO_KEYBOARD_NEXT" -> moveToNextBet()
            "BET_TWO_KEYBOARD_COLLAPSE" -> {
                // Each collapse key hides only its own keypad and leaves the selection unchanged.
                betTwoKeyboardVisible.onNext(false)
            }
            "PROVIDER_KEYBOARD_COLLAPSE" -> {
                providerKeyboardVisible.onNext(false)
            }
        }
    }

    /**
     * Runs on every load, retry and resume event, so each of them refetches the pool and the
     * balance and rebuilds the rows.
     */
    private fun onLoad() {
        titleRes.onNext(R.string.bet_two)
        fetchLotteryPool()
        fetchWalletBalance(true)

        // The list is published right after the subscription is set up, and the fill callbacks add
        // rows into this same reference. Because inputText is subscribed to, each later emission
        // refills this list, until the next load replaces the subscription.
        val list = ArrayList<BetTwoModel>()
        val generation = ++loadGeneration

        val text = inputText.value
        if (!text.isNullOrEmpty()) {
            // Each emission clears the list before refilling it, so the rows always match the
            // newest text instead of piling up.
            subscribeIoObserveMain(inputText.takeWhile { generation == loadGeneration }) { input ->
                list.clear()
                fillBetListFromText(list, input)
            }
        } else {
            // With no saved text, the list is filled once with the 50 default rows.
            subscribeIoObserveMain(Observable.just(Unit)) {
                fillDefaultBetList(list)
            }
        }

        betList.onNext(list)
    }

    /**
     * With fewer than 50 lines, the list is padded with empty rows up to 50. For example, 3 lines
     * give rows 0..2 from the text and rows 3..49 empty.
     */
    private fun fillBetListFromText(list: ArrayList<BetTwoModel>, input: String) {
        // A trailing newline yields a final empty row, because split keeps the empty last piece.
        val arr = input.split("\n")
        if (arr.size < 50) {
            arr.forEachIndexed { index, text ->
                list.add(BetTwoModel(index, text))
                betModel.onNext(BetTwoModel(index, text))
            }
            for (i in arr.size until 50) {
                list.add(BetTwoModel(i, ""))
                betModel.onNext(BetTwoModel(i, ""))
            }
        } else {
            // With 50 or more lines, scrollIndex receives 50 up to size - 1 and ends on the last
            // row: 53 lines emit 50, 51 and 52, while exactly 50 lines emit nothing.
            for (i in 50 until arr.size) {
                scrollIndex.onNext(i)
            }
            // No padding here, since every line becomes a row, so the list can grow past 50.
            arr.forEachIndexed { index, text ->
                list.add(BetTwoModel(index, text))
                betModel.onNext(BetTwoModel(index, text))
            }
        }
    }

    private fun fillDefaultBetList(list: ArrayList<BetTwoModel>) {
        // The list always has 50 rows; row 0 starts as D and row 1 as #, the same defaults that
        // appendBetInput and onRefreshBetList restore.
        for (i in 0 until 50) {
            val text: String? = when (i) {
                0 -> "D"
                1 -> "#"
                else -> ""
            }
            list.add(BetTwoModel(i, text))
            betModel.onNext(BetTwoModel(i, text))
        }
    }

    private fun onInputTextChanged(text: String) {
        inputText.onNext(text)
    }

    /**
     * A tap on a row goes through the empty-row fallback before the keypad is shown.
     */
    private fun onSelectedIndexChanged(index: Int) {
        selectBetIndex(index)
        updateKeyboardVisibility(true)
    }

    private fun onKeyboardInput(text: String) {
        appendBetInput(text)
    }

    private fun onClearRequested() {
        clearEvent.onNext(Unit)
    }

    private fun onSelectIndexAndReset(index: Int) {
        selectBetIndex(index)
        // Resets the row that selectBetIndex actually chose to its default, and that row may be
        // the fallback rather than the requested index.
        appendBetInput("")
        updateKeyboardVisibility(true)
    }

    private fun onRefreshBetList() {
        // Every row is reset to its default with a betModel emission, and the selection clearing
        // and keypad hiding are repeated for each row.
        betList.value!!.forEachIndexed { index, _ ->
            selectBetIndex(-1)
            when (index) {
                0 -> {
                    setBetAt(index, "D", true)
                }
                1 -> {
                    setBetAt(index, "#", true)
                }
                else -> {
                    setBetAt(index, "", true)
                }
            }
            updateKeyboardVisibility(false)
        }
    }


    /* =========================================================
       Domain Logic
       ========================================================= */

    private fun updateKeyboardVisibility(isShow: Boolean) {
        val index = selectedIndex2.value
        if (index == null || index < 0) {
            betTwoKeyboardVisible.onNext(false)
            providerKeyboardVisible.onNext(false)
            return
        }
        val list = betList.value ?: return
        // A row with null input leaves the keypad state unchanged.
        val contain = list[index].input ?: return
        // A row starting with "#" uses the provider keyboard, and any other row uses the bet-two
        // keyboard. The other keyboard is always hidden. In multi-bet mode the bet-two keyboard is
        // collapsed instead of the provider one.
        if (contain.startsWith("#")) {
            if (isMultiBet.value == true) betTwoKeyboardCollapse.onNext(Unit)
            else providerKeyboardCollapse.onNext(Unit)
            providerKeyboardVisible.onNext(isShow)
            betTwoKeyboardVisible.onNext(false)
        } else {
            providerKeyboardCollapse.onNext(Unit)
            betTwoKeyboardVisible.onNext(isShow)
            providerKeyboardVisible.onNext(false)
        }
    }

    private fun setBetAt(index: Int, text: String, isIncrement: Boolean) {
        // isIncrement decides whether the view hears about the row through betModel.
        if (isIncrement) betModel.onNext(BetTwoModel(index, text))
        betList.value?.set(index, BetTwoModel(index, text))
    }

    // Falls back to the first empty row when the row before the requested one is still empty.
    private fun selectBetIndex(index: Int) {
        // -1 (no selection) and 0 are accepted without any check.
        if (index == -1 || index == 0) {
            selectedIndex2.onNext(index)
        } else {
            val list = betList.value!!
            var emptyIndex = -1
            // The labelled run with return@loop works as a break, so emptyIndex ends up as the
            // first empty row, or -1 when no row is empty.
            run loop@{
                list.forEachIndexed { i, item ->
                    if (item.input?.isEmpty() == true) {
                        emptyIndex = i
                        return@loop
                    }
                }
            }
            // Trace: with rows D, #, empty, empty, a request for row 3 finds row 2 empty, so the
            // error shows and row 2 is selected. A request for row 2 passes because row 1 holds #.
            // A null previous input counts as filled.
            if (list[index - 1].input?.isEmpty() == true) {
                errorMessageId.onNext(R.string.please_fill_at_previous_box)
                selectedIndex2.onNext(emptyIndex)
            } else {
                selectedIndex2.onNext(index)
            }
        }
        // Emitted after every call with the list size and the index that was actually chosen.
        selectedIndexModel.onNext(BetTwoSelectedIndexModel(betList.value?.size, selectedIndex2.value))
    }

    private fun checkOrder() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        // Same pre-request step as placeBet: the selection is cleared and both keypads are hidden.
        selectBetIndex((-1))
        updateKeyboardVisibility(false)

        val param = CheckOrderParam().apply {
            order = betText.value
        }

        val tag = generateUniqueTag()

        betRepository.checkOrder(param, tag).request(
            onSuccess = ::onCheckOrderLoaded,
            onError = ::onCheckOrderError,
            uniqueTag = tag
        )
    }

    private fun onCheckOrderLoaded(it: JsonCheckOrder) {
        // The priced amount for the submitted rows replaces amountText, formatted in the user's
        // currency.
        amountText.onNext(it.data?.doubleAmount?.toDecimalString(sessionManager.currency).toString())
    }

    private fun onCheckOrderError(it: ErrorInfo) {
        handleError(it)
    }

    // Beyond row 48, a new empty row is appended once the current, previous, next and last rows are filled.
    private fun moveToNextBet() {
        val index = selectedIndex2.value ?: return
        // Only rows 49 and above take this path; rows 0 to 48 just step forward through the same
        // empty-row fallback.
        if (index > 48) {
            val aIndex = betList.value?.get(index)?.input
            val bIndex = betList.value?.get(index - 1)?.input
            var nextIndex = index + 1
            // The next index is clamped to the last row, so on the last row the current and next
            // rows are the same row.
            if (nextIndex >= (betList.value?.size?.minus(1) ?: 0)) {
                nextIndex = betList.value?.size?.minus(1) ?: 0
            }
            val cIndex = betList.value?.get(nextIndex)?.input
            val lastIndex = betList.value?.size?.minus(1) ?: 0
            val dIndex = betList.value?.get(lastIndex)?.input
            // Trace with 50 rows at index 49 and rows 48 and 49 filled: next clamps to 49 and the
            // current row is the last one, so row 50 is appended, scrolled to and selected. If the
            // current, previous or next row is empty, the move goes to index + 1 through
            // selectBetIndex.
            if (aIndex?.isEmpty() == true || bIndex?.isEmpty() == true || cIndex?.isEmpty() == true) {
                selectBetIndex(selectedIndex2.value!! + 1)
            } else {
                // A filled last row other than the current one is jumped to. When the last row is
                // empty and is not the current one, a new row is appended after it.
                if (index != (betList.value?.size?.minus(1) ?: 0) && dIndex?.isEmpty() != true) {
                    selectBetIndex(lastIndex)
                } else {
                    val bList = betList.value
                    // The new row's index is the old size, and betList is re-emitted here, unlike
                    // edits made through setBetAt.
                    bList?.add(BetTwoModel(betList.value?.size, ""))
                    if (bList != null) {
                        betModel.onNext(BetTwoModel(betList.value?.size?.minus(1), ""))
                        betList.onNext(bList)
                        scrollIndex.onNext(betList.value?.size?.minus(1) ?: 0)
                        selectBetIndex(betList.value?.size?.minus(1) ?: 0)
                    }
                }
            }
            updateKeyboardVisibility(true)
        } else {
            selectBetIndex(index + 1)
            updateKeyboardVisibility(true)
        }
    }


    /* =========================================================
       Bindings
       ========================================================= */

    fun bindInputs(input: BetTwoInputs) {
        // Passes the screen lifecycle to disposeBag before any subscription is made.
        disposeBag.onNext(input.screenState)

        // Load, retry and resume all run the same onLoad.
        val loadMerge = Observable.merge(
            input.loadEvent,
            input.retryEvent,
            input.resumeEvent
        )

        subscribeObserveMain(loadMerge) { onLoad() }
        subscribeObserveMain(input.inputTextChange, ::onInputTextChanged)
        subscribeObserveMain(input.selectedIndexEvent, ::onSelectedIndexChanged)
        subscribeObserveMain(input.keyboardInput, ::onKeyboardInput)
        subscribeObserveMain(input.clearEvent) { onClearRequested() }
        subscribeObserveMain(input.selectIndexResetEvent, ::onSelectIndexAndReset)
        subscribeObserveMain(input.listRefreshEvent) { onRefreshBetList() }
        subscribeObserveMain(input.resetEvent) { onResetSelection() }
        subscribeObserveMain(input.nextEvent) { onNextClicked() }
        subscribeObserveMain(input.submitEvent) { onSubmitClicked() }
        subscribeObserveMain(input.balanceRefreshEvent) { onRefreshClicked() }
        subscribeObserveMain(input.checkEvent) { onCheckClicked() }
        subscribeObserveMain(input.doubleBetToggle, ::onDoubleBetToggled)

        // Keypad keys and bus refreshes come from the event bus rather than from BetTwoInputs.
        signalManager.events.subscribeObserveMain(::onKeyboardEvent)
    }

    fun createBetOutputs() : BetOutputs {
        // Each property returns the view model's own subject, typed as Observable.
        return object : BetOutputs {
            override val betResult: Observable<BetTwoData>
                get() = placeBetResult
            override val clearEvent: Observable<Unit>
                get() = this@BetTwoViewModel.clearEvent
            override val betTwoKeyboardVisible: Observable<Boolean>
                get() = this@BetTwoViewModel.betTwoKeyboardVisible
            override val providerKeyboardVisible: Observable<Boolean>
                get() = this@BetTwoViewModel.providerKeyboardVisible
        }
    }

    fun createViewOutputs() : ViewOutputs {
        return object : ViewOutputs {
            override val balanceText: Observable<String>
                get() = this@BetTwoViewModel.balanceText
            override val titleRes: Observable<Int>
                get() = this@BetTwoViewModel.titleRes
            override val amountText: Observable<String>
                get() = this@BetTwoViewModel.amountText
            override val betModel: Observable<BetTwoModel>
                get() = this@BetTwoViewModel.betModel
            override val isMultiBet: Observable<Boolean>
                get() = this@BetTwoViewModel.isMultiBet
            override val lotteryPoolList: Observable<ArrayList<LotteryPool>>
                get() = this@BetTwoViewModel.lotteryPoolList
            override val providerKeyboardCollapse: Observable<Unit>
                get() = this@BetTwoViewModel.providerKeyboardCollapse
            override val selectedIndexModel: Observable<BetTwoSelectedIndexModel>
                get() = this@BetTwoViewModel.selectedIndexModel
            override val scrollIndex: Observable<Int>
                get() = this@BetTwoViewModel.scrollIndex
            override val betTwoKeyboardCollapse: Observable<Unit>
                get() = this@BetTwoViewModel.betTwoKeyboardCollapse
            override val has3pmPool: Observable<Boolean>
                get() = this@BetTwoViewModel.has3pmPool
        }
    }


    /* =========================================================
       Interfaces
       ========================================================= */

    interface BetTwoInputs  {
        /**
         * Lifecycle that bindInputs hands to disposeBag.
         */
        val screenState: LifecycleAutoDispose
        val loadEvent: Observable<Unit>
        val retryEvent: Observable<Unit>
        val resumeEvent: Observable<Unit>
        val clearEvent: Observable<Unit>
        val balanceRefreshEvent: Observable<Unit>
        val listRefreshEvent: Observable<Unit>
        val selectedIndexEvent: Observable<Int>
        /**
         * true turns on multi-bet and moves the selection to row 1.
         */
        val doubleBetToggle: Observable<Boolean>
        val submitEvent: Observable<Unit>
        val checkEvent: Observable<Unit>
        val keyboardInput: Observable<String>
        val resetEvent: Observable<Unit>
        val nextEvent: Observable<Unit>
        /**
         * Selects a row and then resets it to its default.
         */
        val selectIndexResetEvent: Observable<Int>
        /**
         * Full rows text, saved so the list can be rebuilt on load.
         */
        val inputTextChange: Observable<String>
    }

    /**
     * State the screen renders: balance, title, priced amount, single-row updates, pool data,
     * selection and scroll position.
     */
    interface ViewOutputs {
        val balanceText: Observable<String>
        val titleRes: Observable<Int>
        val amountText: Observable<String>
        val betModel: Observable<BetTwoModel>
        val isMultiBet: Observable<Boolean>
        val lotteryPoolList: Observable<ArrayList<LotteryPool>>
        val providerKeyboardCollapse: Observable<Unit>
        val selectedIndexModel: Observable<BetTwoSelectedIndexModel>
        val scrollIndex: Observable<Int>
        val betTwoKeyboardCollapse: Observable<Unit>
        val has3pmPool: Observable<Boolean>
    }

    /**
     * Bet results, clear requests and keypad visibility, kept apart from the screen state in
     * ViewOutputs.
     */
    interface BetOutputs {
        val betResult: Observable<BetTwoData>
        val clearEvent: Observable<Unit>
        val betTwoKeyboardVisible: Observable<Boolean>
        val providerKeyboardVisible: Observable<Boolean>
    }
}
