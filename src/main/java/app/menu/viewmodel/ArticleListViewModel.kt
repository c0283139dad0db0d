/*
 * Keeps the state behind an article list screen: a search query, a list supplied by the view, the
 * list to display and the selected article. Reload, retry and refresh signals each send the same
 * blog request with the current query, and a successful response replaces the displayed list. The
 * filter signal instead repeats that request when a query is set, or shows the view-supplied list
 * unchanged when it is not. Selection looks up an index in the displayed list and publishes the
 * matching article. bindInput must be called to connect the view's signals, because the handlers
 * are only referenced there.
 */
package app.menu.viewmodel

import android.app.Application
import api.ContentApi
import app.base.BaseViewModel
import app.base.LoadState
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.next
import com.evneren.perdana4d.server.response.Article
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonAllBlog
import app.util.StateSubject
import io.reactivex.rxjava3.core.Observable

class ArticleListViewModel(
    application: Application,
    private val repository: ContentApi,
    private val screenName: String,
) : BaseViewModel(application) {

    interface ArticleOutput {
        val selectedArticleSource: Observable<Article>
    }
    interface ArticleListOutput {
        val filteredArticleListSource: Observable<ArrayList<Article>>
    }

    interface ArticleListInput {
        val reloadSignal: Observable<Unit>
        val initialState: LifecycleAutoDispose
        val retrySignal: Observable<Unit>
        val articleSelectionSignal: Observable<Int>
        val filterSignal: Observable<Unit>
        val refreshSignal: Observable<Unit>
        val articleListSignal: Observable<ArrayList<Article>>
        val searchQuerySignal: Observable<String>
    }


    /**
     * Holds the latest text from searchQuerySignal. It is only read when a request or filter runs,
     * so typing alone sends no request.
     */
    private val searchQueryState: StateSubject<String> =
        StateFactory.createStateSubject()
    /**
     * Filled only from articleListSignal, never from a response. It is the fallback list shown
     * when the filter runs with an empty query.
     */
    private val articleListState: StateSubject<ArrayList<Article>> =
        StateFactory.createStateSubject()
    /**
     * Written both by successful responses and by the empty-query filter path, and read by
     * onArticleSelected to resolve positions.
     */
    private val filteredArticleListState: StateSubject<ArrayList<Article>> =
        StateFactory.createStateSubject()
    private val selectedArticleState: StateSubject<Article> =
        StateFactory.createStateSubject()


    override val screenTag: String get() = screenName

    /**
     * Each access builds a new wrapper object, but every wrapper exposes the same underlying
     * subject, so all subscribers share one stream.
     */
    val articleOutput: ArticleOutput
        get() = object : ArticleOutput {
            override val selectedArticleSource: Observable<Article>
                get() = selectedArticleState

        }
    val articleListOutput: ArticleListOutput
        get() = object : ArticleListOutput {
            override val filteredArticleListSource: Observable<ArrayList<Article>>
                get() = filteredArticleListState
        }



    /**
     * Fetches article data from the API and stores it in [filteredArticleListState].
     */
    private fun loadArticles() = with(viewState) {
        next(LoadState.LOADING)
        // May be null if no query has been emitted yet; the value is passed to the request as it
        // stands.
        val searchQuery = searchQueryState.value
        // The one generated tag is given both to getAllBlog and to request as uniqueTag.
        val requestId = generateUniqueTag()
        repository.getAllBlog(searchQuery, requestId).request(
            onSuccess = ::onArticlesLoaded,
            onError = ::onArticlesError,
            uniqueTag = requestId

        )

    }

    private fun onArticlesLoaded(result: JsonAllBlog) {
        val data = result.data
        // A response without articles, or whose list fails checkListState, leaves the displayed
        // list untouched, so the previous results stay visible.
        if (data?.articles != null && checkListState(data.articles)) {
            data.articles?.let { filteredArticleListState.next(it) }
        }
    }

    private fun onArticlesError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
    }

    // UI event handlers
    private fun onReloadRequested(input: Unit) {
        loadArticles()
    }

    private fun onSearchQueryChanged(query: String) {
        searchQueryState.next(query)
    }

    private fun onFilterRequested(input: Unit) {
        val query = searchQueryState.value
        // Example: a query of "news" sends the request again with that query. A null or empty
        // query skips the network and shows the view-supplied list again, provided it passes
        // checkListState.
        if (query != null && query.isNotEmpty()) {
            loadArticles()
        } else if (checkListState(articleListState.value)) {
            // Show unfiltered articles
            articleListState.value?.let { filteredArticleListState.next(it) }
        }
    }

    private fun onRetryRequested(input: Unit) {
        loadArticles()
    }

    private fun onRefreshRequested(input: Unit) {
        loadArticles()
    }

    private fun onArticleListUpdated(articles: ArrayList<Article>) {
        articleListState.next(articles)
    }

    private fun onArticleSelected(position: Int) {
        // The position is looked up in filteredArticleListState, the list the tab shows. If the
        // position is out of range or no list exists, the current selection is kept.
        val article = filteredArticleListState.value?.getOrNull(position)
        if (article != null) {
            selectedArticleState.next(article)
        }
    }

    /**
     * Connects all UI inputs to their handler functions.
     * Each observable input is mapped to its corresponding function.
     */
    fun bindInput(input: ArticleListInput) {
        // The lifecycle object is handed to disposeBag before any of the subscriptions below are
        // made.
        disposeBag.next(input.initialState)


        subscribeObserveMain(input.searchQuerySignal, ::onSearchQueryChanged)
        subscribeObserveMain(input.filterSignal, ::onFilterRequested)
        subscribeObserveMain(input.reloadSignal, ::onReloadRequested)
        subscribeObserveMain(input.retrySignal, ::onRetryRequested)
        subscribeObserveMain(input.refreshSignal, ::onRefreshRequested)
        subscribeObserveMain(input.articleListSignal, ::onArticleListUpdated)
        subscribeObserveMain(input.articleSelectionSignal, ::onArticleSelected)
    }
}
