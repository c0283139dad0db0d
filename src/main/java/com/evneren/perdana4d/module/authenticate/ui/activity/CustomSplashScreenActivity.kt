package com.evneren.perdana4d.module.authenticate.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.util.EventSubject
import app.util.StateSubject
import app.binding.ItemGuidelineBinding
import app.register.SplashViewModel
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.showCommonDialog
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.BaseApplication
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.server.response.AppVersionCover
import com.evneren.perdana4d.server.response.JsonQuickLogin
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomSplashScreenActivity : BaseActivity() {

    private lateinit var binding: ItemGuidelineBinding
    private val viewModel: SplashViewModel by viewModel()

    private val messageSubject: StateSubject<String> = StateFactory.createState()
    private val quickLoginSubject: EventSubject<JsonQuickLogin> = StateFactory.createEvent()
    private val unitSubject: EventSubject<Unit> = StateFactory.createEvent()

    override val showBackButton: Boolean
        get() = false

    /**
     * Only Android 13 and later require a runtime grant for notifications. On older versions, or
     * when already granted, the flow resumes at once through reloadEventSubject.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            this.reloadEventSubject.onNext(Unit)
        }
    }

    private fun initBinding() {
        binding = ItemGuidelineBinding.inflate(layoutInflater)
        bindContent(binding)
    }

    private fun initialize() {
        this.bindViewModel(viewModel)
        this.bindViewModelCallbacks()
        this.observeVersionUpdates()
        this.observeLifecycleEvents()
    }

    /**
     * The base-class signals are wired into the view model here, so this must run before any of
     * them fire. reloadEventSubject feeds pinRetryEvents, which makes the notification-permission
     * outcome the point where the splash flow continues.
     */
    private fun bindViewModelCallbacks() {
        viewModel.bindInputs(object : SplashViewModel.SplashInputs {
            override val signals: LifecycleAutoDispose get() = disposeBag
            override val startEvents: EventSubject<Unit> get() = startEventSubject
            override val versionRetryEvents: EventSubject<Unit> get() = retryEventSubject
            override val skipEvents: EventSubject<Unit> get() = cancelEventSubject
            override val quickLoginInputs: EventSubject<JsonQuickLogin> get() = quickLoginSubject
            override val pinRetryEvents: EventSubject<Unit> get() = reloadEventSubject
            override val pinEvents: StateSubject<String> get() = messageSubject
            override val homeEvents: EventSubject<Unit> get() = unitSubject
        })
    }

    private fun observeVersionUpdates() {
        viewModel.createVersionOutputs().run {
            appVersionCoverState.subscribeMain(::checkAppVersion)
            observe(appVersionNameStateOutput) { consumerId ->
                binding.text.setText(consumerId)
            }
        }
    }

    private fun observeLifecycleEvents() {
        viewModel.createQuickLoginOutputs().run {
            // The notification permission is asked only after the version check reports
            // completion, never before.
            observe(versionCheckedEvent) {
                checkNotificationPermission()
            }
            observe(goHomeEvent) {
                val intent = Intent(packageContext, MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK removes this screen from the back stack,
                    // so Back from MainActivity cannot return to the splash.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }

            // The dialog cannot be dismissed by the user, so a button must be chosen. Only the
            // continue button forwards the result to quickLoginSubject; cancel sends nothing.
            observe(quickLoginResult) { resultModel ->
                showCommonDialog(
                    supportFragmentManager, CommonDialogModel(
                        title = getString(R.string.quick_login),
                        subTitle = getString(R.string.user_is_quick_login),
                        positiveButtonLabel = getString(R.string.str_continue),
                        negativeButtonLabel = getString(R.string.cancel),
                        iconId = R.drawable.usericon,
                        positiveCallback = {
                            quickLoginSubject.onNext(resultModel)
                        },
                        isCancelable = false
                    )
                )
            }
        }
    }

    override val toolbarTitle: String get() {
        return "true"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initialize()

        // Logged-in sessions start at once. Anonymous ones wait for the application's
        // init signal.
        if ((application as BaseApplication).isLogin) {
            this.startEventSubject.onNext(Unit)
        } else {
            // Wait for the application to finish initializing before continuing
            observe(BaseApplication.initSignal) {
                this.startEventSubject.onNext(Unit)
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Check if it's the result of our notification permission request
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            // Permission granted
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant is the only path here that emits reloadEventSubject. A denial shows a
                // rationale or a message but does not resume the flow.
                reloadEventSubject.onNext(Unit)
            }
            // Permission denied
            else if (grantResults.last() == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Show a rationale explaining why the permission is needed and open settings if needed
                        val message1 = getString(
                            R.string.in_order_for_the_app_to_function_properly_you_need_to_accept,
                            getString(R.string.notification_permission)
                        )
                        // A rationale is allowed, so the request can be shown again from this
                        // prompt.
                        showPermissionRationale(
                            message1 = message1,
                            message2 = getString(R.string.accept_permission),
                            permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                        )
                    }
                } else {
                    // shouldShowRequestPermissionRationale will return false if:
                    // 1. The user has permanently denied the permision
                    // 2. The permission prompt has never been shown
                    // 3. The system decides permission explanation is unnecessary

                    val str = getString(
                        R.string.in_order_for_the_app_to_function_properly_you_need_to_accept,
                        getString(R.string.notification_permission)
                    )
                    showToast(str)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not just on creation, so returning to the screen is tracked as
        // well.
        affiliateLinkHandler.handleBranchLink(this)
    }

}
