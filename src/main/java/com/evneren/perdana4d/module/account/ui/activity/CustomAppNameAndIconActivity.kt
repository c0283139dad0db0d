/*
 * Lets the user pick one of several launcher icons and applies the choice by toggling which
 * launcher activity components are enabled. The adapter's selected positions go to the view model
 * as icon clicks. When the view model reports an icon as selected, a confirmation dialog opens,
 * and its positive button pushes into confirmSubject, which the view model reads as the save
 * signal. The saved id it then emits picks one of four switch methods, each enabling one entry
 * point and disabling the other three. The list itself is filled from the view model after the
 * refresh emitted in onCreate.
 */
package com.evneren.perdana4d.module.account.ui.activity

import adapter.IconSelectionAdapter
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import databinding.IconListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.EventSubject
import app.util.StateSubject
import app.util.DialogUtils
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.account.IconSelectionViewModel
import app.util.emit

class CustomAppNameAndIconActivity : BaseActivity() {
    private lateinit var binding: IconListBinding

    override val toolbarTitle: String get() = getString(R.string.app_icon)

    override val showBackButton: Boolean = true

    private val viewModel: IconSelectionViewModel by viewModel()

    /**
     * Created with the activity and attached to the RecyclerView in initBinding; its
     * selectedPosition stream is the only source of icon clicks given to the view model.
     */
    private val adapter = IconSelectionAdapter()
    /**
     * Bridges the dialog's positive button to the view model: it is emitted from the dialog
     * callback and read back through saveClicks.
     */
    private val confirmSubject = StateFactory.createState<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupBindings()
        // Emitted only after setupBindings, so the view model already holds this relay (it is also
        // passed as loadIconList) when the first refresh arrives.
        refreshEventSubject.emit(Unit)
    }

    private fun initBinding() {
        binding = IconListBinding.inflate(layoutInflater)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(packageContext)
            // With splitting off, a multi-touch gesture is not divided across list items, so two
            // icons cannot be tapped at once; fixed size tells RecyclerView its bounds do not
            // change with the item count.
            setMotionEventSplittingEnabled(false)
            setHasFixedSize(true)
            adapter = this@CustomAppNameAndIconActivity.adapter
        }
        bindContent(binding)
    }

    private fun setupBindings() {
        bindViewModel(viewModel)
        bindAdapterActions()
        observeItemList()
        observeSelectedOption()
    }

    private fun bindAdapterActions() {
        viewModel.bindInput(object : IconSelectionViewModel.IconSelectionInput {
            override fun lifecycle(): LifecycleAutoDispose = this@CustomAppNameAndIconActivity.disposeBag
            override fun iconClicks(): Observable<Int> = adapter.selectedPosition()
            override fun saveClicks(): StateSubject<Unit> = confirmSubject
            override fun loadIconList(): EventSubject<Unit> = refreshEventSubject
        })
    }

    private fun observeItemList() {
        // Each list emission is handed whole to submitItems, so the adapter shows whatever the
        // latest emission holds.
        viewModel.createIconListBinding().iconList().subscribeMain { adapter.submitItems(it) }
    }

    private fun observeSelectedOption() {
        val output = viewModel.createIconBinding()

        // Enables the launcher entry for the chosen icon and disables the others
        output.savedIconId().subscribeMain {
            // Ids map as 0 to the splash entry, 1 to Gmail, 2 to camera and 3 to game; any other
            // id matches no branch and leaves every component state unchanged.
            when (it) {
                0 -> switchToDefaultLauncher()
                1 -> switchToGmailLauncher()
                2 -> switchToCameraLauncher()
                3 -> switchToGameLauncher()
            }
        }

        // The emitted value is not read; the dialog only asks for confirmation, and nothing is
        // saved unless its positive button fires confirmSubject.
        output.iconSelected().subscribeMain {
            DialogUtils.showCommonDialog(
                supportFragmentManager,
                CommonDialogModel(
                    title = getString(R.string.app_icon),
                    subTitle = getString(R.string.change_launcher_warning),
                    positiveButtonLabel = getString(R.string.change_launcher_confirm),
                    negativeButtonLabel = getString(R.string.cancel),
                    iconId = R.drawable.warning_icon,
                    positiveCallback = { confirmSubject.emit(Unit) },
                )
            )
        }
    }

    /**
     * Each switch method sets all four components, so the end state is exactly one enabled entry
     * whatever was enabled before. The chosen one is enabled first, so at no step are all four
     * disabled. DONT_KILL_APP keeps the running process alive while the states change. The class
     * names are plain strings and must match components declared in the manifest for the calls to
     * take effect.
     */
    private fun switchToDefaultLauncher() {
        val pm = packageManager

        // NETRAL launcher aktif
        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // Gmail nonaktif
        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGmailLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        // Camera nonaktif
        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomCameraLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        // Game nonaktif
        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGameLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Same pattern as switchToDefaultLauncher with the Gmail entry enabled first; the splash
     * activity is disabled last, leaving the Gmail entry as the only enabled one of the four.
     */
    private fun switchToGmailLauncher() {
        val pm = packageManager

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGmailLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomCameraLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGameLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Camera variant: enables CustomCameraLauncherActivity, then disables the Gmail, game and
     * splash components in that order.
     */
    private fun switchToCameraLauncher() {
        val pm = packageManager

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomCameraLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGmailLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGameLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Game variant: enables CustomGameLauncherActivity, then disables the Gmail, camera and splash
     * components, keeping the enable-first order of the other switch methods.
     */
    private fun switchToGameLauncher() {
        val pm = packageManager

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGameLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomGmailLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.CustomCameraLauncherActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, "com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
