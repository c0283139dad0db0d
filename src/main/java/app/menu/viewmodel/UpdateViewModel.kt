package app.menu.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.core.FileDownloader
import app.core.FileStorageManager
import app.core.IntentEventBus
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.StateFactory.addTo
import app.util.accept
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.AppVersionCover
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * [UpdateViewModel] manages the application update logic, handling version display,
 * force update requirements, download process, and installation.
 */
class UpdateViewModel(
    application: Application,
    private val customDownloadManager: FileDownloader,
    private val fileStorageManager: FileStorageManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    // --- State Holders ---
    private val forceUpdate = StateFactory.createStateSubject<Boolean>(false)
    private val versionCover = StateFactory.createStateSubject<AppVersionCover>()
    private val statusMessage = StateFactory.createStateSubject<Int>()
    private val versionText = StateFactory.createStateSubject<String>()
    private val installReady = StateFactory.createStateSubject<Boolean>(false)
    private val downloading = StateFactory.createStateSubject<Boolean>(false)
    private val progress = StateFactory.createStateSubject<Float>(0f)

    // --- Event Holders ---
    private val apkFile = StateFactory.createEventSubject<File>()
    private val extraLink = StateFactory.createEventSubject<String>()
    private val dismissEvent = StateFactory.createEventSubject<Unit>()

    /** Provides access to installation and navigation events. */
    fun getInstallEvents(): InstallEvents = object : InstallEvents {
        override fun getDismissEvents() = dismissEvent
        override fun getApkFileEvents() = apkFile
        override fun getExtraLinkEvents() = extraLink
    }

    /** Provides access to the UI state changes. */
    fun getViewState2(): ViewState = object : ViewState {
        override fun getDownloadingEvents() = downloading
        override fun getForceUpdateEvents() = forceUpdate
        override fun getProgressEvents() = progress
        override fun getVersionTextEvents() = versionText
        override fun getStatusMessageEvents() = statusMessage
    }

    /**
     * Checks if the download directory exists in the storage and
     * emits the file event to trigger the installation intent.
     */
    private fun installDownloadedApk() {
        val base = fileStorageManager.getBaseFolder()
        val dir = fileStorageManager.getOrCreateDir(base, false, false)
        if (dir.exists()) {
            installReady.accept(true)
            val name = versionCover.value?.filename
                ?.let { raw ->
                    raw.takeIf { it.endsWith(".apk", ignoreCase = true) }
                    // Standardize the filename if the extension is missing.
                } ?: ("${versionCover.value?.filename ?: "android"}.apk")
            if (!isPlainFileName(name)) {
                successMessageId.accept(R.string.failed_to_load_data_please_try_again)
                downloading.accept(false)
                progress.accept(0f)
                return
            }
            apkFile.accept(File("${dir.path}${File.separator}$name"))
        } else successMessageId.accept(R.string.directory_does_not_exist)
    }

    /** Returns true if [name] is a single file name without any directory components. */
    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && File(name).name == name

    /**
     * Orchestrates the download process using [customDownloadManager].
     * Handles progress updates, completion, and error states.
     */
    private fun startDownload() {
        downloading.accept(true)
        statusMessage.accept(R.string.downloading)
        val link = versionCover.value?.latestApkLink
        val filename = versionCover.value?.filename
        if (filename != null && !isPlainFileName(filename)) {
            successMessageId.accept(R.string.failed_to_load_data_please_try_again)
            downloading.accept(false)
            progress.accept(0f)
            return
        }
        val overwrite = true
        val disposable = customDownloadManager.downloadFileWithProgress(link, filename, overwrite)
            .subscribe(
                { progress.accept(it) },
                {
                    successMessageId.accept(R.string.failed_to_load_data_please_try_again)
                    downloading.accept(false)
                    progress.accept(0f)
                },
                { onDownloadComplete() })
        disposable.addTo(disposeBag.value)
    }

    /** Executed when the download finishes. Updates status and triggers installation. */
    private fun onDownloadComplete() {
        statusMessage.accept(R.string.installing)
        installDownloadedApk()
    }

    /** Stores whether the update is mandatory. */
    private fun onForceUpdateChanged(it: Boolean) {
        forceUpdate.accept(it)
    }

    /**
     * Processes the [AppVersionCover] data, updating the version text based on
     * whether a force update is required.
     */
    private fun onVersionLoaded(cover: AppVersionCover) {
        versionCover.accept(cover)
        val ver = if (forceUpdate.value == true) {
            versionCover.value?.forceUpdateVer
        } else {
            versionCover.value?.latestVer
        }
        ver?.let { versionText.accept(it) }
    }

    /**
     * Executed when the user clicks the download button. Triggers the [startDownload] process.
     */
    private fun onDownloadClicked(unit: Unit) {
        startDownload()
    }

    /**
     * Handles the "Skip" action. Emits a signal to the [IntentEventBus]
     * and notifies the UI to dismiss the update screen.
     */
    private fun onSkipClicked(unit: Unit) {
        signalManager.emit("SKIP_UPDATE")
        dismissEvent.accept(Unit)
    }

    /**
     * Handles the "Cancel" action. Only resets the download state
     * once the download directory has been found for installation.
     */
    private fun onCancelClicked(unit: Unit) {
        if (installReady.value == false) return
        downloading.accept(false)
        progress.accept(0f)
    }

    /**
     * Opens the secondary download link.
     * Defaults to a hardcoded URL if no custom link is provided by the API.
     */
    private fun onExtraLinkClicked(unit: Unit) {
        val link =
            versionCover.value?.extraLink ?: "https://app-download.example/apk/download/android"
        extraLink.accept(link)
    }

    interface ViewActions {
        fun getCancelClicks(): Observable<Unit>
        fun getForceUpdateChanges(): Observable<Boolean>
        fun getVersionLoads(): Observable<AppVersionCover>
        fun getExtraLinkClicks(): Observable<Unit>
        fun getDownloadClicks(): Observable<Unit>
        fun getSkipClicks(): Observable<Unit>
        fun getDisposables(): LifecycleAutoDispose
    }

    /**
     * Connects the ViewModel to the UI actions.
     */
    fun bindActions(input: ViewActions) {
        disposeBag.accept(input.getDisposables())
        subscribeObserveMain(input.getForceUpdateChanges(), ::onForceUpdateChanged)
        subscribeObserveMain(input.getVersionLoads(), ::onVersionLoaded)
        subscribeObserveMain(input.getDownloadClicks(), ::onDownloadClicked)
        subscribeObserveMain(input.getSkipClicks(), ::onSkipClicked)
        subscribeObserveMain(input.getCancelClicks(), ::onCancelClicked)
        subscribeObserveMain(input.getExtraLinkClicks(), ::onExtraLinkClicked)
    }

    override val screenTag: String get() = screenName

    interface ViewState {
        fun getVersionTextEvents(): Observable<String>
        fun getDownloadingEvents(): Observable<Boolean>
        fun getProgressEvents(): Observable<Float>
        fun getStatusMessageEvents(): Observable<Int>
        fun getForceUpdateEvents(): Observable<Boolean>
    }

    interface InstallEvents {
        fun getDismissEvents(): Observable<Unit>
        fun getApkFileEvents(): Observable<File>
        fun getExtraLinkEvents(): Observable<String>
    }
}
