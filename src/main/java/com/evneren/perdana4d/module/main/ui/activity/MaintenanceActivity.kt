/*
 * Shows a maintenance screen whose only way out is a restart. It binds PromoViewModel with the
 * start subject and the retry subject as inputs. When the view model's clicks event fires, it
 * relaunches CustomSplashScreenActivity in a fresh task. onCreate emits the start event only after
 * the inputs are bound.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import databinding.ActivityMaintenanceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.EventSubject
import app.menu.viewmodel.PromoViewModel

class MaintenanceActivity : BaseActivity() {

    private val viewModel: PromoViewModel by viewModel()
    private lateinit var binding: ActivityMaintenanceBinding
    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        init()

        startEventSubject.onNext(Unit)
    }

    override val showBackButton: Boolean
        get() = false

    private fun initBinding() {
        binding = ActivityMaintenanceBinding.inflate(layoutInflater).apply {
            bindContent(this)
        }
    }

    private fun init() {
        bindViewModel(viewModel)
        setupInput()
        setupOutput()
        setupClickEvent()
    }

    private fun setupInput() {
        viewModel.bindInput(object : PromoViewModel.PromoInput {
            override val clickEvents: EventSubject<Unit>
                get() = startEventSubject
            // Retry presses reach the view model through the retry subject, separately from the
            // start event.
            override val clickEvent: EventSubject<Unit>
                get() = retryEventSubject
        })
    }


    private fun setupOutput() {
        viewModel.outputs
    }

    private fun setupClickEvent(): PromoViewModel.PromoEvents {
        return viewModel.events.apply {
            observe(clicks) {
                val intent = Intent(packageContext, CustomSplashScreenActivity::class.java)
                // NEW_TASK together with CLEAR_TASK throws away the current task, including this
                // screen, so Back from the splash screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent)
            }

        }
    }
}
