/*
 * Shows a list picker that gets its data from a SpinnerModel in the "OBJECT" intent extra, which
 * it pushes into a subject, and it attaches an adapter to the inflated layout. It gives the view
 * model a callback exposing the adapter's click stream and that model subject. The view model's UI
 * state then sets the toolbar title and the adapter's items, and its finish event closes the
 * screen.
 */
package com.evneren.perdana4d.common.activity

import io.reactivex.rxjava3.core.Observable as h_2
import adapter.SpinnerPickerAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.SpinnerModel
import databinding.SpinnerPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import viewmodel.SpinnerPickerViewModel

class SpinnerPickerActivity : BaseActivity() {

    override val toolbarTitle: String = ""
    override val showBackButton: Boolean = true

    private val viewModel: SpinnerPickerViewModel by viewModel()
    private lateinit var binding: SpinnerPickerBinding
    private val modelHolder = StateFactory.createSubject<SpinnerModel>()
    private val adapterHolder = StateFactory.createSubjectWithDefault(SpinnerPickerAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // API 33 added the typed getParcelableExtra, so older versions use the deprecated
            // untyped call with a safe cast; a wrong type gives null and no model is emitted.
            val model = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("OBJECT", SpinnerModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerModel
            }
            model?.let { spinnerModel -> modelHolder.onNext(spinnerModel) }
        }
        // initBinding must run before setupViews because observeUiState reads the lateinit
        // binding, and the start event fires only after the callback and observers are wired.
        initBinding()
        setupViews()
        startEventSubject.onNext(Unit)
    }

    private fun initBinding() {
        binding = SpinnerPickerBinding.inflate(layoutInflater).also {
            it.recyclerView.adapter = adapterHolder.value
        }
        bindContent(binding)
    }

    private fun setupViews() {
        bindViewModel(viewModel)
        setupAdapterCallbacks()
        observeUiState()
        observeFinish()
    }

    private fun setupAdapterCallbacks() {
        viewModel.setCallback(object : SpinnerPickerViewModel.Callback {
            override fun getLifecycleHost(): LifecycleAutoDispose = disposeBag
            // The adapter subject is created with a default adapter, so the value is set when this
            // is called.
            override fun getClickObservable(): h_2<Int> = adapterHolder.value!!.getClickObservable()
            override fun getModelObservable(): h_2<SpinnerModel> = modelHolder
        })
    }

    private fun observeUiState() {
        val uiState = viewModel.uiState
        val binding = this.binding
        observe(uiState.titleText) { binding.toolbarLayout.toolbar.title = it }
        observe(uiState.titleRes) { binding.toolbarLayout.toolbar.title = getString(it) }
        uiState.spinnerList.subscribeMain { adapterHolder.value?.setItems(it) }
    }

    private fun observeFinish() {
        observe(viewModel.finishEvents.finish) { finish() }
    }
}
