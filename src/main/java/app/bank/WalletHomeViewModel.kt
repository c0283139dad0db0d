/*
 * Drives a wallet home screen: it fetches the home config and then the wallet balance, and exposes
 * the results as state streams plus one-shot navigation events. Refresh inputs and external bus
 * signals set isFirstPage and call loadHome, which on success chains into loadWalletBalance.
 * isFirstPage decides both the loading style and whether the balance appears masked. The balance
 * is also written back into session.userInfo, which toggleBalanceVisibility later reads. Input
 * streams only have an effect after bindInput has subscribed to them.
 */
package app.bank

import android.app.Application
import api.HomeApi
import api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.formatAmount
import com.evneren.perdana4d.server.response.LastTransactions
import io.reactivex.rxjava3.core.Observable

class WalletHomeViewModel(
    application: Application,
    private val walletRepo: WalletApi,
    private val homeRepo: HomeApi,
    private val session: AppPreferences,
    private val signals: IntentEventBus,
    private val screen: String,
) : BaseViewModel(application) {

    private val _balanceText = StateFactory.createState<String>()
    /**
     * Starts false, and holds true whenever the balance text is masked.
     */
    private val _isBalanceVisible = StateFactory.createState<Boolean>(false)
    private val _txList = StateFactory.createState<ArrayList<LastTransactions>>()
    /**
     * Starts true until a home response replaces it.
     */
    private val _transferOn = StateFactory.createState<Boolean>(true)

    /**
     * Navigation subjects are fired only by the click inputs and are shared with every object
     * returned by createNavigationEvents.
     */
    private val _goDeposit = StateFactory.createEvent<Unit>()
    private val _goWithdraw = StateFactory.createEvent<Unit>()
    private val _goTransfer = StateFactory.createEvent<Unit>()
    private val _goHistory = StateFactory.createEvent<Unit>()

    override val screenTag: String get() = screen

    interface WalletHomeEvents {
        val transferTap: Observable<Unit>
        val depositTap: Observable<Unit>
        val withdrawTap: Observable<Unit>
        val historyTap: Observable<Unit>
    }

    interface WalletHomeState {
        val balanceText: Observable<String>
        val creditTransferEnabled: Observable<Boolean>
        val balanceVisible: Observable<Boolean>
        val lastTransactions: Observable<ArrayList<LastTransactions>>
    }

    interface WalletHomeInput {
        val initialData: LifecycleAutoDispose
        val refreshDeposit: Observable<Unit>
        val refreshWithdraw: Observable<Unit>
        val refreshTransfer: Observable<Unit>
        val refreshHistory: Observable<Unit>
        val balanceHidden: Observable<Unit>
        val balanceToggle: Observable<Unit>
        val depositClick: Observable<Unit>
        val withdrawClick: Observable<Unit>
        val transferClick: Observable<Unit>
        val historyClick: Observable<Unit>
    }

    fun createNavigationEvents(): WalletHomeEvents = object : WalletHomeEvents {
        override val transferTap: Observable<Unit> = _goTransfer
        override val depositTap: Observable<Unit> = _goDeposit
        override val withdrawTap: Observable<Unit> = _goWithdraw
        override val historyTap: Observable<Unit> = _goHistory
    }

    /**
     * Each call wraps the same subjects, so every returned state object sees the same values.
     */
    fun createState(): WalletHomeState = object : WalletHomeState {
        override val balanceText   = _balanceText
        override val balanceVisible = _isBalanceVisible
        override val creditTransferEnabled = _transferOn
        override val lastTransactions = _txList
    }

    /**
     * The balance is requested only after the home call succeeds, so an error here stops the
     * balance from loading.
     */
    private fun loadHome() {
        // show loading state
        viewState.onNext(if (isFirstPage.value == true) LoadState.LOADING else LoadState.DISPLAY_LOADING)

        // The same tag is passed to the API and to request.
        val reqId = generateUniqueTag()
        homeRepo.getHome(reqId).request(
            onSuccess = { resp ->
                _transferOn.onNext(resp.data?.creditTransferToggle == true)
                loadWalletBalance()
            },
            onError = { handleError(it) },
            uniqueTag = reqId
        )
    }

    private fun loadWalletBalance() {
        viewState.onNext(if (isFirstPage.value == true) LoadState.LOADING else LoadState.DISPLAY_LOADING)

        val reqId = generateUniqueTag()
        // Merges the returned balance into session.userInfo and keeps the stored balance when the
        // response has none. If userInfo is null, nothing is stored. The masked flag then follows
        // isFirstPage, and the transaction list is published only when checkListState accepts it.
        walletRepo.getWalletBalance(walletType = 1, reqId).request(
            onSuccess = { resp ->
                // update session
                session.userInfo = session.userInfo?.apply { balance = resp.data?.balance ?: balance }

                // visibility + balance text
                _isBalanceVisible.onNext(isFirstPage.value == true)
                val txt = if (isFirstPage.value == true) {
                    "${session.currency} *****"
                } else {
                    // Example: with isFirstPage true the text is the currency followed by "
                    // *****". Otherwise it is the stored balance, formatted.
                    session.userInfo?.balance?.formatAmount(session.currency, false)
                }
                _balanceText.onNext(txt)

                // transactions
                resp.data?.lastTransactions?.let { list ->
                    if (checkListState(list)) _txList.onNext(list)
                }
            },
            onError = { handleError(it) },
            uniqueTag = reqId
        )
    }

    private fun toggleBalanceVisibility() {
        // Masked: shows the formatted stored balance and clears the flag. If no balance is stored,
        // the masked text stays but the flag still flips.
        if (_isBalanceVisible.value == true) {
            // currently hiding -> reveal amount then flip
            session.userInfo?.balance?.formatAmount(session.currency)?.let { amount ->
                _balanceText.onNext(amount)
            }
            _isBalanceVisible.onNext(false)
        } else {
            // Not masked: masks again and sets the flag.
            _balanceText.onNext("${session.currency} *****")
            _isBalanceVisible.onNext(true)
        }
    }

    /**
     * The refresh inputs and bus signals reload with isFirstPage true, which gives a masked
     * result. balanceHidden reloads with false and shows the amount.
     */
    fun bindInput(input: WalletHomeInput) {
        // Hands the lifecycle object to disposeBag.
        disposeBag.onNext(input.initialData)

        // refresh streams
        input.refreshDeposit.subscribeObserveMain()        { isFirstPage.onNext(true); loadHome() }
        // Each refresh path is identical.
        input.refreshWithdraw.subscribeObserveMain()       { isFirstPage.onNext(true); loadHome() }
        input.refreshTransfer.subscribeObserveMain()       { isFirstPage.onNext(true); loadHome() }
        input.refreshHistory.subscribeObserveMain()        { isFirstPage.onNext(true); loadHome() }

        // balance botões
        input.balanceToggle.subscribeObserveMain()    { toggleBalanceVisibility() }
        input.transferClick.subscribeObserveMain()    { _goTransfer.onNext(Unit) }
        input.depositClick.subscribeObserveMain()     { _goDeposit.onNext(Unit) }
        input.historyClick.subscribeObserveMain()     { _goHistory.onNext(Unit) }
        input.withdrawClick.subscribeObserveMain()    { _goWithdraw.onNext(Unit) }

        // recarrega sem a página inicial
        input.balanceHidden.subscribeObserveMain()         { isFirstPage.onNext(false); loadHome() }

        // sinais vindos do exterior (ex.: pós-depósito)
        signals.events.subscribeObserveMain()    { pair ->
            val (name, _) = pair
            // Only these three names trigger a reload. Any other name is ignored, and the pair's
            // second value is never read.
            when (name) {
                "DEPOSIT_FINISH",
                "UPDATE_WALLET",
                "BO_REFRESH" -> {
                    // Set before loadHome, because loadHome and loadWalletBalance read isFirstPage
                    // for the loading state and the masking.
                    isFirstPage.onNext(true)
                    loadHome()
                }
            }
        }
    }
}
