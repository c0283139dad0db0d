/*
 * Loads the referral cover from the API and exposes it to the view, along with two link events.
 * The retry input is what calls loadCover here. A successful response with data replaces
 * coverState, while a null data field leaves the state as before. Link requests read the latest
 * cover synchronously, so they emit nothing until a cover with a referrerLink has loaded.
 */
package app.account

import io.reactivex.rxjava3.core.Observable as h_2
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import android.app.Application
import api.ReferralApi
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonReferral
import com.evneren.perdana4d.server.response.ReferralCover

class ReferralCoverViewModel(
    application: Application,
    private val repository: ReferralApi,
    private val screenName: String,
) : BaseViewModel(application) {

    private val coverState = StateFactory.createState<ReferralCover>()
    /**
     * Both link events carry the same referrerLink value; they differ only in the stream they are
     * emitted on.
     */
    private val referrerLinkSignal = StateFactory.createEvent<String>()
    private val shareLinkSignal = StateFactory.createEvent<String>()

    override val screenTag: String get() = screenName

    private fun loadCover() {
        // LOADING is set before every attempt, including retries.
        viewState.onNext(LoadState.LOADING)

        val tag = generateUniqueTag()
        repository.getReferral(tag).request(
            onSuccess = ::onCoverLoaded,
            onError = ::onCoverError,
            uniqueTag = tag
        )
    }

    private fun onCoverLoaded(it: JsonReferral) {
        it.data?.let { coverState.onNext(it) }
    }

    private fun onCoverError(it: ErrorInfo) {
        // The result of handleError is ignored; no cover-specific recovery follows.
        handleError(it)
    }

    private fun onCoverRetry(it: Unit) {
        loadCover()
    }

    private fun emitReferrerLink(it: Unit) {
        // coverState.value is read directly, so a request before the first successful load, or a
        // cover without a link, is dropped silently.
        coverState.value?.referrerLink?.let { referrerLinkSignal.onNext(it) }
    }

    private fun emitShareLink(it: Unit) {
        coverState.value?.referrerLink?.let { shareLinkSignal.onNext(it) }
    }

    interface LinkOutputs {
        val referrerLink: h_2<String>
        val shareLink: h_2<String>
    }

    /**
     * Returns a fresh object on each call, backed by the shared subjects.
     */
    fun createLinkOutputs(): LinkOutputs = object : LinkOutputs {
        override val referrerLink: h_2<String> = this@ReferralCoverViewModel.referrerLinkSignal
        override val shareLink: h_2<String> = this@ReferralCoverViewModel.shareLinkSignal
    }

    interface CoverOutputs {
        val coverState: h_2<ReferralCover>
    }

    fun createCoverOutputs(): CoverOutputs = object : CoverOutputs {
        override val coverState: h_2<ReferralCover> = this@ReferralCoverViewModel.coverState
    }

    interface Input {
        val lifecycle: LifecycleAutoDispose
        val retry: h_2<Unit>
        val referrerLink: h_2<Unit>
        val shareLink: h_2<Unit>
    }

    fun bindInputs(input: Input) {
        disposeBag.onNext(input.lifecycle)

        input.retry
            .subscribeObserveMain(::onCoverRetry)

        input.referrerLink
            .subscribeObserveMain(::emitReferrerLink)

        input.shareLink
            .subscribeObserveMain(::emitShareLink)
    }
}
