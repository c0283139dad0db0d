/*
 * Shows a screen with one row per provider, each row holding its own list of pool images, and
 * turns a tap on a row into that row's position for the view model. Control runs in a fixed order
 * in onCreate: the optional model from the intent is fed into modelRelay, then the layout is
 * built, then the view model is bound to both relays and the activity's disposeBag. After that,
 * outputs are observed to set the toolbar title, rebuild the rows and finish the activity.
 * startEventSubject fires last, once every subscription exists.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import adapter.PoolProviderAdapter
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.SpinnerProviderModel
import app.binding.ItemContainerBinding
import app.binding.RecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.createEventSubject
import app.util.createStateSubject
import app.util.getParcelable
import app.util.setOnDebouncedClick
import app.util.emit
import viewmodel.SpinnerProviderViewModel

class SpinnerProviderPickerActivity : BaseActivity() {
    // region Lazy ViewModel
    private val viewModel: SpinnerProviderViewModel by viewModel()

    // endregion
    // region Relays
    private val modelRelay = createStateSubject<SpinnerProviderModel>()
    /**
     * Carries the position of the tapped row within the most recent providers list, so 0 means the
     * first row.
     */
    private val selectedIndexRelay = createEventSubject<Int>()

    // endregion
    // region Binding
    private lateinit var binding: ItemContainerBinding
    // endregion

    // region Override
    override val toolbarTitle: String get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "OBJECT" extra is optional; if it is missing or cannot be read as a
        // SpinnerProviderModel, nothing is emitted.
        intent?.getParcelable<SpinnerProviderModel>(
            "OBJECT"
        )?.let { preloaded ->
            modelRelay?.emit(preloaded)
        }
        initBinding()
        initViews()
        // Kept after initBinding and initViews so that anything this start signal triggers already
        // has its observers in place.
        startEventSubject.emit(Unit)
    }

    override val showBackButton: Boolean get() = true
    // endregion

    // region Helper
    private fun initBinding() {
        binding = ItemContainerBinding.inflate(layoutInflater)
        bindContent(binding)
    }

    private fun initViews() {
        bindViewModel(viewModel)
        bindInputs()
        observeOutputs()
        observeClose()
    }

    private fun bindInputs() {
        viewModel.bind(object : SpinnerProviderViewModel.Bindings {
            override fun lifecycleAutoDispose() = disposeBag
            override fun modelRelay() = modelRelay
            override fun selectedIndexRelay() = selectedIndexRelay
        })
    }

    private fun observeOutputs() {
        with(binding) {
            viewModel.listOutputs().apply {
                // The title can come either as plain text or as a string resource id; whichever
                // emits last sets the toolbar.
                titleText.subscribeMain { content.toolbar.setTitle(it) }
                titleResId.subscribeMain { content.toolbar.setTitle(getString(it)) }
                observe(providers) { list ->
                    container.removeAllViews()
                    list.forEachIndexed { index, data ->
                        val poolBinding = RecyclerListBinding.inflate(
                            this@SpinnerProviderPickerActivity.layoutInflater
                        )
                        // The handler captures this row's index from the current emission, and the
                        // debounce subscription is tied to disposeBag.
                        poolBinding.providerOuterView.setOnDebouncedClick(
                            disposeBag
                        ) {
                            selectedIndexRelay.emit(index)
                        }
                        val adapter = PoolProviderAdapter()
                        poolBinding.listView.adapter = adapter
                        // A null row, or a null poolImage, passes null to setItems; otherwise the
                        // images are copied into a new ArrayList.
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
