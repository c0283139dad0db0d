package com.evneren.perdana4d.module.main.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.RecyclerBinding
import app.feature.articles.HtmlTextFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.PromotionCoverAdapter
import subject.EventSubject
import app.util.LifecycleAutoDispose
import util.createSubject
import util.showDialog
import viewmodel.BetOneViewModel

class PromotionActivity : BaseActivity() {

    private val viewModel: BetOneViewModel by viewModel()
    private val adapter: PromotionCoverAdapter = PromotionCoverAdapter()
    private val queryChanges: EventSubject<String> = createSubject()
    private lateinit var binding: RecyclerBinding

    override val titleText: String
        get() = getString(R.string.promotion)

    override val isBackEnabled: Boolean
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
                    activityContext(), LinearLayoutManager.VERTICAL, false
                )
            setMotionEventSplittingEnabled(false)
            setHasFixedSize(true)
            adapter = this@PromotionActivity.adapter
        }
    }

    private fun init() {
        registerViewModel(viewModel)
        setupInput()
        setupOutput()

        startSignal().onNext(Unit)
    }

    private fun setupInput() {
        viewModel.bindInput(object : BetOneViewModel.BetOneInputs {
            override val session: LifecycleAutoDispose
                get() = autoDispose()
            override val clicks: EventSubject<Unit>
                get() = startSignal()
            override val query: EventSubject<String>
                get() = queryChanges
        })
    }


    private fun setupOutput() {
        viewModel.itemOutputs.apply {
            observe(items) {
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
