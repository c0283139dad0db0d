/*
 * Backs a withdrawal screen: bindInputs subscribes each view stream from Inputs to a private
 * handler that loads withdrawal master data, refreshes the wallet balance, masks or unmasks it,
 * validates the amount and submits the withdrawal. Results land in StateFactory states and events,
 * which the view reads only through the read-only streams from stateOutputs and masterDataOutputs.
 * The balance is mirrored into sessionManager.userInfo so the toggle and later screens format the
 * same number. The "UPDATE_PROFILE" and "ADD_BANK" signals on the shared event bus link this
 * screen to profile refreshes and bank additions, and nothing reacts until bindInputs has been
 * called.
 */
package app.bank

import android.app.Application
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppsFlyerManager
import app.core.AppPreferences
import app.core.IntentEventBus
import app.core.SignatureHasher
import constant.OpenType
import app.util.StateFactory
import app.util.createValidateModel
import app.util.formatNum
import app.util.isAllValid
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.body.SubmitWithdrawalParams
import com.evneren.perdana4d.server.response.WithdrawalMasterDataCover
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable as h_2

class WithdrawalViewModel(
    application: Application,
    private val repository: WalletApi,
    private val sessionManager: AppPreferences,
    private val signatureManager: SignatureHasher,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    private val amountError = StateFactory.createState<ValidateModel>()
    private val balanceText = StateFactory.createState<String>()
    /**
     * Starts false, so the balance counts as shown until a master data load masks it.
     */
    private val balanceHidden = StateFactory.createState(false)
    private val masterData = StateFactory.createState<WithdrawalMasterDataCover>()
    private val successEvent = StateFactory.createEvent<Unit>()
    /**
     * Starts at 0, so the first bank in the master data list is preselected before the user picks
     * one.
     */
    private val selectedBankIndex = StateFactory.createState(0)
    private val amount = StateFactory.createState<String>()
    private val bankSheetEvent = StateFactory.createEvent<WithdrawalMasterDataCover>()
    private val maxBankLimit = StateFactory.createState<Int>()
    /**
     * Has no initial value, so the automatic bank sheet in fetchMasterData cannot open until a tab
     * change arrives.
     */
    private val selectedTab = StateFactory.createState<OpenType>()

    override val screenTag: String get() = screenName

    /**
     * Reads one value of the amount and turns emptiness into a required-field error, then judges
     * validity from amountError; an amount of "" yields a model built with isValid false and
     * field_required_error.
     */
    private fun isAmountValid(): Boolean {
        val transform: h_2<Boolean> =
            amount.map { it.isNotEmpty() }.take(1)
        subscribeSimple(transform) { isValid ->
            amountError.onNext(createValidateModel(isValid, errorStringRes = R.string.field_required_error))
        }
        return isAllValid(arrayListOf(amountError))
    }

    /**
     * Shows full loading, then on success stores the master data, merges its balance into the
     * saved user info, masks the balance and asks other screens to refresh the profile.
     */
    private fun fetchMasterData(isShowDialog: Boolean) {
        viewState.onNext(LoadState.LOADING)
        val uniqueTag = generateUniqueTag()
        repository.getWithdrawalMasterData(uniqueTag).request(
            onSuccess = {
                it.data?.let { data ->
                    masterData.onNext(data)
                }
                sessionManager.userInfo?.also { info ->
                    info.balance = it.data?.balance ?: info.balance
                    sessionManager.userInfo = info
                }
                balanceHidden.onNext(true)
                balanceText.onNext("${sessionManager.currency} *****")
                signalManager.emit("UPDATE_PROFILE")

                val isEnableAddAccount = (it.data?.maxBankLimit?.toInt() ?: 0) > (it.data?.banks?.size ?: 0)
                if (selectedTab.value == OpenType.PROFILE && isEnableAddAccount && isShowDialog) {
                    masterData.value?.let { bankSheetEvent.onNext(it) }
                }
                it.data?.maxBankLimit?.let { limit -> maxBankLimit.onNext(limit.toInt()) }
            },
            onError = { error ->
                handleError(error)
            },
            uniqueTag = uniqueTag
        )
    }

    /**
     * Unmasks the balance and replaces the displayed text with the freshly fetched amount
     * formatted in the returned currency.
     */
    private fun fetchWalletBalance() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val uniqueTag = generateUniqueTag()
        repository.getWalletBalance(0, uniqueTag).request(
            onSuccess = { response ->
                response.data?.let { data ->
                    balanceHidden.onNext(false)
                    // The currency is stored first because the formatting below and the masked
                    // text in other methods read it back from the session.
                    sessionManager.currency = data.currency.orEmpty()
                    sessionManager.userInfo?.also { info ->
                        info.balance = data.balance ?: info.balance
                    }
                    data.balance?.let {
                        val formatted = it.formatNum(sessionManager.currency)
                        // When formatting gives null, the previous text stays on screen.
                        formatted?.let { text -> balanceText.onNext(text) }
                    }
                }
            },
            onError = { error ->
                handleError(error)
            },
            uniqueTag = uniqueTag
        )
    }

    private fun submitWithdrawal() {
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val selectedBankIdx = selectedBankIndex.value
        // A missing master list or an index outside the bank list leaves the bank id null.
        val userBankId = selectedBankIdx?.let { masterData.value?.banks?.getOrNull(it)?.id }
        val params = SubmitWithdrawalParams().apply {
            this.userBankId = userBankId.toString()
            this.amount = this@WithdrawalViewModel.amount.value
            // The signature covers the bank id followed by the amount, the same values placed in
            // the request; id 12 with amount "500" signs "12500".
            this.signature = signatureManager.sign("${userBankId}${this@WithdrawalViewModel.amount.value}")
        }
        val uniqueTag = generateUniqueTag()
        // On success the returned balance replaces the stored one, is shown formatted, the
        // withdrawal is tracked, profile screens are signalled and the success event fires.
        repository.submitWithdrawal(params, uniqueTag).request(
            onSuccess = {
                it.message
                val userInfo = sessionManager.userInfo
                userInfo?.also { info ->
                    info.balance = it.data?.balance ?: info.balance
                }
                sessionManager.userInfo = userInfo
                val cover = sessionManager.userInfo
                val formatted =
                    cover?.balance?.let { num -> num.formatNum(sessionManager.currency) }
                formatted?.let { text -> balanceText.onNext(text) }
                appsFlyerManager.trackWithdrawal(params)
                signalManager.emit("UPDATE_PROFILE")
                successEvent.onNext(Unit)
            },
            onError = { error ->
                if (handleError(error)) {
                    // When handleError returns true, the first server message for the amount field
                    // is shown as the amount error.
                    error.error?.amount?.takeIf { it.isNotEmpty() }?.let {
                        amountError.onNext(createValidateModel(false, errorString = it.firstOrNull()))
                    }
                }
            },
            true,
            uniqueTag = uniqueTag,
        )
    }

    /**
     * Flips the masked state; a null state is treated as shown, so the first toggle masks with the
     * currency followed by asterisks.
     */
    private fun toggleBalanceVisibility() {
        if (balanceHidden.value == true) {
            val formatted =
                sessionManager.userInfo?.balance?.let { num -> num.formatNum(sessionManager.currency) }
            formatted?.let { text -> balanceText.onNext(text) }
            balanceHidden.onNext(false)
        } else {
            balanceText.onNext("${sessionManager.currency} *****")
            balanceHidden.onNext(true)
        }
    }

    /**
     * Exposes the two one-shot events as plain streams so the view cannot push into them.
     */
    fun masterDataOutputs(): MasterDataOutputs = object : MasterDataOutputs {
        override fun bankSheetEvents(): h_2<WithdrawalMasterDataCover> = bankSheetEvent
        override fun successEvents(): h_2<Unit> = successEvent
    }

    /**
     * Exposes screen state as plain streams; amount and tab stay internal.
     */
    fun stateOutputs(): StateOutputs = object : StateOutputs {
        override fun balanceTexts(): h_2<String> = balanceText
        override fun amountErrors(): h_2<ValidateModel> = amountError
        override fun balanceHiddenFlows(): h_2<Boolean> = balanceHidden
        override fun selectedBankIndexes(): h_2<Int> = selectedBankIndex
        override fun masterDataFlows(): h_2<WithdrawalMasterDataCover> = masterData
    }

    /**
     * Call once when the view is ready; each input stream is observed on the main thread and
     * drives one handler.
     */
    fun bindInputs(input: Inputs) {
        subscribeObserveMain(input.refreshClicks()) { fetchMasterData(true) }
        input.tabChanges().subscribeObserveMain { selectedTab.onNext(it) }
        input.amountChanges().subscribeObserveMain { amount.onNext(it.toString()) }
        // Clicks before master data has loaded are ignored.
        input.bankSheetClicks().subscribeObserveMain { masterData.value?.let { bankSheetEvent.onNext(it) } }
        // Submission goes ahead only if the amount check passes.
        subscribeObserveMain(input.submitClicks()) { if (isAmountValid()) submitWithdrawal() }
        subscribeObserveMain(input.balanceRefreshes()) { fetchWalletBalance() }
        subscribeObserveMain(input.balanceToggles()) { toggleBalanceVisibility() }
        input.bankIndexChanges().subscribeObserveMain { selectedBankIndex.onNext(it) }
        // Another screen adding a bank triggers a reload that may open the bank sheet.
        signalManager.events.subscribeObserveMain { (msg, _) ->
            if (msg == "ADD_BANK") fetchMasterData(true)
        }
    }

    /**
     * Streams the view supplies to bindInputs.
     */
    interface Inputs {
        fun amountChanges(): h_2<CharSequence>
        fun submitClicks(): h_2<Unit>
        fun bankSheetClicks(): h_2<Unit>
        fun bankIndexChanges(): h_2<Int>
        fun tabChanges(): h_2<OpenType>
        fun balanceToggles(): h_2<Unit>
        fun balanceRefreshes(): h_2<Unit>
        fun refreshClicks(): h_2<Unit>
    }

    /**
     * Long-lived state the view renders.
     */
    interface StateOutputs {
        fun amountErrors(): h_2<ValidateModel>
        fun balanceTexts(): h_2<String>
        fun balanceHiddenFlows(): h_2<Boolean>
        fun masterDataFlows(): h_2<WithdrawalMasterDataCover>
        fun selectedBankIndexes(): h_2<Int>
    }

    /**
     * Events for navigation or feedback, not for rendering.
     */
    interface MasterDataOutputs {
        fun successEvents(): h_2<Unit>
        fun bankSheetEvents(): h_2<WithdrawalMasterDataCover>
    }
}
