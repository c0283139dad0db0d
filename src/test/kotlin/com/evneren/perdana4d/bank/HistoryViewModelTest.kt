package com.evneren.perdana4d.bank

import android.app.Application
import api.WalletApi
import app.bank.HistoryViewModel
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import com.evneren.perdana4d.MockServerTestBase
import com.evneren.perdana4d.startedLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class HistoryViewModelTest : MockServerTestBase() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private class Inputs : HistoryViewModel.ViewInputs {
        val refresh = PublishSubject.create<Unit>()
        val close = PublishSubject.create<Unit>()
        val orderType = PublishSubject.create<String>()
        override fun getHeaderState(): LifecycleAutoDispose = startedLifecycle()
        override fun onDefaultDateClick(): Observable<Unit> = Observable.never()
        override fun onRefreshClick(): Observable<Unit> = refresh
        override fun onSearchClick(): Observable<Unit> = Observable.never()
        override fun onResetClick(): Observable<Unit> = Observable.never()
        override fun onItemClick(): Observable<Int> = Observable.never()
        override fun onCloseClick(): Observable<Unit> = close
        override fun onClearAllClick(): Observable<Unit> = Observable.never()
        override fun onClearFromClick(): Observable<Unit> = Observable.never()
        override fun onClearToClick(): Observable<Unit> = Observable.never()
        override fun onApplyClick(): Observable<Unit> = Observable.never()
        override fun fromDateChanges(): Observable<String> = Observable.never()
        override fun orderTypeChanges(): Observable<String> = orderType
        override fun toDateChanges(): Observable<String> = Observable.never()
    }

    private fun page(vararg ids: String) =
        """{"code":1000,"data":{"history":{"last_page":2,"data":[${ids.joinToString(",") { """{"id":"$it","status":"success"}""" }}]}}}"""

    @Test
    fun theFirstPageReplacesTheListAndTheNextPageIsAppendedUntilTheLastPage() {
        server.dispatcher = PagedHistory(mapOf("1" to page("d1", "d2"), "2" to page("d3")))
        val viewModel = HistoryViewModel(app, WalletApi(), prefs, AppsFlyerManager(app, prefs), IntentEventBus(), "history_fragment")
        val inputs = Inputs()
        viewModel.bindInput(inputs)
        val state = viewModel.getStateObservables()
        val histories = state.histories().test()
        val morePages = state.isLoading().test()

        inputs.orderType.onNext("deposit")
        inputs.refresh.onNext(Unit)
        assertTrue(idleMainUntil { histories.values().isNotEmpty() })
        assertEquals(listOf("d1", "d2"), histories.values().last().map { it.id })
        assertEquals(true, morePages.values().last())

        inputs.close.onNext(Unit)
        assertTrue(idleMainUntil { histories.values().last().size == 3 })
        assertEquals(listOf("d1", "d2", "d3"), histories.values().last().map { it.id })
        assertEquals(false, morePages.values().last())

        val first = server.takeRequest().requestUrl!!
        assertEquals("deposit", first.queryParameter("view"))
        assertEquals("1", first.queryParameter("page"))
        assertEquals("20", first.queryParameter("item_per_page"))
        assertEquals("2", server.takeRequest().requestUrl!!.queryParameter("page"))
    }

    /** Answers the history endpoint with the page the request asks for. */
    private class PagedHistory(private val pages: Map<String, String>) : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json")
                .setBody(pages[request.requestUrl!!.queryParameter("page")] ?: """{"code":1000}""")
    }
}
