/*
 * Backs a screen showing one bet record, which arrives either ready-made as HistoryData or as a
 * BetCover or BetTwoData converted into one. Each arrival is stored in historyDataEvent, and
 * updateUiState then derives the provider list, the active flag and two remark texts from it. The
 * display remark feeds printing and copying, and the raw remark feeds re-entry and its own copy
 * action. bind must be called once with an Input before anything flows. Its first step hands the
 * lifecycle object to both this model and the Bluetooth printer manager. Menu picks and printer
 * choices come back through the IntentEventBus as named events.
 */
package app.bank

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.util.toNum
import app.core.AppPreferences
import app.core.BluetoothPrinter
import app.core.IntentEventBus
import app.spinner.SpinnerType
import app.enums.StatusType
import app.util.LifecycleAutoDispose
import app.util.accept
import app.util.getInputArgument
import app.util.getObject
import app.util.createEventSubject
import app.util.createStateSubject
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerOutputModel
import com.evneren.perdana4d.server.body.ReBuyCancelBetParam
import com.evneren.perdana4d.server.response.BetCover
import com.evneren.perdana4d.server.response.BetTwoData
import com.evneren.perdana4d.server.response.HistoryData
import com.evneren.perdana4d.server.response.ReBetCover

/**
 * Takes its repository, preferences, printer and event bus from the constructor, and screenName
 * becomes the screen tag.
 */
class BetHistoryViewModel(
    application: Application,
    private val repository: BetApi,
    private val sessionManager: AppPreferences,
    private val bluetoothPrinterManager: BluetoothPrinter,
    private val signalManager: IntentEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    // --- Dependencies & Context ---
    override val screenTag: String get() = screenName

    /**
     * Recomputes all derived state from the latest stored record. setRemark runs only for non-null
     * texts, so a record without jackpotBetData or customRoundData leaves the previous remark
     * values in place.
     */
    private fun updateUiState() {

        // A record with no provider list still emits an empty list, so observers get a value.
        roundProvidersState.accept(historyDataEvent.value?.roundProviderList ?: arrayListOf())

        // With no record stored, the comparison uses a null status.
        val isActive = historyDataEvent.value?.status == StatusType.ACTIVE.value
        activeState.accept(isActive)

        val roundData = historyDataEvent.value

        // jackpotBetData fills the display and printer remark.
        roundData?.jackpotBetData?.let { setRemark(false, it) }

        // A bet-two order's typed script is the raw remark, which its own card shows and copies.
        if (roundData?.customRoundData != null) {
            setRemark(true, roundData.customRoundData)
        }

        // Looks only at the jackpot-based remark, so a record with only customRoundData reports no
        // remark here.
        if (remarkText.value.isNullOrEmpty())
            hasRemarkState.accept(false)
        else
            hasRemarkState.accept(true)
        // Runs only after every derived value has been pushed, so SUCCESS is seen after the data
        // it describes.
        viewState.accept(LoadState.SUCCESS)
    }

    // --- Logic: Helpers ---
    private fun cancelBet() {
        // The id may be null if no record has arrived, and it is sent as it is.
        viewState.accept(LoadState.DISPLAY_LOADING)
        val param = ReBuyCancelBetParam(historyDataEvent.value?.id)

        // The same tag goes to both the call and request so the two stay paired.
        val tag = generateUniqueTag()
        // On success, broadcasts "CANCEL_BET" on the shared bus before telling this screen through
        // cancelEvent. Failures go to handleError.
        repository.cancelBet(param, tag).request(
            onSuccess = {
                signalManager.emit("CANCEL_BET")
                cancelEvent.accept(Unit)
            },
            onError = { handleError(it) },
            uniqueTag = tag
        )
    }

    // Emits the custom round data if available, otherwise requests a re-bet
    private fun reBet() {
        // A null or empty customRoundData takes the network path.
        val customData = historyDataEvent.value?.customRoundData
        if (!customData.isNullOrEmpty()) {
            // Emits the stored text directly, so no request and no loading state happen on this
            // path.
            historyDataEvent.value?.customRoundData?.let { customRoundDataEvent.accept(it) }
        } else {
            viewState.accept(LoadState.DISPLAY_LOADING)

            val param = ReBuyCancelBetParam(historyDataEvent.value?.id)

            val tag = generateUniqueTag()
            // A successful reply whose data is null emits nothing on reBetEvent.
            repository.reBet(param, tag).request(
                onSuccess = {
                    it.data?.let { data ->
                        reBetEvent.accept(data)
                    }
                },
                onError = { handleError(it) },
                uniqueTag = tag
            )
        }
    }

    // --- Interfaces ---
    interface Input {

        /**
         * historyData only stores the record. The record is applied by loadingTrigger, while
         * betCoverData and betTwoData convert, store and apply in one step.
         */
        val historyData: h_2<HistoryData>
        val loadingTrigger: h_2<Unit>
        val betCoverData: h_2<BetCover>
        val betTwoData: h_2<BetTwoData>

        /**
         * remarkLoadedTrigger copies the display remark, and remarkCopyTrigger copies the raw
         * remark.
         */
        val remarkLoadedTrigger: h_2<Unit>
        val remarkCopyTrigger: h_2<Unit>

        val cancelTrigger: h_2<Unit>

        val backTrigger: h_2<Unit>

        val printTrigger: h_2<Unit>

        /**
         * Serves as the dispose bag for this model and for the printer manager.
         */
        val initData: LifecycleAutoDispose
    }

    interface Output {

        val spinnerEvent: h_2<SpinnerModel>
        val copyTextEvent: h_2<String>
        val cancelEvent: h_2<Unit>
        val backEvent: h_2<Unit>
        val printEvent: h_2<String>
        val reBetEvent: h_2<ReBetCover>
        val customRoundDataEvent: h_2<String>
        val menuEvent: h_2<Unit>
        val loadingEvent: h_2<Unit>
    }

    interface State {
        /**
         * The raw pair comes from customRoundData. remarkHtmlState comes from jackpotBetData.
         */
        val rawRemarkHtmlState: h_2<String>
        val historyDataState: h_2<HistoryData>

        val hasRemarkState: h_2<Boolean>
        val remarkHtmlState: h_2<String>
        val roundProvidersState: h_2<ArrayList<String>>
        val activeState: h_2<Boolean>
    }

    // --- Streams (State & Events) ---

    private val historyDataEvent = createStateSubject<HistoryData>()

    /**
     * The state subjects keep a latest value, and the code reads it back through .value.
     */
    private val activeState = createStateSubject<Boolean>()
    private val hasRemarkState = createStateSubject<Boolean>()
    private val roundProvidersState = createStateSubject<ArrayList<String>>()
    private val remarkText = createStateSubject<String>()
    private val remarkHtmlText = createStateSubject<String>()

    private val backEvent = createEventSubject<Unit>()
    private val cancelEvent = createEventSubject<Unit>()
    private val reBetEvent = createEventSubject<ReBetCover>()

    private val loadingEvent = createEventSubject<Unit>()

    private val printEvent = createEventSubject<String>()

    private val menuEvent = createEventSubject<Unit>()

    private val copyTextEvent = createEventSubject<String>()

    /**
     * Filled only when setRemark is called with isRaw true.
     */
    private val rawRemarkText = createStateSubject<String>()
    private val rawRemarkHtmlText = createStateSubject<String>()

    private val customRoundDataEvent = createEventSubject<String>()

    /**
     * Unescapes the text first, then builds HTML, so escaped newlines also become breaks. For
     * example, the characters "12\/34\nA" with their quotes become 12/34, a newline and A, and the
     * HTML becomes 12/34<br/>A.
     */
    private fun setRemark(isRaw: Boolean, data: String) {
        val cleanText = data
            .replace("\\n", "\n")
            .replace("\\/", "/")
            .replace("\"", "")

        val htmlText = cleanText.replace("\n", "<br/>")

        // The flag picks which text/HTML pair is overwritten, and the other pair keeps its value.
        if (isRaw) {
            rawRemarkText.accept(cleanText)
            rawRemarkHtmlText.accept(htmlText)
        } else {
            remarkText.accept(cleanText) // Raw text for printer
            remarkHtmlText.accept(htmlText)
        }
    }

    // --- Factory Methods ---
    fun outputs(): Output = object : Output {
        override val loadingEvent: h_2<Unit> = this@BetHistoryViewModel.loadingEvent
        override val printEvent: h_2<String> = this@BetHistoryViewModel.printEvent
        override val copyTextEvent: h_2<String> = this@BetHistoryViewModel.copyTextEvent
        override val cancelEvent: h_2<Unit> = this@BetHistoryViewModel.cancelEvent
        override val backEvent: h_2<Unit> = this@BetHistoryViewModel.backEvent
        override val reBetEvent: h_2<ReBetCover> =
            this@BetHistoryViewModel.reBetEvent
        override val customRoundDataEvent: h_2<String> =
            this@BetHistoryViewModel.customRoundDataEvent
        override val menuEvent: h_2<Unit> = this@BetHistoryViewModel.menuEvent
        override val spinnerEvent: h_2<SpinnerModel> = this@BetHistoryViewModel.spinnerEvent
    }

    /**
     * The names here differ from the backing fields: remarkHtmlState reads remarkHtmlText, and
     * historyDataState reads historyDataEvent.
     */
    fun state(): State = object : State {
        override val hasRemarkState: h_2<Boolean> = this@BetHistoryViewModel.hasRemarkState
        override val remarkHtmlState: h_2<String> = this@BetHistoryViewModel.remarkHtmlText
        override val rawRemarkHtmlState: h_2<String> = this@BetHistoryViewModel.rawRemarkHtmlText
        override val historyDataState: h_2<HistoryData> = this@BetHistoryViewModel.historyDataEvent
        override val roundProvidersState: h_2<ArrayList<String>> =
            this@BetHistoryViewModel.roundProvidersState
        override val activeState: h_2<Boolean> = this@BetHistoryViewModel.activeState
    }

    /**
     * The lifecycle object is registered before any subscription below is made.
     */
    fun bind(input: Input) {
        input.initData.apply {
            disposeBag.accept(this)
            // The printer manager is given the same lifecycle object as this model.
            bluetoothPrinterManager.disposeBag = this
        }

        input.historyData.subscribeObserveMain {
            historyDataEvent.accept(it)
        }
        input.loadingTrigger.subscribeObserveMain {
            // Sets LOADING, then recomputes at once from whatever record is stored. If none is
            // stored, the providers are empty and the flag is inactive.
            viewState.accept(LoadState.LOADING)
            updateUiState()
        }
        // Printer connection status drives this screen's load state.
        bluetoothPrinterManager.statusSubject.subscribeObserveMain {
            viewState.accept(it)
        }
        bluetoothPrinterManager.errorSubject.subscribeObserveMain {
            // Printer errors are pushed through successMessageId as they stand.
            successMessageId.accept(it)
        }
        input.betCoverData.subscribeObserveMain {
            // loadingEvent fires before the conversion.
            loadingEvent.accept(Unit)

            // A bet cover lacks the settlement fields, so they are null or neutral defaults.
            // idLabel repeats orderId.
            val data = HistoryData(
                betAmount = it.betAmount?.toDouble()?.toNum(),
                apiBetAmount = it.apiBetAmount?.toDouble()?.toNum(),
                createdAt = null,
                currency = null,
                id = it.id,
                orderId = it.orderId,
                status = it.status,
                timestamp = null,
                betDateTimestamp = it.betDateTimestamp?.toLong(),
                createdAtTimestamp = it.createdTimestamp?.toLong(),
                promotionName = null,
                promotionContentName = null,
                wallet = null,
                bankAccNo = null,
                amount = null,
                bankHolderName = null,
                bankName = null,
                idLabel = it.orderId,
                roundData = it.roundData?.filterNotNullTo(ArrayList()),
                userId = it.userId,
                roundProviderList = it.roundProviderList,
                jackpotBetData = it.jackpotBetData,
                customRoundData = it.customRoundData,
                winData = null,

                hitNumber = null,
                hitPool = null,
                hitAmount = null,
                hitAmountDouble = null,
                hitPoolImg = null,
                targetNumber = null,
                type = null,
                amountDouble = null,
                statusCode = null,
                turnoverAmount = null,
                adminRemark = null,
                statusType = null,
                transactionType = null
            )
            // Stored before updateUiState, because updateUiState reads the stored value.
            historyDataEvent.accept(data)
            updateUiState()

        }
        input.betTwoData.subscribeObserveMain {
            loadingEvent.accept(Unit)

            // Amounts are copied unconverted, id comes from stringId and betDateTimestamp from
            // betDateTimeFormat. With no provider list, the providers state becomes an empty list.
            val data = HistoryData(
                betAmount = it.betAmount,
                apiBetAmount = it.apiBetAmount,
                createdAt = null,
                currency = null,
                id = it.stringId,
                orderId = it.orderId,
                status = it.status,
                timestamp = null,
                betDateTimestamp = it.betDateTimeFormat?.toLong(),
                createdAtTimestamp = it.createdAtTimestamp?.toLong(),
                promotionName = null,
                promotionContentName = null,
                wallet = null,
                bankAccNo = null,
                amount = null,
                bankHolderName = null,
                bankName = null,
                idLabel = it.orderId,
                roundData = null,
                userId = it.userId,
                roundProviderList = null,
                jackpotBetData = it.jackpotBetData,
                customRoundData = it.customRoundData,
                winData = null,

                hitNumber = null,
                hitPool = null,
                hitAmount = null,
                hitAmountDouble = null,
                hitPoolImg = null,
                targetNumber = null,
                type = null,
                amountDouble = null,
                statusCode = null,
                turnoverAmount = null,
                adminRemark = null,
                statusType = null,
                transactionType = null
            )
            historyDataEvent.accept(data)
            updateUiState()

        }

        input.remarkLoadedTrigger.subscribeObserveMain {
            // Nothing is emitted if no display remark was ever set.
            remarkText.value?.let { copyTextEvent.accept(it) }
        }
        input.remarkCopyTrigger.subscribeObserveMain {
            // The raw remark is saved in preferences as well as sent to copyTextEvent.
            rawRemarkText.value?.let { sessionManager.setCopyBetTwoInput(it) }
            rawRemarkText.value?.let { copyTextEvent.accept(it) }
        }

        input.cancelTrigger.subscribeObserveMain { cancelBet() }

        input.backTrigger.subscribeObserveMain { backEvent.accept(Unit) }
        input.printTrigger.subscribeObserveMain {
            // When connected, prints the display remark, or an empty string if there is none.
            // Otherwise it offers a device list through the spinner, and a null list shows
            // nothing.
            if (bluetoothPrinterManager.isConnected()) {
                bluetoothPrinterManager.printText(remarkText.value ?: "")
            } else {
                bluetoothPrinterManager.findBluetoothDevices()?.let { spinnerEvent.accept(it) }
            }
        }

        // Bus events are pairs of a name and an optional intent. Events with any other name are
        // ignored.
        signalManager.events.subscribeObserveMain { event ->
            if (event.first == "MENU_ACTION_TRIGGER") {
                event.second?.let {
                    // The "INT" extra holds a view id. Ids not listed here fall through to the
                    // empty branch.
                    when (it.extras?.getInputArgument<Int>("INT")) {
                        R.id.linearMenuPrint -> {
                            // This path emits printEvent for the screen to handle and does not
                            // call the printer directly.
                            remarkText.value?.let { it1 -> printEvent.accept(it1) }
                        }

                        R.id.linearMenuReBet -> {
                            reBet()
                        }

                        R.id.linearMenuDetail -> {
                            menuEvent.accept(Unit)
                        }

                        else -> {}
                    }
                }
            } else
                if (event.first == "SPINNER_SELECTION") {
                    // Only a selection from a PRINTER spinner opens a Bluetooth connection, using
                    // the chosen position.
                    event.second?.let {
                        val data: SpinnerOutputModel? = it.getObject()
                        data?.let {
                            if (data.dropDownType == SpinnerType.PRINTER)
                                bluetoothPrinterManager.openBluetooth(data.positionSelected)
                        }
                    }
                }
        }
    }
}
