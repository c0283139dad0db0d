/*
 * Lists promotion covers in a vertical RecyclerView and opens a tapped promotion's detail as an
 * HTML dialog. The start event, the query subject and the adapter's item clicks go into
 * PromotionViewModel. Its items output refills the adapter, and its openDetail output builds the
 * dialog. The recycler is configured before bindContent, and the start event fires only after the
 * inputs are bound.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.RecyclerBinding
import app.feature.articles.HtmlTextFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.PromotionCoverAdapter
import app.util.EventSubject
import app.util.LifecycleAutoDispose
import app.util.createSubject
import app.util.showDialog
import app.menu.viewmodel.PromotionViewModel

class PromotionActivity : BaseActivity() {

    private val viewModel: PromotionViewModel by viewModel()
    private val adapter: PromotionCoverAdapter = PromotionCoverAdapter()
    /**
     * Passed to the view model as its query input.
     */
    private val queryChanges: EventSubject<String> = createSubject()
    private lateinit var binding: RecyclerBinding

    override val toolbarTitle: String
        get() = getString(R.string.promotion)

    override val showBackButton: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        init()

    }

    private fun initView() {
        binding = RecyclerBinding.inflate(layoutInflater)

        //recyclerView setting
        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(
                    packageContext, LinearLayoutManager.VERTICAL, false
                )
            // A multi-touch gesture is not split across children, so two covers cannot be pressed
            // at the same time.
            setMotionEventSplittingEnabled(false)
            // Tells the RecyclerView that its own size doesn't depend on the adapter contents, so
            // item changes don't force a re-measure of the list view.
            setHasFixedSize(true)
            // The qualifier is required: inside run, a bare `adapter` would name the
            // RecyclerView's own property.
            adapter = this@PromotionActivity.adapter
        }
        bindContent(binding)
    }

    private fun init() {
        bindViewModel(viewModel)
        setupInput()
        setupOutput()

        // Sent after bindInput, so the view model's clicks input is already subscribed and
        // performs the initial load.
        startEventSubject.onNext(Unit)
    }

    private fun setupInput() {
        viewModel.bindInput(object : PromotionViewModel.PromotionInputs {
            override val session: LifecycleAutoDispose
                get() = disposeBag
            override val clicks: EventSubject<Unit>
                get() = startEventSubject
            override val query: EventSubject<String>
                get() = queryChanges
            // An initializer, not a getter: the adapter's click stream is fetched once, when this
            // object is created.
            override val itemClicks = adapter.getClickObservable()
        })
    }


    private fun setupOutput() {
        viewModel.itemOutputs.apply {
            observe(items) {
                // Each emission hands the adapter the full list for the screen.
                adapter.setItems(it)
            }
        }

        viewModel.detailOutputs.apply {
            observe(openDetail) {
                HtmlTextFragment.newInstance(it).showDialog(supportFragmentManager)
            }
        }
    }
}
