/*
 * Builds a settings screen from a layout of rows. Each row's click stream goes into a
 * MenuViewModel input object, and the fragment reacts to the view model's state and event streams.
 * After the view is created, setupBindings wires everything before startTrigger fires. Events
 * either open another activity or show a CommonDialogModel through the child fragment manager. The
 * version-update and logout dialogs send their confirm back into the view model through local
 * triggers, while the clear-cache dialog calls logout directly. The two local triggers and the
 * base class's disposeBag are shared between bindMenuRows and the dialog callbacks.
 */
package app.feature.articles

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SettingsRowsBinding
import app.menu.viewmodel.MenuViewModel
import app.util.CommonUtils
import app.util.StateFactory
import app.util.StateFactory.clicks
import app.util.ViewExtensions
import app.util.setVisible
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.perdana4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.module.bet.view.activity.HowToBetActivity
import com.evneren.perdana4d.module.bet.view.activity.HowToEarnActivity
import com.evneren.perdana4d.module.main.ui.activity.BlogActivity
import com.evneren.perdana4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.perdana4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.perdana4d.module.main.ui.activity.ContactUsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<SettingsRowsBinding>() {
    private val viewModel: MenuViewModel by viewModel()
    /**
     * Emits only when the version-update dialog's confirm button is pressed, and the view model
     * receives it as its logoutTrigger input, not as a row click.
     */
    private val updateConfirmTrigger = StateFactory.create<Unit>()
    /**
     * Same two-step flow for logging out: the row click opens the dialog, and only
     * confirmClearCache emits here.
     */
    private val clearCacheConfirmTrigger = StateFactory.create<Unit>()

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsRowsBinding =
        SettingsRowsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        // Fired only after setupBindings, because bindMenuRows hands startTrigger to the view
        // model as userUpdate, so that input is wired before the first emission.
        startTrigger.onNext(Unit)
    }

    private fun setupBindings() {
        observeViewModel(viewModel)
        bindMenuRows()
        bindVersionRows()
        bindViewModelEvents()
    }

    private fun bindVersionRows() {
        // Each state stream writes straight into a view; nothing here holds its own copy of the
        // state.
        viewModel.getStateSource().apply {
            observe(appVersionState, ::checkAppVersion)
            observe(versionTextState) { binding.footerText.text = it }
            // Rows that are only shown to a logged-in user
            observe(loginState) { isLoggedIn ->
                binding.changePasswordLinearLayout.setVisible(isLoggedIn)
                binding.logoutLinearLayout.setVisible(isLoggedIn)
                binding.troubleshootNotificationLinearLayout.setVisible(isLoggedIn)
                binding.notificationLinearLayout.setVisible(isLoggedIn)
            }
            // The switch is only set from notificationsState; the notification row's clicks reach
            // the view model separately as toggleTrigger.
            observe(notificationsState) { binding.notificationSwitch.isChecked = it }
        }
    }

    private fun bindMenuRows() {
        // Input names do not follow the row names. For example, the blog row feeds homeTrigger and
        // the clear-cache row feeds bankTrigger, so what a row does is decided by how
        // MenuViewModel handles that input and which event it emits back.
        viewModel.bind(object : MenuViewModel.Input {
            override val state = disposeBag
            override val logoutTrigger = this@SettingsFragment.updateConfirmTrigger
            override val userUpdate = startTrigger
            override val homeTrigger = binding.blogLinearLayout.clicks()
            override val rateTrigger = binding.changeLanguageLinearLayout.clicks()
            override val loginTrigger = binding.changePasswordLinearLayout.clicks()
            override val feedbackTrigger = binding.versionUpdateLinearLayout.clicks()
            override val supportTrigger = binding.logoutLinearLayout.clicks()
            override val toggleTrigger = binding.notificationLinearLayout.clicks()
            override val termsTrigger = binding.termConditionLinearLayout.clicks()
            override val contactUsTrigger = binding.changeDisplayLayout.clicks()
            override val fcmUpdateTrigger = binding.troubleshootNotificationLinearLayout.clicks()
            override val shareTrigger = binding.howToBuyLinearLayout.clicks()
            override val aboutTrigger = binding.contactUsLinearLayout.clicks()
            override val historyTrigger = binding.howToEarnLinearLayout.clicks()
            override val bankTrigger = binding.clearCacheLinearLayout.clicks()
            override val privacyTrigger = binding.aboutUsLinearLayout.clicks()
            override val fcmTrigger = binding.changeAppIconLayout.clicks()
            override val webViewTrigger = binding.privacyPolicyLinearLayout.clicks()
            override val faqTrigger = this@SettingsFragment.clearCacheConfirmTrigger
        })
    }

    private fun bindViewModelEvents() {
        // Each event has one handler. Handlers taking Unit ignore the value and act only on the
        // event arriving.
        viewModel.getEventSource().apply {
            observe(appUpToDateEvent, ::showInfoDialog)
            observe(feedbackEvent, ::showVersionUpdateDialog)
            observe(bankEvent, ::showClearCacheDialog)
            observe(historyEvent, ::openHowToBet)
            observe(shareAppEvent, ::openHowToEarn)
            observe(supportEvent, ::openChangePassword)
            observe(faqEvent, ::openChangeLanguage)
            observe(webViewEvent, ::openWebView)
            observe(fcmEvent, ::openAppNameAndIcon)
            observe(rateEvent, ::openChangeFontSize)
            observe(homeEvent, ::openBlog)
            observe(contactUsEvent, ::openContactUs)
            observe(loginEvent, ::showLogoutDialog)
            observe(logoutSuccessEvent, ::openSplashScreen)
        }
    }

    /**
     * Shown on bankEvent. Its confirm button calls logout directly, so confirming never passes
     * back through the view model, unlike the logout and version-update dialogs.
     */
    private fun showClearCacheDialog(unit: Unit) {
        val dialog = CommonDialogModel(
            getString(R.string.clear_cache),
            getString(R.string.clear_cache_confirmation),
            getString(R.string.clear_cache),
            getString(R.string.text_cancel),
            R.drawable.ic_app_cache,
            ::logout
        )
        ViewExtensions.showCommonDialog(childFragmentManager, dialog)
    }

    private fun confirmClearCache() = clearCacheConfirmTrigger.onNext(Unit)

    private fun openHowToBet(unit: Unit) {
        CommonUtils.startActivity(this, HowToBetActivity::class)
    }

    private fun openHowToEarn(unit: Unit) {
        CommonUtils.startActivity(this, HowToEarnActivity::class)
    }

    private fun openChangePassword(unit: Unit) {
        CommonUtils.startActivity(this, ChangePasswordActivity::class)
    }

    private fun openChangeLanguage(unit: Unit) {
        CommonUtils.startActivity(this, ChangeLanguageActivity::class)
    }

    /**
     * The model goes into the intent as an extra under the key OBJECT. putExtra only accepts it
     * because BaseWebViewModel is Serializable or Parcelable.
     */
    private fun openWebView(model: BaseWebViewModel) {
        CommonUtils.startActivityFromFragment(this, BaseWebViewActivity::class) { putExtra("OBJECT", model) }
    }

    private fun openContactUs(unit: Unit) {
        CommonUtils.startActivity(this, ContactUsActivity::class)
    }

    /**
     * Confirm calls confirmClearCache, which emits into the view model as faqTrigger. The view
     * model's logoutSuccessEvent is then what opens the splash screen through openSplashScreen.
     */
    private fun showLogoutDialog(unit: Unit) {
        val dialog = CommonDialogModel(
            getString(R.string.logout),
            getString(R.string.logout_confirmation),
            getString(R.string.ok),
            getString(R.string.text_cancel),
            R.drawable.ic_menu_logout,
            ::confirmClearCache
        )
        ViewExtensions.showCommonDialog(childFragmentManager, dialog)
    }

    /**
     * Runs straight from the clear-cache dialog's confirm button without going through the view model.
     * It clears the session cache and starts the splash screen with no intent flags.
     */
    private fun logout() {
        appPreferences.clearAll()
        CommonUtils.startActivity(this, CustomSplashScreenActivity::class)
        // Finishing the hosting activity stops back navigation into this screen. Any other
        // activities in the task are left in place, unlike openSplashScreen, which clears the
        // whole task.
        requireActivity().finish()
    }

    private fun openAppNameAndIcon(unit: Unit) {
        CommonUtils.startActivity(this, CustomAppNameAndIconActivity::class)
    }

    private fun openChangeFontSize(unit: Unit) {
        CommonUtils.startActivity(this, ChangeDisplayFontSizeActivity::class)
    }

    private fun openSplashScreen(unit: Unit) {
        CommonUtils.startActivityFromFragment(this, CustomSplashScreenActivity::class) {
            // CLEAR_TASK takes effect only together with NEW_TASK. Together they drop every
            // activity already in the task, so pressing back from the splash screen leaves the
            // app.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    private fun openBlog(unit: Unit) {
        CommonUtils.startActivity(this, BlogActivity::class)
    }

    /**
     * Unlike the other dialogs, no callback is passed, so confirming runs nothing from this
     * fragment.
     */
    private fun showInfoDialog(unit: Unit) {
        val dialog = CommonDialogModel(
            "",
            getString(R.string.this_function_is_under_development_stay_tune),
            getString(R.string.ok),
            "",
            R.drawable.ic_menu_info_grey
        )
        ViewExtensions.showCommonDialog(childFragmentManager, dialog)
    }

    /**
     * Shown on feedbackEvent. The lambda defers the emission until the button is pressed rather
     * than running it when the model is built.
     */
    private fun showVersionUpdateDialog(unit: Unit) {
        val dialog = CommonDialogModel(
            getString(R.string.update_new_version),
            getString(R.string.update_new_version_message),
            getString(R.string.update),
            getString(R.string.text_cancel),
            R.drawable.ic_app_version_icon,
            { updateConfirmTrigger.onNext(Unit) }
        )
        ViewExtensions.showCommonDialog(childFragmentManager, dialog)
    }

    companion object {
        /**
         * arguments is never null after newInstance, even though no keys are put into the Bundle.
         */
        fun newInstance(): SettingsFragment = SettingsFragment().apply { arguments = Bundle() }
    }
}
