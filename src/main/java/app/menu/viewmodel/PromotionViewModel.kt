/*
 * Keeps the full list from the last successful load separate from the current query, and showItems
 * derives items from both. A new query therefore refilters without another request, and a new load
 * reapplies the query. Taps are looked up in the filtered items, not the full list, so a position
 * means the row as shown.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import api.ContentApi
import app.base.BaseViewModel
import app.base.LoadState
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonPromotion
import com.evneren.perdana4d.server.response.PromotionCover

/**
 * Loads the promotions (GET get-promotion), filters them by the query on their title, and turns
 * a tapped row into the HTML content its detail dialog shows.
 */
class PromotionViewModel(
    application: Application,
    private val repository: ContentApi,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    private val promotions = StateFactory.createState<ArrayList<PromotionCover>>()
    private val query = StateFactory.createState("")
    private val items = StateFactory.createState<ArrayList<PromotionCover>>()
    private val openDetail = StateFactory.createEvent<String>()

    val itemOutputs = object : ItemOutputs {
        override val items: Observable<ArrayList<PromotionCover>> = this@PromotionViewModel.items
    }

    val detailOutputs = object : DetailOutputs {
        override val openDetail: Observable<String> = this@PromotionViewModel.openDetail
    }

    fun bindInput(input: PromotionInputs) {
        disposeBag.onNext(input.session)
        subscribeObserveMain(input.clicks) { loadPromotions() }
        subscribeObserveMain(input.query) {
            query.onNext(it)
            showItems()
        }
        subscribeObserveMain(input.itemClicks) { position ->
            items.value?.getOrNull(position)?.let { openDetail.onNext(it.content.orEmpty()) }
        }
    }

    private fun loadPromotions() {
        // The loading state is posted before the request starts; a unique tag is made for each
        // load and passed both to getPromotion and to request.
        viewState.onNext(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        repository.getPromotion(tag).request(::handlePromotions, ::handlePromotionError, uniqueTag = tag)
    }

    private fun handlePromotions(it: JsonPromotion) {
        // A response without data is stored as an empty list rather than skipped, so the list is
        // still refiltered.
        promotions.onNext(it.data ?: arrayListOf())
        showItems()
    }

    private fun handlePromotionError(it: ErrorInfo) {
        handleError(it)
    }

    private fun showItems() {
        // Nothing is shown before the first load. An empty query matches every title, and matching
        // ignores case, so the query bonus keeps Weekly Bonus but drops Reload.
        val list = promotions.value ?: return
        val text = query.value.orEmpty()
        val shown = ArrayList(list.filter { it.title.orEmpty().contains(text, ignoreCase = true) })
        if (checkListState(shown)) items.onNext(shown)
    }

    interface PromotionInputs {
        val session: LifecycleAutoDispose
        val clicks: Observable<Unit>
        val query: Observable<String>
        val itemClicks: Observable<Int>
    }

    interface ItemOutputs {
        val items: Observable<ArrayList<PromotionCover>>
    }

    interface DetailOutputs {
        val openDetail: Observable<String>
    }
}
