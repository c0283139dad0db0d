/*
 * Loads blog cover data for a category screen and turns category events from the shared intent bus
 * into a category index. Reload, retry and refresh each send the same blog request with an empty
 * query, and a response with data replaces the stored cover. Bus events named BLOG_CATEGORY_ID are
 * matched against that stored cover's categories, so they only take effect after a cover has
 * loaded. bindInput connects both the view's signals and the bus.
 */
package app.menu.viewmodel

import android.app.Application
import android.content.Intent
import api.ContentApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.next
import com.evneren.perdana4d.server.response.AllBlogCover
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonAllBlog
import app.util.StateSubject
import io.reactivex.rxjava3.core.Observable

class BlogCategoryViewModel(
    application: Application,
    private val repository: ContentApi,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    interface BlogCoverOutput {
        val cover: Observable<AllBlogCover>
    }

    interface BlogCategoryInput {
        val reloadSignal: Observable<Unit>
        val retrySignal: Observable<Unit>
        val refreshSignal: Observable<Unit>
        val initialState: LifecycleAutoDispose
    }

    /**
     * Last loaded cover; its category list is what the category lookup searches.
     */
    private val coverState: StateSubject<AllBlogCover> =
        StateFactory.createStateSubject()
    /**
     * Index into the cover's categories; it can be -1 when the requested key is absent.
     */
    private val categoryIndexState: StateSubject<Int> =
        StateFactory.createStateSubject()


    override val screenTag: String get() = screenName

    val coverOutput: BlogCoverOutput
        get() = object : BlogCoverOutput {
            override val cover: Observable<AllBlogCover>
                get() = coverState
        }
    fun getCategoryIndexOutput(): BlogCategoryIndexOutput {
        return object : BlogCategoryIndexOutput {
            override val categoryIndex: Observable<Int>
                get() = categoryIndexState
        }
    }

    /**
     * Fetches blog data from the API and stores it in [coverState].
     */
    private fun loadBlogCover() = with(viewState) {
        next(LoadState.LOADING)
        val requestId = generateUniqueTag()
        // Passes an empty search string, whereas the article list screen passes its current query.
        repository.getAllBlog("", requestId).request(
            onSuccess = ::onBlogLoaded,
            onError = ::onBlogError,
            uniqueTag = requestId
        )
    }

    private fun onBlogLoaded(result: JsonAllBlog) {
        // A response with null data is ignored and the previous cover is kept.
        result.data?.let { coverState.next(it) }
    }

    private fun onBlogError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
    }

    // UI event handlers
    private fun onReloadRequested(input: Unit) {
        loadBlogCover()
    }
    /**
     * Example: with categories keyed "a", "b", "c" and an intent extra of "b", index 1 is
     * published. With an extra of "z", indexOfFirst yields -1 and -1 is still published.
     */
    private fun onCategoryIntentReceived(data: Pair<String, Intent?>) {
        val (eventName, intent) = data
        if (eventName == "BLOG_CATEGORY_ID" && intent != null) {
            val categoryKey = intent.getStringExtra("STRING")
            if (categoryKey != null) {
                // If no cover has loaded yet, the event is dropped, not queued, so a category
                // event that arrives before the first response has no effect.
                val categories = coverState.value?.categories
                if (categories != null) {
                    val index = categories.indexOfFirst { it?.key == categoryKey }
                    categoryIndexState.next(index)
                }
            }
        }
    }
    private fun onRetryRequested(input: Unit) {
        loadBlogCover()
    }

    private fun onRefreshRequested(input: Unit) {
        loadBlogCover()
    }

    /**
     * Connects all UI inputs to their handler functions. Each input onto its corresponding function.
     */
    fun bindInput(input: BlogCategoryInput) {
        disposeBag.next(input.initialState)

        subscribeObserveMain(input.reloadSignal, ::onReloadRequested)
        subscribeObserveMain(input.retrySignal, ::onRetryRequested)
        subscribeObserveMain(input.refreshSignal, ::onRefreshRequested)
        // Unlike the other inputs, this stream comes from the bus held by the view model rather
        // than from the view, so it receives whatever is emitted on that bus.
        subscribeObserveMain(signalManager.events, ::onCategoryIntentReceived)
    }

    interface BlogCategoryIndexOutput {
        val categoryIndex: Observable<Int>
    }

}
