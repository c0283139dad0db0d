package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import databinding.ActivityMaintenanceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import subject.EventSubject
import app.menu.viewmodel.PromoViewModel

class MaintenanceActivity : BaseActivity() {

    private val viewModel: PromoViewModel by viewModel()
    private lateinit var binding: ActivityMaintenanceBinding
    override val titleText: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        init()

        startSignal().onNext(Unit)
    }

    override val isBackEnabled: Boolean
        get() = false

    private fun initBinding() {
        binding = ActivityMaintenanceBinding.inflate(layoutInflater).apply {
            setContentBinding(this)
        }
    }

    private fun init() {
        registerViewModel(viewModel)
        setupInput()
        setupOutput()
        setupClickEvent()
    }

    private fun setupInput() {
        viewModel.bindInput(object : PromoViewModel.PromoInput {
            override val clickEvents: EventSubject<Unit>
                get() = startSignal()
            override val clickEvent: EventSubject<Unit>
                get() = retrySignal()
        })
    }


    private fun setupOutput() {
        viewModel.output
    }

    private fun setupClickEvent(): PromoViewModel.PromoEvents {
        return viewModel.myEvents.apply {
            observe(clicks) {
                val intent = Intent(activityContext(), CustomSplashScreenActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent)
            }

        }
    }
}
