/*
 * Shows a retry screen with no back button and an empty toolbar title. Tapping retry relaunches
 * the splash activity as the root of a new task, so the app starts over from its entry screen. The
 * click subscription is bound to the inherited disposeBag.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.BaseApplication
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import app.binding.ItemActionBinding
import app.util.onClick

class StartupErrorActivity : BaseActivity() {

    private lateinit var binding: ItemActionBinding

    override val showBackButton: Boolean
        get() = false
    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupLayout()

    }
    private fun setupLayout() {
        binding = ItemActionBinding.inflate(layoutInflater)

        binding.retryButton.onClick(disposeBag) {
            val application = this.application as BaseApplication
            // Restart from the splash screen in a fresh task
            val intent = Intent(packageContext, CustomSplashScreenActivity::class.java)
            // CLEAR_TASK, which only works together with NEW_TASK, removes every activity in the
            // task, so Back cannot return to this error screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)

        }

        bindContent(binding)
    }
}
