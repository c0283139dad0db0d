/*
 * Shows a non-cancelable update dialog: it takes a force-update flag and an AppVersionCover from
 * its arguments, feeds them and the user's clicks into UpdateViewModel, and renders the state the
 * view model sends back. onCreate fills the relays from the arguments before onViewCreated binds
 * them through setupView. Install events from the view model do one of three things: start the
 * system package installer for a downloaded APK, open an external link, or close the dialog.
 */
package app.feature.articles

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.binding.FragmentAppVersionBinding
import app.menu.viewmodel.UpdateViewModel
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.StateSubject
import app.util.clicks
import app.util.emit
import app.util.setProgressVisibility
import app.util.setVisible
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.AppVersionCover
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppVersionFragment : BaseDialogFragment<FragmentAppVersionBinding>() {

    private val viewModel: UpdateViewModel by viewModel()

    companion object {
        // The flag is stored under "BOOLEAN" and the cover under "OBJECT". onCreate reads these
        // same keys, so the two must be changed together.
        fun newInstance(
            isForceUpdate: Boolean,
            response: AppVersionCover
        ) = AppVersionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("BOOLEAN", isForceUpdate)
                putParcelable("OBJECT", response)
            }
        }
    }

    private val isForceUpdateRelay: StateSubject<Boolean> = StateFactory.create()
    private val responseRelay: StateSubject<AppVersionCover> = StateFactory.create()
    /**
     * Every onResume emits Unit here, and this relay is handed to the view model as
     * getCancelClicks, so each return to the dialog reaches the view model as that signal.
     */
    private val onResumeRelay: StateSubject<Unit> = StateFactory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isForceUpdateRelay.emit(getBoolean("BOOLEAN"))
            // On API 33 and above the typed getParcelable is used. Older versions use the
            // deprecated untyped call with a safe cast, so a value of the wrong type becomes null
            // and nothing is emitted into responseRelay.
            if (Build.VERSION.SDK_INT >= 33) getParcelable("OBJECT", AppVersionCover::class.java) else @Suppress(
                "DEPRECATION"
            ) getParcelable<Parcelable>("OBJECT") as? AppVersionCover
        }?.let { item -> responseRelay.emit(item) }
    }

    override fun onResume() {
        super.onResume()
        onResumeRelay.emit(Unit)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppVersionBinding {
        // Turning off cancelability here means back presses and outside taps cannot close the
        // dialog; closing goes through the dismiss events handled in observeResults.
        isCancelable = false
        return FragmentAppVersionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // The trigger fires only after setupView has made its subscriptions, so those
        // subscriptions are in place when it is emitted.
        startTrigger.onNext(Unit)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindButtonActions()
        observeProgress()
        observeResults()
    }

    private fun bindButtonActions() {
        // The binding is captured once, so every click stream in the anonymous ViewActions comes
        // from this view's buttons.
        val b = binding
        viewModel.bindActions(
            object : UpdateViewModel.ViewActions {
                override fun getDisposables(): LifecycleAutoDispose {
                    return disposeBag
                }

                override fun getSkipClicks(): Observable<Unit> {
                    return b.cancelButton.clicks()
                }

                override fun getForceUpdateChanges(): Observable<Boolean> {
                    return isForceUpdateRelay
                }

                override fun getDownloadClicks(): Observable<Unit> {
                    return b.downloadButton.clicks()
                }

                override fun getCancelClicks(): Observable<Unit> {
                    return onResumeRelay
                }

                override fun getExtraLinkClicks(): Observable<Unit> {
                    return b.downloadTextView.clicks()
                }

                override fun getVersionLoads(): Observable<AppVersionCover> {
                    return responseRelay
                }
            },
        )
    }

    private fun observeResults() {
        with(viewModel.getInstallEvents()) {
            bindSubscription(getApkFileEvents()) {
                // The APK file is turned into a content URI through the FileProvider authority,
                // and the intent grants read permission so the installer can open it. Passing a
                // raw file URI to another app throws FileUriExposedException on API 24 and above.
                val contentUri: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.evneren.perdana4d.fileprovider",
                    it
                )
                val installIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(contentUri, "application/vnd.android.package-archive")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(installIntent)
            }
            bindSubscription(getExtraLinkEvents()) {
                // The emitted string is parsed as a URI and opened by whatever activity handles
                // ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }

            bindSubscription(getDismissEvents()) {
                dismiss()
            }
        }
    }

    private fun observeProgress() {
        with(binding) {
            val vm = viewModel.getViewState2()
            // In force-update mode the cancel button is hidden, so the user cannot skip the update
            // from this dialog.
            bindSubscription(vm.getForceUpdateEvents()) { isForceUpdate ->
                cancelButton.setVisible(!isForceUpdate)
            }

            bindSubscription(vm.getStatusMessageEvents()) {
                // Status events carry string resource IDs, which are resolved here with getString.
                titleTextView.text = getString(it)
            }
            bindSubscription(vm.getVersionTextEvents()) {
                messageTextView.text =
                    getString(R.string.new_version_s_highly_recommended_to_update, it)
            }

            bindSubscription(vm.getDownloadingEvents()) { isDown ->
                setProgressVisibility(progressGroup, progressTextView, isDown)
            }

            bindSubscription(vm.getProgressEvents()) { progress ->
                progressBar.progress = progress.toInt()
            }
        }
    }
}
