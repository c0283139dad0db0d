package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import adapter.PoolProviderAdapter
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.SpinnerProviderModel
import app.binding.ItemContainerBinding
import app.binding.RecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createEventSubject
import util.createStateSubject
import util.getParcelable
import util.setOnDebouncedClick
import viewmodel.SpinnerProviderViewModel

class SpinnerProviderPickerActivity : BaseActivity() {
    // region Lazy ViewModel
    private val viewModel: SpinnerProviderViewModel by viewModel()

    // endregion
    // region Relays
    private val modelRelay = createStateSubject<SpinnerProviderModel>()
    private val selectedIndexRelay = createEventSubject<Int>()

    // endregion
    // region Binding
    private lateinit var binding: ItemContainerBinding
    // endregion

    // region Override
    override fun screenTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model passed under "OBJECT" is emitted before the view model is bound, so modelRelay
        // must hold it until bindInputs subscribes. If the extra is missing, nothing is emitted.
        intent?.getParcelable<SpinnerProviderModel>(
            "OBJECT"
        )?.let { preloaded ->
            modelRelay?.emit(preloaded)
        }
        // initBinding must run before initViews, because observeOutputs reads the lateinit
        // binding.
        initBinding()
        initViews()
        // Emitted last, after bindings and observers are attached, so the view model's start-up
        // work finds them in place.
        onCreateSubject.emit(Unit)
    }

    override fun showBackButton(): Boolean = true
    // endregion

    // region Helper
    private fun initBinding() {
        binding = ItemContainerBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun initViews() {
        attachViewModel(viewModel)
        bindInputs()
        observeOutputs()
        observeClose()
    }

    private fun bindInputs() {
        viewModel.bind(object : SpinnerProviderViewModel.Bindings {
            override fun lifecycleAutoDispose() = lifecycleAutoDispose
            override fun modelRelay() = modelRelay
            override fun selectedIndexRelay() = selectedIndexRelay
        })
    }

    private fun observeOutputs() {
        with(binding) {
            viewModel.listOutputs().apply {
                observe(titleText) { toolbar.content.setTitle(it) }
                observe(titleResId) { toolbar.content.setTitle(getString(it)) }
                // Each emission rebuilds every row, and clearing container first keeps a repeated
                // list from stacking duplicate rows.
                observe(providers) { list ->
                    container.removeAllViews()
                    list.forEachIndexed { index, data ->
                        val poolBinding = RecyclerListBinding.inflate(
                            this@SpinnerProviderPickerActivity.layoutInflater
                        )
                        poolBinding.providerOuterView.setOnDebouncedClick(
                            lifecycleAutoDispose
                        ) {
                            // A tap emits the row's position in the emitted list, so that order
                            // must match the view model's provider list.
                            selectedIndexRelay.emit(index)
                        }
                        val adapter = PoolProviderAdapter()
                        poolBinding.listView.adapter = adapter
                        // A null poolImage passes null to setItems, not an empty list.
                        adapter.setItems(data?.poolImage?.toList()?.let { ArrayList(it) })
                        container.addView(poolBinding.root)
                    }
                }
            }
        }
    }

    private fun observeClose() =
        observe(viewModel.closeOutput().closeActivity) { finish() }
    // endregion
}
