/*
 * Backs a hot-number screen that shows a random four-digit number, loads a list of hot numbers
 * from ContentApi, and opens web pages. Click inputs are bound in bindInputs. Refresh regenerates
 * the number and reloads the list, retry only reloads, and generate only regenerates. Loading
 * moves viewState through LOADING to SUCCESS, EMPTY or FAIL, and server or transport messages go
 * to errorMessage. The dream library and reload clicks only emit events for the screen to act on.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.types.PromoType
import app.core.AppPreferences
import api.ContentApi
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonGetHotRandomNumber
import com.evneren.perdana4d.server.response.RandomHotNumber

class HotRandomNumberViewModel(
    app: Application,
    private val sessionManager: AppPreferences,
    private val repository: ContentApi,
    private val screenName: String
) : BaseViewModel(app) {

    override val screenTag: String get() = screenName

    interface HotRandomNumberInputs {
        val refreshClicks: Observable<Unit>
        val retryClicks: Observable<Unit>
        val generateClicks: Observable<Unit>
        val dreamLibraryClicks: Observable<Unit>
        val reloadClicks: Observable<Unit>
        val session: LifecycleAutoDispose?
    }

    interface WebViewOutputs {
        val webViewModel: Observable<BaseWebViewModel>
        val reloadEvent: Observable<Unit>
    }

    interface HotNumberOutputs {
        val hotRandomNumbers: Observable<ArrayList<RandomHotNumber>>
        val randomNumber: Observable<String>
    }



    private val randomNumber = StateFactory.createStateSubject<String>()
    private val hotRandomNumbers = StateFactory.createStateSubject<ArrayList<RandomHotNumber>>()

    private val webViewEvents = StateFactory.createEventSubject<BaseWebViewModel>()
    private val reloadEvents = StateFactory.createEventSubject<Unit>()

    fun getWebViewOutputs(): WebViewOutputs = object : WebViewOutputs {
        override val webViewModel: Observable<BaseWebViewModel>
            get() = webViewEvents

        override val reloadEvent: Observable<Unit>
            get() = reloadEvents
    }



    fun getHotNumberOutputs(): HotNumberOutputs = object : HotNumberOutputs {
        override val randomNumber: Observable<String>
            get() = this@HotRandomNumberViewModel.randomNumber
        override val hotRandomNumbers: Observable<ArrayList<RandomHotNumber>>
            get() = this@HotRandomNumberViewModel.hotRandomNumbers
    }

    fun bindInputs(input: HotRandomNumberInputs) {
        input.session?.let { disposeBag.onNext(it) }
        input.refreshClicks.subscribeObserveMain(::onRefreshClicked)
        input.retryClicks.subscribeObserveMain(::onRetryClicked)
        input.generateClicks.subscribeObserveMain(::onGenerateClicked)
        input.dreamLibraryClicks.subscribeObserveMain(::openDreamLibrary)
        input.reloadClicks.subscribeObserveMain(::onReloadClicked)
    }

    private fun generateRandomNumber() {
        // The range is inclusive at both ends, so 0000 is never produced; for example, 42 becomes
        // "0042" and 1234 stays "1234".
        val generatedNumber = (1..9999).random()

        // Zero-pad to four digits
        val formattedNumber = when (generatedNumber) {
            in 1..9 -> "000$generatedNumber"
            in 10..99 -> "00$generatedNumber"
            in 100..999 -> "0$generatedNumber"
            else -> generatedNumber.toString()
        }

        randomNumber.onNext(formattedNumber)
    }

    private fun fetchHotRandomNumbers() {
        // LOADING is emitted before the request starts, so the screen is already in the loading
        // state when a callback arrives.
        viewState.onNext(LoadState.LOADING)
        // The same id is passed both as the request argument and as uniqueTag for the call.
        val requestId = generateUniqueTag()
        repository.getReferral(requestId).request(
            { result -> handleFetchResponse(result) },
            ::handleFetchError,
            uniqueTag = requestId
        )
    }

    private fun handleFetchError(error: ErrorInfo) {
        viewState.onNext(LoadState.FAIL)
        // A null errorMessage still sets FAIL but shows no message.
        error.errorMessage?.let { errorMessage.onNext(it) }
    }



    private fun handleFetchResponse(result: JsonGetHotRandomNumber) {
        // Only code 1000 counts as success; any other code sets FAIL, passes on the server message
        // if there is one, and leaves hotRandomNumbers unchanged.
        if (result.code != 1000) {
            viewState.onNext(LoadState.FAIL)
            result.message?.let { errorMessage.onNext(it) }
            return
        }

        // Null or empty data sets EMPTY and keeps the previous list in hotRandomNumbers instead of
        // clearing it.
        if (result.data.isNullOrEmpty()) {
            viewState.onNext(LoadState.EMPTY)
            return
        }

        viewState.onNext(LoadState.SUCCESS)
        hotRandomNumbers.onNext(result.data)
    }

    private fun onRefreshClicked(unit: Unit) {
        // The new number is emitted before the fetch starts, so it appears even if the list
        // request fails.
        generateRandomNumber()
        fetchHotRandomNumbers()
    }

    private fun onRetryClicked(unit: Unit) {
        fetchHotRandomNumbers()
    }

    private fun onGenerateClicked(unit: Unit) {
        generateRandomNumber()
    }

    private fun openDreamLibrary(unit: Unit) {
        // Picks the first entry whose key matches the dream library type; if otherUrls is null or
        // has no match, url is null and the web view model is still emitted.
        val dreamLibraryUrl = sessionManager.otherUrls
            ?.find { it?.key == PromoType.DREAM_LIBRARY.value }
            ?.url
        webViewEvents.onNext(BaseWebViewModel(R.string.dream_direct, url = dreamLibraryUrl))
    }

    private fun onReloadClicked(unit: Unit) {
        // Only emits reloadEvents; any actual reloading is left to whoever observes reloadEvent.
        reloadEvents.onNext(Unit)
    }
}
