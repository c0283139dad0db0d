/*
 * Runs the launch screen. It feeds SplashViewModel its start, retry, skip, home, PIN and
 * quick-login streams, then reacts to its outputs. Loading starts at once for a logged-in user;
 * otherwise it starts on each emission of BaseApplication.splashMessageSubject. After the version
 * check the notification permission is settled, and a grant, or a device below API 33, emits
 * resumeEventSubject, which the view model receives as skipEvents. A quick-login result opens a
 * dialog whose OK button sends the response back, and goHomeEvent replaces the task with
 * MainActivity.
 */
package com.evneren.perdana4d.module.authenticate.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.base.BaseApplication
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.server.response.JsonQuickLogin
import app.binding.ItemGuidelineBinding
import app.util.LifecycleAutoDispose
import app.util.createEventSubject
import app.util.createStateSubject
import app.util.launchFullScreenDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.EventSubject
import app.util.StateSubject
import app.register.SplashViewModel

class SplashScreenActivity : BaseActivity() {

    private lateinit var binding: ItemGuidelineBinding

    private val viewModel: SplashViewModel by viewModel()
    /**
     * A state stream handed to the view model as pinEvents; nothing in this activity writes to it.
     */
    private val pinSubject = createStateSubject<String>()
    /**
     * Carries the JsonQuickLogin the user confirmed in the quick-login dialog back to the view
     * model as quickLoginInputs.
     */
    private val pinInputsRelay = createEventSubject<JsonQuickLogin>()

    /**
     * Handed over as homeEvents; this activity never emits to it itself.
     */
    private val homeInputsRelay = createEventSubject<Unit>()

    private fun initBinding() {
        val inflater = ItemGuidelineBinding.inflate(layoutInflater)
        binding = inflater
        bindContent(inflater)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindInputs()
        observeVersion()
        observeOutputs()
    }

    override val toolbarTitle: String get() {
        return "true"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupView()

        // Not logged in: start loading once the application signals it
        if (!(application as BaseApplication).isLogin) {
            // Every emission triggers a start, so repeated messages from the application start
            // loading again.
            baseConsumer(BaseApplication.splashMessageSubject) {
                startEventSubject.onNext(Unit)
            }
            // Returning here keeps the logged-in path below from emitting a second start.
            return
        }

        // This is reached when the user is logged in, so loading starts at once.
        startEventSubject.onNext(Unit)
    }

    override val showBackButton: Boolean get() {
        return false
    }

    private fun bindInputs() {
        viewModel.bindInputs(object : SplashViewModel.SplashInputs {
            override val signals: LifecycleAutoDispose
                get() = disposeBag
            override val startEvents: EventSubject<Unit>
                get() = startEventSubject
            override val pinRetryEvents: EventSubject<Unit>
                get() = reloadEventSubject
            override val versionRetryEvents: EventSubject<Unit>
                get() = retryEventSubject
            override val skipEvents: EventSubject<Unit>
                get() = resumeEventSubject
            override val homeEvents: EventSubject<Unit>
                get() = homeInputsRelay
            override val quickLoginInputs: EventSubject<JsonQuickLogin>
                get() = pinInputsRelay
            override val pinEvents: StateSubject<String>
                get() = pinSubject

        })
    }

    private fun observeOutputs() {
        viewModel.createQuickLoginOutputs().apply {
            baseConsumer(versionCheckedEvent) {
                // The notification permission is checked only after the version check. A granted
                // or not-required permission emits resumeEventSubject, which the view model
                // receives as skipEvents.
                checkNotificationPermission()
            }
            baseConsumer(goHomeEvent) {
                // NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts,
                // so pressing back does not return to the splash screen.
                val intent = Intent(packageContext, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }

            // The dialog cannot be dismissed by tapping outside it. Only the positive button has a
            // callback here, so cancelling sends nothing back to the view model.
            baseConsumer(quickLoginResult) { response ->

                supportFragmentManager.launchFullScreenDialog(
                    CommonDialogModel(
                        title = getString(R.string.quick_logIn_title),
                        subTitle = getString(R.string.welcome_back_to_perdana),
                        positiveButtonLabel = getString(R.string.ok_),
                        negativeButtonLabel = getString(R.string.cancel),
                        iconId = R.drawable.ic_arrow_right,
                        positiveCallback = {
                            pinInputsRelay.onNext(response)
                        },
                        isCancelable = false
                    )
                )
            }

        }

    }

    private fun observeVersion() {
        viewModel.createVersionOutputs().apply {
            // The qualified receiver makes the call resolve to the activity rather than to the
            // outputs object that apply makes this.
            baseConsumer(appVersionCoverState) {
                this@SplashScreenActivity.checkAppVersion(it)
            }

            baseConsumer(appVersionNameStateOutput) {
                binding.text.setText(it)
            }

        }
    }

    /**
     * On API 33 and up, a missing POST_NOTIFICATIONS grant leads to a request whose answer arrives
     * in onRequestPermissionsResult. In every other case the flow continues at once through
     * resumeEventSubject.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!this.checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                this.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else {
                resumeEventSubject.onNext(Unit)
            }
        } else {
            resumeEventSubject.onNext(Unit)
        }
    }

    /**
     * Only request code 1 is handled; any other code does nothing beyond the call to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1 -> {

                // An empty result, as from an interrupted request, returns without emitting
                // resumeEventSubject, so this path sends the view model no skip event.
                if (grantResults.isEmpty()) {
                    return
                }

                // Only one permission is requested, so index 0 and last() below read the same
                // entry. For example, [DENIED] sets denyPermission to true and also matches the
                // DENIED check.
                val denyPermission = grantResults[0] != PackageManager.PERMISSION_GRANTED

                if (!denyPermission) {
                    resumeEventSubject.onNext(Unit)
                    return
                }

                if (PackageManager.PERMISSION_DENIED == grantResults.last()) {
                    // A true result means the user denied without blocking future prompts, so a
                    // rationale is offered. Otherwise the denied-permission dialog is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {

                        // The rationale is shown only on API 33 and up, where POST_NOTIFICATIONS
                        // is a runtime permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val title = getString(
                                R.string.please_grant_permissions,
                                getString(R.string.notification)
                            )
                            val btn = getString(R.string.open_setting)
                            showPermissionRationale(
                                title,
                                btn,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                            )
                        }
                    } else {

                        // Neither denial branch emits resumeEventSubject here, so whether the flow
                        // moves on depends on what these dialogs do.
                        val title = getString(
                            R.string.please_grant_permissions,
                            getString(R.string.notification)
                        )
                        showPermissionDeniedDialog(title)
                    }
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns to this screen, not only on the first launch.
        affiliateLinkHandler.handleBranchLink(this)
    }


}
