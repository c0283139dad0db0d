/*
 * Runs a single-bet entry screen: the player picks a draw date, a provider and pools, types a bet
 * number and per-category amounts on a keypad, collects rounds in a list and emits a place-bet
 * request along with the remaining balance. State lives in holders that keep a latest value (read
 * through value) and take updates through onNext. betOneState and betOneEvents expose those
 * holders and the one-shot event streams to the view, and bindInput wires every view stream to the
 * handlers below. Master data loaded from betRepo drives dates, providers, pools, number types and
 * bet limits. A countdown reloads that data when the server's next update time arrives.
 */
package app.bet

import com.evneren.perdana4d.R
import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import android.os.Build
import android.os.CountDownTimer
import android.os.Parcelable
import com.evneren.perdana4d.base.DialogMessageModel
import com.evneren.perdana4d.base.PoolProviderModel
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.base.SpinnerProviderModel
import com.evneren.perdana4d.base.SpinnerProviderModelListData
import com.evneren.perdana4d.module.bet.model.BetOneModel
import com.evneren.perdana4d.module.home.model.NumberSetModel
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.evneren.perdana4d.server.response.AData
import com.evneren.perdana4d.server.response.BetOneMasterDataCover
import com.evneren.perdana4d.server.response.BetType
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonBetOneMasterData
import com.evneren.perdana4d.server.response.JsonWalletBalance
import com.evneren.perdana4d.server.response.Pool
import com.evneren.perdana4d.server.response.Provider
import com.evneren.perdana4d.server.response.ReBetCover
import com.evneren.perdana4d.server.response.RoundData
import app.util.toNum
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import api.BetApi
import api.WalletApi
import types.BetSelection
import enums.ButtonState
import app.spinner.SpinnerType
import app.util.LifecycleAutoDispose
import app.util.boxCombinationCount
import app.util.createBehavior
import app.util.createBehaviorDefault
import app.util.createPublish
import app.util.formatDate
import app.util.formatMoney
import app.util.orDefault
import kotlin.math.abs
import kotlin.random.Random

/**
 * screenName is only handed back as screenTag. sessionManager supplies the currency, the tutorial
 * flag and the stored user balance, and it receives the refreshed balance. signalManager delivers
 * broadcast actions handled in bindInput.
 */
class BetOneViewModel(
    application: Application,
    private val betRepo: BetApi,
    private val walletRepo: WalletApi,
    private val sessionManager: AppPreferences,
    private val signalManager: IntentEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Chooses which field the keypad writes to: the bet number for NUMBER_SET or one amount field
     * otherwise. With NONE, digits are ignored.
     */
    private val selectedBetType = createBehavior<BetSelection>()
    /**
     * Digits of the bet number. appendDigit stops adding once the length reaches digitCount.
     */
    private val numberInput = createBehaviorDefault("")
    private val numberSet = createBehavior<NumberSetModel>()
    /**
     * Rounds are added and removed in place, and then the same list instance is emitted again.
     */
    private val roundList = createBehaviorDefault(ArrayList<RoundData?>())
    /**
     * Position of the round being edited. Resets write -1 here.
     */
    private val editIndex = createBehavior<Int>()
    /**
     * rv, box and ibox each move between DISABLE, ENABLE and SELECTED. updateBetButtons and
     * toggleButtonState set them.
     */
    private val rvState = createBehaviorDefault(ButtonState.DISABLE)
    private val boxState = createBehaviorDefault(ButtonState.DISABLE)
    private val iboxState = createBehaviorDefault(ButtonState.DISABLE)
    /**
     * Remembers the rv, box and ibox states of the last added round so updateBetButtons can
     * restore them while rebetMode is on.
     */
    private val lastBetModel = createBehaviorDefault(BetOneModel(null, null, null))
    private val balanceText = createBehavior<String>()
    /**
     * Holds the running timer so a new countdown or onCleared can cancel it.
     */
    private val countDownTimer = createBehavior<CountDownTimer>()
    /**
     * The amount fields hold typed text rather than numbers. An empty string means no amount for
     * that category.
     */
    private val bigBet = createBehaviorDefault("")
    private val smallBet = createBehaviorDefault("")
    private val a1Bet = createBehaviorDefault("")
    private val a2Bet = createBehaviorDefault("")
    private val a3Bet = createBehaviorDefault("")
    private val a4Bet = createBehaviorDefault("")
    private val a5Bet = createBehaviorDefault("")
    private val a6Bet = createBehaviorDefault("")
    private val abcBet = createBehaviorDefault("")
    /**
     * Sum of all round subtotals multiplied by the number of selected pools.
     */
    private val totalAmount = createBehavior<Double>()
    /**
     * Box combination count of the current number. calculateBetAmount multiplies by it when box is
     * SELECTED.
     */
    private val multiplier = createBehaviorDefault(1)
    private val masterData = createBehavior<BetOneMasterDataCover>()
    private val selectedDate = createBehavior<String>()
    /**
     * Position in the date list. placeBet turns it into the date code.
     */
    private val selectedDateIndex = createBehavior<Int>()
    private val selectedProvider = createBehavior<Provider>()
    private val providerList = createBehavior<ArrayList<Provider?>>()
    private val poolList = createBehavior<ArrayList<Pool?>>()
    private val selectedPoolIndex = createBehavior<Int>()
    private val numberTypeList = createBehavior<ArrayList<Int?>>()
    private val numberTypeIndex = createBehavior<Int>()
    /**
     * Required length of the bet number for the chosen number type.
     */
    private val digitCount = createBehavior<Int>()
    /**
     * Normally the stored user balance minus totalAmount. Balance loads also write the raw server
     * balance here before recalculateTotal overwrites it.
     */
    private val balance = createBehavior<Double>()
    private val betButtonEvent = createPublish<Boolean>()
    private val betDetailEvent = createPublish<AData>()
    private val betLimitErrorEvent = createPublish<Unit>()
    private val numberTypeEvent = createPublish<Int>()
    private val emptyListEvent = createPublish<Unit>()
    private val dateSpinnerEvent = createPublish<SpinnerModel>()
    private val numberTypeSpinnerEvent = createPublish<SpinnerModel>()
    private val providerSpinnerEvent = createPublish<SpinnerProviderModel>()
    private val placeBetEvent = createPublish<CustomPlaceBetParam>()
    private val betSuccessEvent = createPublish<Unit>()
    private val loadingEvent = createPublish<Boolean>()
    /**
     * Starts as true, so placing a bet stays unavailable until updateClearButton finds rounds and
     * a selected pool.
     */
    private val placeBetDisabled = createBehaviorDefault(true)
    private val resetEvent = createPublish<Unit>()
    /**
     * Becomes true after a round is added, which keeps the amounts for the next number. The first
     * amount-field click after that clears them.
     */
    private val rebetMode = createBehaviorDefault(false)
    private val closeSignal = createPublish<Unit>()

    /**
     * Both closeClick and the place-bet broadcast emit on this one subject.
     */
    private fun closeEvent() = closeSignal

    override val screenTag: String get() = screenName

    /**
     * Every call builds a new wrapper, but the wrappers share the same subjects, so all observers
     * see the same events.
     */
    fun betOneEvents(): BetOneEvents = object : BetOneEvents {
        override val betButtonEvent = this@BetOneViewModel.betButtonEvent
        override val betDetailEvent = this@BetOneViewModel.betDetailEvent
        override val betLimitErrorEvent = this@BetOneViewModel.betLimitErrorEvent
        override val numberTypeEvent = this@BetOneViewModel.numberTypeEvent
        override val emptyListEvent = this@BetOneViewModel.emptyListEvent
        override val dateSpinnerEvent = this@BetOneViewModel.dateSpinnerEvent
        override val numberTypeSpinnerEvent = this@BetOneViewModel.numberTypeSpinnerEvent
        override val providerSpinnerEvent = this@BetOneViewModel.providerSpinnerEvent
        override val placeBetEvent = this@BetOneViewModel.placeBetEvent
        override val betSuccessEvent = this@BetOneViewModel.betSuccessEvent
        override val loadingEvent = this@BetOneViewModel.loadingEvent
        override val resetEvent = this@BetOneViewModel.resetEvent
        override val closeEvent = this@BetOneViewModel.closeEvent()
    }

    /**
     * Exposes the live holders rather than copies, so the view always reads the current values.
     */
    fun betOneState(): BetOneState = object : BetOneState {
        override val poolList = this@BetOneViewModel.poolList
        override val selectedPoolIndex = this@BetOneViewModel.selectedPoolIndex
        override val numberTypeList = this@BetOneViewModel.numberTypeList
        override val numberTypeIndex = this@BetOneViewModel.numberTypeIndex
        override val digitCount = this@BetOneViewModel.digitCount
        override val rvState = this@BetOneViewModel.rvState
        override val boxState = this@BetOneViewModel.boxState
        override val iboxState = this@BetOneViewModel.iboxState
        override val selectedBetType = this@BetOneViewModel.selectedBetType
        override val selectedDate = this@BetOneViewModel.selectedDate
        override val numberSet = this@BetOneViewModel.numberSet
        override val roundList = this@BetOneViewModel.roundList
        override val editIndex = this@BetOneViewModel.editIndex
        override val bigBet = this@BetOneViewModel.bigBet
        override val smallBet = this@BetOneViewModel.smallBet
        override val a1Bet = this@BetOneViewModel.a1Bet
        override val a2Bet = this@BetOneViewModel.a2Bet
        override val a3Bet = this@BetOneViewModel.a3Bet
        override val a4Bet = this@BetOneViewModel.a4Bet
        override val a5Bet = this@BetOneViewModel.a5Bet
        override val a6Bet = this@BetOneViewModel.a6Bet
        override val abcBet = this@BetOneViewModel.abcBet
        override val balance = this@BetOneViewModel.balance
        override val totalAmount = this@BetOneViewModel.totalAmount
        override val placeBetDisabled = this@BetOneViewModel.placeBetDisabled
    }

    /**
     * The lifecycle is handed to disposeBag before any subscription below is made.
     */
    fun bindInput(input: BetOneInput) {
        disposeBag.onNext(input.lifecycle)
        // Appends the rounds of an earlier bet. Each subtotal is recomputed locally: big "2" and
        // small "1" with rv gives (2+1)*2 = 6.
        subscribeTo(input.reBetCover) { cover ->
            val list = roundList.value
            if (list != null) {
                for (data in cover.roundData ?: ArrayList()) {
                    list.add(
                        RoundData(
                            number = data?.number,
                            rv = data?.rv,
                            box = data?.box,
                            ibox = data?.ibox,
                            betType = data?.betType,
                            subTotal = calculateRoundAmount(data).toNum()
                        )
                    )
                }
                roundList.onNext(list)
                updateClearButton()
            }
        }
        // The tutorial overlay is shown through loadingEvent only while the stored flag is unset.
        // The flag is set immediately, so the overlay appears once. tutorialDismissClick hides it
        // again.
        subscribeTo(input.screenStart) {
            if (!sessionManager.isShownHowToBet) {
                loadingEvent.onNext(true)
                sessionManager.isShownHowToBet = true
            }
            // Passes false so the full initialisation path runs: digit count, balance, date,
            // providers and number types.
            loadMasterData(false)
            refreshBalance()
        }
        subscribeTo(input.retryClick) { loadMasterData(false) }
        subscribeTo(input.reloadClick) { loadMasterData(false) }
        subscribeTo(input.refreshClick) { refreshBalance() }
        input.tutorialDismissClick.subscribeObserveMain { loadingEvent.onNext(false) }
        input.closeClick.subscribeObserveMain { closeEvent().onNext(Unit) }
        bindSpinnerInput(input)
        bindKeypadInput(input)
        bindIndexInput(input)
        bindSelectionInput(input)
        subscribeTo(input.submitClick) { placeBet() }
        // Only asks for confirmation, and only when rounds exist. The clearing itself happens on
        // confirmClearClick.
        subscribeTo(input.clearAllClick) {
            if (!roundList.value.isNullOrEmpty()) {
                emptyListEvent.onNext(Unit)
            }
        }
        input.betSuccessClick.subscribeObserveMain { betSuccessEvent.onNext(Unit) }
        // Removes the round at the given list position. ArrayList.removeAt throws for a position
        // outside the list.
        subscribeTo(input.removeRoundClick) { index ->
            roundList.value?.let { list ->
                list.removeAt(index)
                roundList.onNext(list)
                updateClearButton()
            }
            recalculateTotal()
        }
        // Replaces the list with a new empty one and then re-derives the button state and the
        // totals.
        subscribeTo(input.confirmClearClick) {
            roundList.onNext(ArrayList())
            updateClearButton()
            recalculateTotal()
        }
        input.resetEventClick.subscribeObserveMain { resetEvent.onNext(Unit) }
        subscribeTo(input.balanceClick) { refreshBalance() }
        // Each broadcast arrives as an action name plus an optional intent. Actions that need an
        // intent do nothing when it is null.
        signalManager.events.subscribeObserveMain { (action, intent) ->
            when (action) {
                "BET_ONE_PLACE_BET" -> closeEvent().onNext(Unit)
                "BO_REFRESH" -> refreshBalance()
                "BET_ONE_REMOVE_NUMBER" -> if (intent != null) {
                    // A missing extra reads as position 0.
                    val index = intent.getIntExtra("INT", 0)
                    roundList.value?.let { list ->
                        list.removeAt(index)
                        roundList.onNext(list)
                        updateClearButton()
                    }
                    recalculateTotal()
                }
                "BET_ONE_EDIT_NUMBER" -> if (intent != null) {
                    loadRoundForEdit(intent.getIntExtra("INT", 0))
                }
                "SPINNER_SELECTION" -> if (intent != null) {
                    // Because outputClass is SpinnerOutputModel itself, the extra is read as a
                    // Parcelable when that class implements Parcelable. Otherwise extra stays null
                    // and the selection is dropped.
                    val outputClass = SpinnerOutputModel::class
                    val extra: Any? = if (outputClass == String::class) {
                        intent.getStringExtra("OBJECT")
                    } else if (outputClass == Int::class) {
                        intent.getIntExtra("OBJECT", 0)
                    } else if (outputClass == Double::class) {
                        intent.getDoubleExtra("OBJECT", 0.0)
                    } else if (outputClass == Boolean::class) {
                        intent.getBooleanExtra("OBJECT", false)
                    } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                        // From API 33 the typed getParcelableExtra overload is used. Older
                        // versions read an untyped Parcelable and cast it safely.
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                        }
                    } else {
                        null
                    }
                    val model = extra as? SpinnerOutputModel
                    if (model != null) {
                        when (model.dropDownType) {
                            // A new date rebuilds the provider list, which selects the first
                            // provider and refilters the pools, and then reloads the number types
                            // for that provider.
                            SpinnerType.BET_ONE_DATE -> {
                                selectedDateIndex.onNext(model.positionSelected)
                                masterData.value?.dateList?.getOrNull(model.positionSelected)?.let { selectedDate.onNext(it) }
                                updateProviders()
                                updateNumberTypes()
                            }
                            // The position indexes providerList, which matches the order in which
                            // buildProviderSpinner built its entries. filterPools clears every
                            // pool selection.
                            SpinnerType.BET_ONE_PROVIDER -> {
                                providerList.value?.getOrNull(model.positionSelected)?.let { selectedProvider.onNext(it) }
                                filterPools()
                                updateNumberTypes()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the number field, the rv/box/ibox toggles and the amount-category buttons.
     */
    private fun bindSelectionInput(input: BetOneInput) {
        subscribeTo(input.numberSetClick) {
            // The number field cannot be chosen before a digit count is known, because appendDigit
            // caps input by that count.
            if (digitCount.value == null) return@subscribeTo
            selectedBetType.onNext(BetSelection.NUMBER_SET)
            betButtonEvent.onNext(true)
        }

        // rv flips between ENABLE and SELECTED, while box and ibox fall back to ENABLE if they
        // were ENABLE or SELECTED. DISABLE stays DISABLE. For example, rv ENABLE with box SELECTED
        // becomes rv SELECTED with box ENABLE, so at most one option ends up selected.
        subscribeTo(input.rvClick) {
            rvState.onNext(toggleButtonState(rvState.value, enableSelected = true))
            boxState.onNext(toggleButtonState(boxState.value))
            iboxState.onNext(toggleButtonState(iboxState.value))
        }

        subscribeTo(input.boxClick) {
            rvState.onNext(toggleButtonState(rvState.value))
            boxState.onNext(toggleButtonState(boxState.value, enableSelected = true))
            iboxState.onNext(toggleButtonState(iboxState.value))
        }

        subscribeTo(input.iboxClick) {
            rvState.onNext(toggleButtonState(rvState.value))
            boxState.onNext(toggleButtonState(boxState.value))
            iboxState.onNext(toggleButtonState(iboxState.value, enableSelected = true))
        }

        // Each amount button picks its field, shows the keypad and clears any amounts kept from
        // the previous round.
        subscribeTo(input.bigClick) {
            selectedBetType.onNext(BetSelection.BIG)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.smallClick) {
            selectedBetType.onNext(BetSelection.SMALL)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a1Click) {
            selectedBetType.onNext(BetSelection.A1)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a2Click) {
            selectedBetType.onNext(BetSelection.A2)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a3Click) {
            selectedBetType.onNext(BetSelection.A3)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a4Click) {
            selectedBetType.onNext(BetSelection.A4)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a5Click) {
            selectedBetType.onNext(BetSelection.A5)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.a6Click) {
            selectedBetType.onNext(BetSelection.A6)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
        subscribeTo(input.abcClick) {
            selectedBetType.onNext(BetSelection.ABC)
            betButtonEvent.onNext(true)
            appendDigitSelectionReset()
        }
    }

    /**
     * Handles the keypad: field selection, digits, dot, cycling, random number, add, backspace,
     * reset and save.
     */
    private fun bindKeypadInput(input: BetOneInput) {
        subscribeTo(input.noneClick) {
            selectedBetType.onNext(BetSelection.NONE)
            betButtonEvent.onNext(false)
        }

        subscribeTo(input.digit1Click) { appendDigit("1") }
        subscribeTo(input.digit2Click) { appendDigit("2") }
        subscribeTo(input.digit3Click) { appendDigit("3") }
        subscribeTo(input.digit4Click) { appendDigit("4") }
        subscribeTo(input.digit5Click) { appendDigit("5") }
        subscribeTo(input.digit6Click) { appendDigit("6") }
        subscribeTo(input.digit7Click) { appendDigit("7") }
        subscribeTo(input.digit8Click) { appendDigit("8") }
        subscribeTo(input.digit9Click) { appendDigit("9") }
        subscribeTo(input.digit0Click) { appendDigit("0") }

        // The bet number takes digits only, so the dot is accepted only for amount fields.
        subscribeTo(input.dotClick) {
            if (selectedBetType.value != BetSelection.NUMBER_SET) {
                appendDigit(".")
            }
        }

        // Moves the selection to the next input field, closing after A5
        subscribeTo(input.cycleClick) {
            // The A6, ABC and NONE selections fall into the else branch and close the keypad, just
            // as A5 does.
            when (selectedBetType.value) {
                BetSelection.NUMBER_SET -> selectedBetType.onNext(BetSelection.BIG)
                BetSelection.BIG -> selectedBetType.onNext(BetSelection.SMALL)
                BetSelection.SMALL -> selectedBetType.onNext(BetSelection.A1)
                BetSelection.A1 -> selectedBetType.onNext(BetSelection.A2)
                BetSelection.A2 -> selectedBetType.onNext(BetSelection.A3)
                BetSelection.A3 -> selectedBetType.onNext(BetSelection.A4)
                BetSelection.A4 -> selectedBetType.onNext(BetSelection.A5)
                BetSelection.A5 -> {
                    selectedBetType.onNext(BetSelection.NONE)
                    betButtonEvent.onNext(false)
                }
                else -> {
                    selectedBetType.onNext(BetSelection.NONE)
                    betButtonEvent.onNext(false)
                }
            }
        }

        subscribeTo(input.randomClick) { generateRandomNumber() }
        subscribeTo(input.addClick) { addCurrentRound() }
        subscribeTo(input.backspaceClick) { backspaceSelectedType() }
        // Clears every input and leaves edit mode.
        subscribeTo(input.resetClick) {
            resetBetState()
            editIndex.onNext(-1)
        }
        subscribeTo(input.saveEditClick) { saveEditedRound() }
        // Behaves like clearAllClick: it asks for confirmation only when rounds exist.
        subscribeTo(input.clearRoundsClick) {
            if (!roundList.value.isNullOrEmpty()) {
                emptyListEvent.onNext(Unit)
            }
        }
    }

    /**
     * Handles clicks that carry a list position.
     */
    private fun bindIndexInput(input: BetOneInput) {
        // Flips isSelected on the Pool object in place without emitting poolList again. The totals
        // are then recomputed because they scale with the number of selected pools.
        subscribeTo(input.poolClick) { index ->
            poolList.value?.get(index)?.let { pool -> pool.isSelected = !pool.isSelected }
            selectedPoolIndex.onNext(index)
            recalculateTotal()
        }
        // Switching the digit count clears the typed number. With an empty number,
        // updateBetButtons disables rv, box and ibox.
        subscribeTo(input.numberTypeClick) { index ->
            numberTypeIndex.onNext(index)
            numberTypeList.value?.get(index)?.let { digitCount.onNext(it) }
            numberInput.onNext("")
            numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
            updateBetButtons()
        }
        // Emits the A-category amounts of the chosen round, if it has any.
        subscribeTo(input.roundDetailClick) { index ->
            roundList.value?.get(index)?.betType?.a?.let { aData -> betDetailEvent.onNext(aData) }
        }
        subscribeTo(input.editClick) { loadRoundForEdit(it) }
        subscribeTo(input.numberTypeScrollClick) { index ->
            numberTypeEvent.onNext(index)
        }
    }

    /**
     * Both handlers only build and emit spinner models. The choice returns later as a
     * SPINNER_SELECTION broadcast.
     */
    private fun bindSpinnerInput(input: BetOneInput) {
        subscribeTo(input.dateClick) { buildDateSpinner() }
        subscribeTo(input.providerClick) { buildProviderSpinner() }
    }

    /**
     * A pool matches when its category equals the provider key and its draw date, formatted
     * yyyy-MM-dd, equals selectedDate. When the provider is null, its key compares as null.
     */
    private fun buildPoolsForProvider(provider: Provider?): ArrayList<PoolProviderModel> {
        val result = ArrayList<PoolProviderModel>()
        val poolListData = masterData.value?.poolList ?: ArrayList()
        for (pool in poolListData) {
            val dateStr = pool?.drawDate.formatDate("yyyy-MM-dd")
            if (provider?.key == pool?.category && selectedDate.value == dateStr) {
                result.add(
                    PoolProviderModel(
                        pool?.imgUrl,
                        pool?.drawDate?.toLong(),
                        pool?.category
                    )
                )
            }
        }
        return result
    }

    /**
     * Uses the same date and provider rule as buildPoolsForProvider, but against the selected
     * provider. Pools are numbered from 1 and deselected, so three matches get index 1, 2 and 3.
     * With nothing selected, the place-bet button turns off and the total becomes 0.
     */
    private fun filterPools() {
        val list = ArrayList<Pool?>()
        val filtered = masterData.value?.poolList?.filter { pool ->
            val dateStr = pool?.drawDate.formatDate("yyyy-MM-dd")
            selectedDate.value == dateStr && selectedProvider.value?.key == pool?.category
        } ?: ArrayList()
        list.addAll(filtered)

        var index = 0
        for (pool in list) {
            index++
            pool?.index = index
            pool?.isSelected = false
        }

        // Emits a copy, while the Pool objects themselves are shared with masterData.
        poolList.onNext(ArrayList(list))
        updateClearButton()
        recalculateTotal()
    }

    /**
     * Providers without any pool on the selected date are left out. They are appended to the list
     * just emitted, in place, with no second emission.
     */
    private fun updateProviders() {
        providerList.onNext(ArrayList())
        val providers = masterData.value?.providerList ?: ArrayList()
        for (provider in providers) {
            if (buildPoolsForProvider(provider).isNotEmpty()) {
                providerList.value?.add(provider)
            }
        }
        // When no provider qualifies, selectedProvider keeps its earlier value.
        providerList.value?.firstOrNull()?.let { selectedProvider.onNext(it) }
        filterPools()
    }

    /**
     * Adds one entry for each provider that has pools on the selected date, in providerList order.
     */
    private fun buildProviderSpinner() {
        val models = ArrayList<SpinnerProviderModelListData?>()
        val providers = providerList.value ?: ArrayList()
        for (provider in providers) {
            val list = buildPoolsForProvider(provider)
            if (list.isNotEmpty()) {
                models.add(SpinnerProviderModelListData(ArrayList(list)))
            }
        }
        providerSpinnerEvent.onNext(SpinnerProviderModel(R.string.select_provider, SpinnerType.BET_ONE_PROVIDER, models))
    }

    /**
     * Entries follow dateList order, so the returned position indexes dateList directly.
     */
    private fun buildDateSpinner() {
        val models = ArrayList<SpinnerModelListData?>()
        val dateList = masterData.value?.dateList ?: ArrayList()
        for (date in dateList) {
            models.add(SpinnerModelListData(date))
        }
        dateSpinnerEvent.onNext(SpinnerModel(R.string.select_bet_date, SpinnerType.BET_ONE_DATE, models))
    }

    /**
     * Writes one keypad character into the selected field, whether that is the number or an
     * amount.
     */
    private fun appendDigit(append: String) {
        if (selectedBetType.value == BetSelection.NONE) return

        val valueMap = mapOf(
            BetSelection.BIG to bigBet,
            BetSelection.SMALL to smallBet,
            BetSelection.A1 to a1Bet,
            BetSelection.A2 to a2Bet,
            BetSelection.A3 to a3Bet,
            BetSelection.A4 to a4Bet,
            BetSelection.A5 to a5Bet,
            BetSelection.A6 to a6Bet,
            BetSelection.ABC to abcBet
        )

        // For the number, characters are added until the length equals digitCount. With digitCount
        // 4, "123" becomes "1234" and any further digit is ignored.
        if (selectedBetType.value == BetSelection.NUMBER_SET) {
            if (digitCount.value != numberInput.value?.length) {
                val text = numberInput.value
                numberInput.onNext(text + append)
                numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
                updateBetButtons()
            }
        } else {
            // Returns early when the selected type has no amount field or the field is null.
            val current = valueMap[selectedBetType.value]?.value ?: return
            val newValue: String? = appendSafeDigit(current, append)
            if (newValue != null) {
                valueMap[selectedBetType.value]?.onNext(newValue)
            }
        }
    }

    // Returns the amount with the digit appended, or null when the result is not a valid bet amount
    private fun appendSafeDigit(currentText: String, nextValue: String): String? {
        // Without master data, maxBet is 0, so any amount above 0 is rejected.
        val maxBet = masterData.value?.betLimit?.max?.toDouble() ?: 0.0
        val combined = currentText + nextValue

        // Rejects a dot as the first character, for example "" + ".".
        if (combined.startsWith(".")) return null
        // After a lone "0" only a dot is accepted, so "05" cannot form but "0." can.
        if (currentText == "0" && !nextValue.contains(".")) return null
        if (currentText.contains(".")) {
            if (nextValue.contains(".")) return null
            // A second decimal digit must be 0 or 5, so "1.2" + "5" passes and "1.2" + "3" fails.
            // A third decimal digit always fails. A dot was already rejected above, so nextValue
            // parses as a digit.
            if (combined.split(".").last().length > 1 && nextValue.toInt() % 5 != 0) return null
            if (combined.split(".").last().length > 2) return null
        }
        // With a maximum of 100, "10" + "0" gives 100 and passes, while "100" + "0" fails.
        if (combined.toDouble() > maxBet) return null
        return combined
    }

    /**
     * Only the number field can be filled at random.
     */
    private fun generateRandomNumber() {
        if (selectedBetType.value != BetSelection.NUMBER_SET) return
        // nextInt(999999) returns 0 to 999998. The value is left-padded with zeros to six
        // characters, so 4217 becomes "004217".
        val random = Random.nextInt(999999)
        var formatted = when (random) {
            in 0 until 10 -> "00000$random"
            in 10 until 100 -> "0000$random"
            in 100 until 1000 -> "000$random"
            in 1000 until 10000 -> "00$random"
            in 10000 until 100000 -> "0$random"
            else -> random.toString()
        }
        // The first digitCount characters are kept, so "004217" with four digits becomes "0042".
        // Any other count keeps all six.
        formatted = when (digitCount.value) {
            2 -> formatted.substring(0, 2)
            3 -> formatted.substring(0, 3)
            4 -> formatted.substring(0, 4)
            5 -> formatted.substring(0, 5)
            6 -> formatted.substring(0, 6)
            else -> formatted
        }
        numberInput.onNext(formatted)
        numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
        updateBetButtons()
    }

    /**
     * Each selection maps to a lambda that trims its own field. Types without an entry do nothing.
     */
    private fun backspaceSelectedType() {
        val type = selectedBetType.value
        if (type == BetSelection.NONE) return
        val actions = mapOf<BetSelection, () -> Unit?>(
            BetSelection.NUMBER_SET to {
                // Shortening the number re-evaluates the buttons, which disables rv, box and ibox
                // once the number is below digitCount.
                numberInput.value?.let { text ->
                    if (text.isNotEmpty()) {
                        numberInput.onNext(text.substring(0, text.length - 1))
                        numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
                        updateBetButtons()
                    }
                }
            },
            BetSelection.BIG to { removeLastChar(bigBet.value)?.let { bigBet.onNext(it) } ; bigBet.value?.let { } },
            BetSelection.SMALL to { removeLastChar(smallBet.value)?.let { smallBet.onNext(it) } ; smallBet.value?.let { } },
            BetSelection.A1 to { removeLastChar(a1Bet.value)?.let { a1Bet.onNext(it) } ; a1Bet.value?.let { } },
            BetSelection.A2 to { removeLastChar(a2Bet.value)?.let { a2Bet.onNext(it) } ; a2Bet.value?.let { } },
            BetSelection.A3 to { removeLastChar(a3Bet.value)?.let { a3Bet.onNext(it) } ; a3Bet.value?.let { } },
            BetSelection.A4 to { removeLastChar(a4Bet.value)?.let { a4Bet.onNext(it) } ; a4Bet.value?.let { } },
            BetSelection.A5 to { removeLastChar(a5Bet.value)?.let { a5Bet.onNext(it) } ; a5Bet.value?.let { } },
            BetSelection.A6 to { removeLastChar(a6Bet.value)?.let { a6Bet.onNext(it) } ; a6Bet.value?.let { } },
            BetSelection.ABC to { removeLastChar(abcBet.value)?.let { abcBet.onNext(it) } ; abcBet.value?.let { } }
        )
        actions[type]?.invoke()
    }

    /**
     * Returns null for null or empty text, so callers emit nothing.
     */
    private fun removeLastChar(text: String?): String? {
        if (text != null && text.length > 0) {
            return text.substring(0, text.length - 1)
        }
        return null
    }

    /**
     * Appends a snapshot of the current inputs, then keeps the amounts and option states for the
     * next number through resetAfterPlace.
     */
    private fun addCurrentRound() {
        if (!validateBet()) return
        roundList.value?.let { list ->
            list.add(buildCurrentRound())
            roundList.onNext(list)
            updateClearButton()
        }
        resetAfterPlace()
    }

    /**
     * Replaces the round at editIndex and then does a full reset instead of keeping amounts. A
     * null editIndex returns from the whole method before the reset.
     */
    private fun saveEditedRound() {
        if (!validateBet()) return
        roundList.value?.let { list ->
            val i = editIndex.value ?: return
            list[i] = buildCurrentRound()
            roundList.onNext(list)
            updateClearButton()
        }
        resetBetState()
        editIndex.onNext(-1)
    }

    /**
     * digitCount is taken from the stored number, so "1234" sets 4. The amounts are restored, and
     * when the round has no A data those fields keep their current text.
     */
    private fun loadRoundForEdit(index: Int) {
        editIndex.onNext(index)
        val round = roundList.value?.get(index)
        round?.number?.let { digitCount.onNext(it.length) }
        round?.number?.let { numberInput.onNext(it) }
        numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))

        bigBet.onNext(round?.betType?.big.orDefault(""))
        smallBet.onNext(round?.betType?.small.orDefault(""))
        round?.betType?.a?.let { ad ->
            a1Bet.onNext(ad.a1.orDefault(""))
            a2Bet.onNext(ad.a2.orDefault(""))
            a3Bet.onNext(ad.a3.orDefault(""))
            a4Bet.onNext(ad.a4.orDefault(""))
            a5Bet.onNext(ad.a5.orDefault(""))
            a6Bet.onNext(ad.a6.orDefault(""))
            abcBet.onNext(ad.abc.orDefault(""))
        }
        // updateBetButtons first sets the default states for the digit count, and the round's
        // saved selections are then applied on top. Reversing these steps would overwrite the
        // saved selections.
        updateBetButtons()
        if (round?.rv == true) rvState.onNext(ButtonState.SELECTED)
        if (round?.box == true) boxState.onNext(ButtonState.SELECTED)
        if (round?.ibox == true) iboxState.onNext(ButtonState.SELECTED)
        recalculateTotal()
        selectedBetType.onNext(BetSelection.NUMBER_SET)
        betButtonEvent.onNext(true)
    }

    /**
     * Only emits the request parameters through placeBetEvent. The checks run in order: at least
     * one selected pool, a non-negative remaining balance, then no selected pool whose draw time
     * has passed.
     */
    private fun placeBet() {
        val selectedPools = poolList.value?.filter { it != null && it.isSelected } ?: emptyList()
        // drawDate is compared with the current time in seconds. A missing drawDate counts as 0,
        // which makes that pool closed.
        val hasClosedPool = selectedPools.any { pool ->
            (pool?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1000
        }
        if (selectedPools.isEmpty()) {
            errorMessageId.onNext(R.string.bet_select_one_pool)
            return
        }
        if ((balance.value ?: 0.0) < 0.0) {
            betLimitErrorEvent.onNext(Unit)
            return
        }
        if (hasClosedPool) {
            errorMessageId.onNext(R.string.bet_pool_closed)
            return
        }
        selectedBetType.onNext(BetSelection.NONE)
        betButtonEvent.onNext(false)
        val param = CustomPlaceBetParam()
        // Date position 0 or unknown gives "D", and position 2 gives "D2".
        param.betDate = if ((selectedDateIndex.value ?: 0) > 0) "D" + selectedDateIndex.value.toString() else "D"
        param.betDateFormat = selectedDate.value
        param.betTotalAmount = totalAmount.value
        param.providerId = selectedProvider.value?.id?.toInt()
        // Sends the selected Pool objects and the live round list itself.
        param.poolSide = poolList.value?.filter { it != null && it.isSelected }?.let { ArrayList(it) }
        param.betData = roundList.value
        placeBetEvent.onNext(param)
    }

    /**
     * subTotal comes from calculateBetAmount, which applies the rv and box multipliers at the
     * moment the round is built.
     */
    private fun buildCurrentRound(): RoundData {
        return RoundData(
            number = numberInput.value,
            rv = rvState.value == ButtonState.SELECTED,
            box = boxState.value == ButtonState.SELECTED,
            ibox = iboxState.value == ButtonState.SELECTED,
            betType = BetType(
                big = bigBet.value,
                small = smallBet.value,
                a = AData(
                    a1 = a1Bet.value,
                    a2 = a2Bet.value,
                    a3 = a3Bet.value,
                    a4 = a4Bet.value,
                    a5 = a5Bet.value,
                    a6 = a6Bet.value,
                    abc = abcBet.value
                )
            ),
            subTotal = calculateBetAmount().toNum()
        )
    }

    /**
     * The checks stop at the first failure, and several of them move the keypad to the field at
     * fault. The order is pool, number length, any amount, minimum, step multiple and finally a
     * positive total.
     */
    private fun validateBet(): Boolean {
        val activePools = poolList.value?.filter { it != null && it.isSelected }
        val noPoolSelected = activePools == null || activePools.isEmpty()
        // An empty number always counts as incomplete, and so does a shorter one: "12" with
        // digitCount 4 fails.
        val numberIncomplete = if (!numberInput.value.isNullOrEmpty()) {
            (numberInput.value?.length ?: 0) < (digitCount.value ?: 0)
        } else {
            true
        }
        val noAmount = calculateBetAmount() <= 0.0

        if (noPoolSelected) {
            errorMessageId.onNext(R.string.bet_select_one_pool)
            return false
        }

        if (numberIncomplete) {
            errorMessageId.onNext(R.string.bet_number_incomplete)
            selectedBetType.onNext(BetSelection.NUMBER_SET)
            return false
        }

        if (isNumbersEmpty()) {
            errorMessageId.onNext(R.string.bet_enter_one_amount)
            selectedBetType.onNext(BetSelection.BIG)
            return false
        }

        if (isBelowMinBet()) {
            val minText = masterData.value?.betLimit?.min?.formatMoney(sessionManager.currency)
            dialogMessage.onNext(DialogMessageModel(R.string.bet_amount_minimum, minText.toString()))
            return false
        }

        if (isNotStepMultiple()) {
            val step = masterData.value?.betLimit?.step
            // Shows the first three multiples of the step as examples.
            val examples = "${masterData.value?.betLimit?.step} ${masterData.value?.betLimit?.step?.times(2)} " +
                    "${masterData.value?.betLimit?.step?.times(3)}"
            dialogMessage.onNext(DialogMessageModel(R.string.bet_amount_multiple_of, step.toString(), examples))
            return false
        }

        if (noAmount) {
            errorMessageId.onNext(R.string.bet_enter_one_amount)
            return false
        }
        return true
    }

    /**
     * Adds every non-empty amount. For example, big "2" plus A1 "1.5" gives 3.5, and rv doubles it
     * to 7. With box SELECTED the sum is multiplied by the box combination count. iboxState does
     * not change the sum.
     */
    private fun calculateBetAmount(): Double {
        var total = 0.0
        val amounts = listOf(
            bigBet.value, smallBet.value, a1Bet.value, a2Bet.value, a3Bet.value,
            a4Bet.value, a5Bet.value, a6Bet.value, abcBet.value
        ).filterNotNull().filter { it.length > 0 }
        for (amount in amounts) {
            total += amount.toDouble()
        }
        if (rvState.value == ButtonState.SELECTED) total *= 2
        if (boxState.value == ButtonState.SELECTED) total *= (multiplier.value ?: 1)
        return total
    }

    /**
     * Applies the same rule to a stored round, taking the box combination count from the round's
     * own number. A null round yields 0.
     */
    private fun calculateRoundAmount(round: RoundData?): Double {
        var amount = 0.0
        if (round != null) {
            val amounts = listOf(
                round.betType?.big,
                round.betType?.small,
                round.betType?.a?.a1,
                round.betType?.a?.a2,
                round.betType?.a?.a3,
                round.betType?.a?.a4,
                round.betType?.a?.a5,
                round.betType?.a?.a6,
                round.betType?.a?.abc
            ).filterNotNull().filter { it.length > 0 }
            for (value in amounts) {
                amount += value.toDouble()
            }
            if (round.rv == true) amount *= 2
            if (round.box == true) amount *= (round.number ?: "").boxCombinationCount()
        }
        return amount
    }

    /**
     * Placing a bet becomes available only when at least one pool is selected and the list holds
     * at least one round.
     */
    private fun updateClearButton() {
        val activePools = poolList.value?.filter { it != null && it.isSelected }
        val canPlaceBet = if (activePools != null && !activePools.isEmpty()) {
            roundList.value?.size!! > 0
        } else {
            false
        }
        placeBetDisabled.onNext(!canPlaceBet)
    }

    /**
     * Multiplies the summed subtotals by the number of selected pools: subtotals 6 and 4 with two
     * pools give 20, and a stored balance of 100 leaves 80. Without stored user info, balance
     * becomes 0.
     */
    private fun recalculateTotal() {
        val balanceD = sessionManager.userInfo?.balance?.toDouble()
        var totalCost = 0.0
        for (round in roundList.value ?: ArrayList()) {
            totalCost += round?.subTotal?.toDouble() ?: 0.0
        }
        val activeCount = poolList.value?.filter { it != null && it.isSelected }?.size ?: 0
        val multiplied = totalCost * activeCount
        val remaining = balanceD?.let { it - multiplied }

        balance.onNext(remaining ?: 0.0)
        balanceText.onNext(remaining?.formatMoney(sessionManager.currency.toString()).toString())
        totalAmount.onNext(multiplied)
    }

    /**
     * Clears the number, every amount and the option states, and leaves rebet mode.
     */
    private fun resetBetState() {
        betButtonEvent.onNext(false)
        selectedBetType.onNext(BetSelection.NONE)
        numberInput.onNext("")
        numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
        rvState.onNext(ButtonState.DISABLE)
        boxState.onNext(ButtonState.DISABLE)
        iboxState.onNext(ButtonState.DISABLE)
        bigBet.onNext("")
        smallBet.onNext("")
        a1Bet.onNext("")
        a2Bet.onNext("")
        a3Bet.onNext("")
        a4Bet.onNext("")
        a5Bet.onNext("")
        a6Bet.onNext("")
        abcBet.onNext("")
        rebetMode.onNext(false)
        lastBetModel.onNext(BetOneModel(null, null, null))
        recalculateTotal()
    }

    // Keeps the entered amounts and button states so the next number can reuse them
    private fun resetAfterPlace() {
        betButtonEvent.onNext(false)
        selectedBetType.onNext(BetSelection.NONE)
        numberInput.onNext("")
        numberSet.onNext(NumberSetModel(numberInput.value, digitCount.value))
        rebetMode.onNext(true)
        lastBetModel.onNext(BetOneModel(rvState.value, boxState.value, iboxState.value))
        recalculateTotal()
    }

    // Clears the amounts kept from the previous number once a new amount field is chosen
    private fun appendDigitSelectionReset() {
        // This only acts in rebet mode. updateBetButtons then recomputes the options without the
        // remembered states.
        if (rebetMode.value == true) {
            for (amount in listOf(bigBet, smallBet, a1Bet, a2Bet, a3Bet, a4Bet, a5Bet, a6Bet, abcBet)) {
                amount.onNext("")
            }
            rebetMode.onNext(false)
            lastBetModel.onNext(BetOneModel(null, null, null))
            updateBetButtons()
        }
    }

    /**
     * The same unique tag is passed to both the wallet call and request.
     */
    private fun refreshBalance() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        walletRepo.getWalletBalance(0, tag)
            .request({ onBalanceLoaded(it) }, { onBalanceError(it) }, uniqueTag = tag)
    }

    /**
     * isFirstInit is true only when the countdown finishes and false for screen start, retry and
     * reload.
     */
    private fun loadMasterData(isFirstInit: Boolean) {
        viewState.onNext(LoadState.LOADING)
        val tag = generateUniqueTag()
        betRepo.getBetOneMasterData(tag)
            .request({ masterDataCover ->
                onMasterDataLoaded(isFirstInit, masterDataCover)
            }, { error ->
                onMasterDataError(error)
            }, uniqueTag = tag)
    }

    /**
     * New data replaces masterData only when present; otherwise the previous data is used. With no
     * data at all, the method returns before any countdown starts.
     */
    private fun onMasterDataLoaded(isFirstInit: Boolean, masterDataCover: JsonBetOneMasterData) {
        masterDataCover.data?.let { data ->
            masterData.onNext(data)
        }

        val cover = masterData.value ?: return
        // The countdown reload only resets the date, number-type position and providers. It leaves
        // digitCount, balance and number types as they are.
        if (isFirstInit) {
            if (!cover.dateList.isNullOrEmpty()) {
                cover.dateList?.firstOrNull()?.let { selectedDate.onNext(it) }
                numberTypeIndex.onNext(0)
                updateProviders()
            }
        } else {
            // The other path also resets digitCount to the first number type and takes the balance
            // from the master data.
            if (!cover.numberTypeDataList.isNullOrEmpty()) {
                cover.numberTypeDataList?.firstOrNull()?.let { numberType ->
                    digitCount.onNext(numberType.toInt())
                }
            }
            masterDataCover.data?.balance?.let { balance.onNext(it.toDouble()) }
            if (!cover.dateList.isNullOrEmpty()) {
                cover.dateList?.firstOrNull()?.let { selectedDate.onNext(it) }
                numberTypeIndex.onNext(0)
                updateProviders()
                updateNumberTypes()
            }
        }
        // The server timestamps are subtracted in seconds. For example, current 1000 and update
        // 1060 give 60, which startCountdown turns into 60000 ms.
        val secondsLeft = masterDataCover.data?.currentTimestamp?.let { current ->
            masterDataCover.data?.apiUpdateTimestamp?.minus(current)
        }
        startCountdown(secondsLeft?.toLong())
    }

    /**
     * Errors from both loads go through the base handleError.
     */
    private fun onMasterDataError(it: ErrorInfo) {
        handleError(it)
    }

    /**
     * balanceText is formatted from the stored user balance before it is updated. recalculateTotal
     * at the end replaces balance and balanceText with the new stored balance minus the current
     * total.
     */
    private fun onBalanceLoaded(t: JsonWalletBalance) {
        t.data?.balance?.let { balance.onNext(it.toDouble()) }
        balanceText.onNext(
            sessionManager.userInfo?.balance?.formatMoney(sessionManager.currency).toString()
        )
        // Writing the user back keeps the new balance for later calls to recalculateTotal.
        val user = sessionManager.userInfo
        if (user != null) {
            user.balance = t.data?.balance
        }
        sessionManager.userInfo = user
        recalculateTotal()
    }

    private fun onBalanceError(it: ErrorInfo) {
        handleError(it)
    }

    /**
     * The number types come from the category whose key equals the selected provider's key. With
     * no match the list is empty, and digitCount is not changed here.
     */
    private fun updateNumberTypes() {
        val category = masterData.value?.numberTypeByCategory?.firstOrNull {
            selectedProvider.value?.key == it?.key
        }
        val numberType = category?.numberType ?: ArrayList()
        numberTypeList.onNext(ArrayList(numberType.map { it?.toInt() }))
    }

    /**
     * While the number is shorter than digitCount, all three options are disabled. Once it is
     * complete, two digits allow none, three digits allow rv and box, five or six digits allow
     * only rv, and any other count allows all three. A null digitCount counts as 0 and lands in
     * that last case.
     */
    private fun updateBetButtons() {
        val inputSize = numberInput.value?.length ?: 0
        val maxNumeric = digitCount.value ?: 0
        if (inputSize < maxNumeric) {
            rvState.onNext(ButtonState.DISABLE)
            boxState.onNext(ButtonState.DISABLE)
            iboxState.onNext(ButtonState.DISABLE)
            return
        }
        multiplier.onNext((numberInput.value ?: "").boxCombinationCount())
        when (digitCount.value) {
            2 -> {
                rvState.onNext(ButtonState.DISABLE)
                boxState.onNext(ButtonState.DISABLE)
                iboxState.onNext(ButtonState.DISABLE)
            }
            3 -> {
                // In rebet mode the remembered states are restored. A null remembered state leaves
                // the current one.
                if (rebetMode.value == true) {
                    lastBetModel.value?.rvStatus?.let { rvState.onNext(it) }
                    lastBetModel.value?.boxStatus?.let { boxState.onNext(it) }
                } else {
                    rvState.onNext(ButtonState.ENABLE)
                    boxState.onNext(ButtonState.ENABLE)
                }
                iboxState.onNext(ButtonState.DISABLE)
            }
            5, 6 -> {
                if (rebetMode.value == true) {
                    lastBetModel.value?.rvStatus?.let { rvState.onNext(it) }
                } else {
                    rvState.onNext(ButtonState.ENABLE)
                }
                boxState.onNext(ButtonState.DISABLE)
                iboxState.onNext(ButtonState.DISABLE)
            }
            else -> {
                if (rebetMode.value == true) {
                    lastBetModel.value?.rvStatus?.let { rvState.onNext(it) }
                    lastBetModel.value?.boxStatus?.let { boxState.onNext(it) }
                    lastBetModel.value?.iBoxStatus?.let { iboxState.onNext(it) }
                } else {
                    rvState.onNext(ButtonState.ENABLE)
                    boxState.onNext(ButtonState.ENABLE)
                    iboxState.onNext(ButtonState.ENABLE)
                }
            }
        }
    }

    /**
     * True only when every amount is null or empty.
     */
    private fun isNumbersEmpty(): Boolean {
        return listOf(
            bigBet.value, smallBet.value, a1Bet.value, a2Bet.value, a3Bet.value,
            a4Bet.value, a5Bet.value, a6Bet.value, abcBet.value
        ).all { it.isNullOrEmpty() }
    }

    private fun isNotStepMultiple(): Boolean {
        // Without a step limit, every amount passes.
        val step = masterData.value?.betLimit?.step ?: return false
        val numbers = listOf(
            bigBet.value, smallBet.value, a1Bet.value, a2Bet.value, a3Bet.value,
            a4Bet.value, a5Bet.value, a6Bet.value, abcBet.value
        )
        val typeByIndex = mapOf(
            0 to BetSelection.BIG,
            1 to BetSelection.SMALL,
            2 to BetSelection.A1,
            3 to BetSelection.A2,
            4 to BetSelection.A3,
            5 to BetSelection.A4,
            6 to BetSelection.A5,
            7 to BetSelection.A6,
            8 to BetSelection.ABC
        )
        for ((index, value) in numbers.withIndex()) {
            // An empty or unparsable amount reads as 0, which is a multiple of any step.
            val number = value?.toDoubleOrNull() ?: 0.0
            // The remainder may sit within 1e-05 of 0 or of the step to absorb floating-point
            // error. With step 0.1, 0.3 % 0.1 gives about 0.0999999, which is close to the step
            // and is accepted.
            if (abs(number % step.toDouble()) < 1e-05 ||
                abs(number % step.toDouble() - step.toDouble()) < 1e-05
            ) continue
            // The keypad moves to the first field that fails.
            selectedBetType.onNext(typeByIndex[index] ?: throw IllegalArgumentException("Invalid index"))
            return true
        }
        return false
    }

    /**
     * Every filled field is checked, so the selection ends on the last field below the minimum. An
     * unparsable amount counts as 0. Without master data, the minimum is 0.
     */
    private fun isBelowMinBet(): Boolean {
        val minBet = masterData.value?.betLimit?.min?.toDouble() ?: 0.0
        val pairs = listOf(
            Pair(bigBet.value, BetSelection.BIG),
            Pair(smallBet.value, BetSelection.SMALL),
            Pair(a1Bet.value, BetSelection.A1),
            Pair(a2Bet.value, BetSelection.A2),
            Pair(a3Bet.value, BetSelection.A3),
            Pair(a4Bet.value, BetSelection.A4),
            Pair(a5Bet.value, BetSelection.A5),
            Pair(a6Bet.value, BetSelection.A6),
            Pair(abcBet.value, BetSelection.ABC)
        )
        var belowMin = false
        for ((value, type) in pairs) {
            if (!value.isNullOrEmpty()) {
                if ((value.toDoubleOrNull() ?: 0.0) < minBet) {
                    selectedBetType.onNext(type)
                    belowMin = true
                }
            }
        }
        return belowMin
    }

    // Reloads the master data when the countdown to the next server update ends
    private fun startCountdown(millisUntilFinished: Long?) {
        // The previous timer is cancelled first, so at most one reload countdown runs at a time.
        countDownTimer.value?.cancel()
        // The value is in seconds. When it is null, zero or negative, no timer starts and the
        // periodic reload stops.
        if (millisUntilFinished != null && millisUntilFinished > 0) {
            countDownTimer.onNext(object : CountDownTimer(millisUntilFinished * 1000, 1000L) {
                override fun onFinish() {
                    // Reloading with isFirstInit true schedules the next countdown from the fresh
                    // timestamps.
                    loadMasterData(true)
                    countDownTimer.value?.cancel()
                }

                override fun onTick(p0: Long) {}
            })
            countDownTimer.value?.start()
        }
    }

    /**
     * Cancelling here stops a pending timer from reloading data after the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer.value?.cancel()
        super.onCleared()
    }

    /**
     * With enableSelected, ENABLE and SELECTED swap. Without it, both become ENABLE. DISABLE or
     * null always gives DISABLE.
     */
    private fun toggleButtonState(current: ButtonState?, enableSelected: Boolean = false): ButtonState {
        return if (enableSelected) {
            when (current) {
                ButtonState.ENABLE -> ButtonState.SELECTED
                ButtonState.SELECTED -> ButtonState.ENABLE
                else -> ButtonState.DISABLE
            }
        } else {
            when (current) {
                ButtonState.ENABLE, ButtonState.SELECTED -> ButtonState.ENABLE
                else -> ButtonState.DISABLE
            }
        }
    }

    /**
     * Streams from the view. Each Int stream carries a list position, and lifecycle ties the
     * subscriptions in bindInput to the view.
     */
    interface BetOneInput {
        val noneClick: h_2<Unit>
        val resetClick: h_2<Unit>
        val backspaceClick: h_2<Unit>
        val dotClick: h_2<Unit>
        val digit1Click: h_2<Unit>
        val smallClick: h_2<Unit>
        val submitClick: h_2<Unit>
        val cycleClick: h_2<Unit>
        val providerClick: h_2<Unit>
        val boxClick: h_2<Unit>
        val digit2Click: h_2<Unit>
        val rvClick: h_2<Unit>
        val numberTypeClick: h_2<Int>
        val abcClick: h_2<Unit>
        val reBetCover: h_2<ReBetCover>
        val digit3Click: h_2<Unit>
        val numberSetClick: h_2<Unit>
        val refreshClick: h_2<Unit>
        val clearRoundsClick: h_2<Unit>
        val betSuccessClick: h_2<Unit>
        val digit9Click: h_2<Unit>
        val saveEditClick: h_2<Unit>
        val digit5Click: h_2<Unit>
        val a6Click: h_2<Unit>
        val a2Click: h_2<Unit>
        val digit4Click: h_2<Unit>
        val lifecycle: LifecycleAutoDispose
        val a1Click: h_2<Unit>
        val screenStart: h_2<Unit>
        val a4Click: h_2<Unit>
        val reloadClick: h_2<Unit>
        val a3Click: h_2<Unit>
        val retryClick: h_2<Unit>
        val tutorialDismissClick: h_2<Unit>
        val editClick: h_2<Int>
        val clearAllClick: h_2<Unit>
        val roundDetailClick: h_2<Int>
        val removeRoundClick: h_2<Int>
        val numberTypeScrollClick: h_2<Int>
        val closeClick: h_2<Unit>
        val resetEventClick: h_2<Unit>
        val balanceClick: h_2<Unit>
        val confirmClearClick: h_2<Unit>
        val digit7Click: h_2<Unit>
        val a5Click: h_2<Unit>
        val randomClick: h_2<Unit>
        val digit8Click: h_2<Unit>
        val iboxClick: h_2<Unit>
        val digit6Click: h_2<Unit>
        val bigClick: h_2<Unit>
        val dateClick: h_2<Unit>
        val digit0Click: h_2<Unit>
        val addClick: h_2<Unit>
        val poolClick: h_2<Int>
    }

    /**
     * Read-only views of the state holders, handed out by betOneState.
     */
    interface BetOneState {
        val roundList: h_2<ArrayList<RoundData?>>
        val boxState: h_2<ButtonState>
        val totalAmount: h_2<Double>
        val a5Bet: h_2<String>
        val rvState: h_2<ButtonState>
        val a3Bet: h_2<String>
        val numberTypeIndex: h_2<Int>
        val abcBet: h_2<String>
        val selectedDate: h_2<String>
        val editIndex: h_2<Int>
        val a1Bet: h_2<String>
        val balance: h_2<Double>
        val a6Bet: h_2<String>
        val placeBetDisabled: h_2<Boolean>
        val bigBet: h_2<String>
        val numberTypeList: h_2<ArrayList<Int?>>
        val iboxState: h_2<ButtonState>
        val poolList: h_2<ArrayList<Pool?>>
        val smallBet: h_2<String>
        val digitCount: h_2<Int>
        val selectedBetType: h_2<BetSelection>
        val numberSet: h_2<NumberSetModel>
        val selectedPoolIndex: h_2<Int>
        val a4Bet: h_2<String>
        val a2Bet: h_2<String>
    }

    /**
     * One-shot events for the view, handed out by betOneEvents.
     */
    interface BetOneEvents {
        val closeEvent: h_2<Unit>
        val loadingEvent: h_2<Boolean>
        val numberTypeEvent: h_2<Int>
        val betDetailEvent: h_2<AData>
        val dateSpinnerEvent: h_2<SpinnerModel>
        val numberTypeSpinnerEvent: h_2<SpinnerModel>
        val betSuccessEvent: h_2<Unit>
        val resetEvent: h_2<Unit>
        val placeBetEvent: h_2<CustomPlaceBetParam>
        val betLimitErrorEvent: h_2<Unit>
        val betButtonEvent: h_2<Boolean>
        val providerSpinnerEvent: h_2<SpinnerProviderModel>
        val emptyListEvent: h_2<Unit>
    }
}
