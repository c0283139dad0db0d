/*
 * Lets the user pick one of four fixed app icons and stores the pick in
 * AppPreferences.customNameAndIcon. A load event reads the stored id and publishes the icon list,
 * a click records the chosen id and echoes it through iconSelected, and a save click writes the
 * clicked id to preferences and emits it through savedIconId. Saving does nothing until an icon
 * has been clicked, because the stored id read on load goes to a separate state.
 */
package app.account

import android.app.Application
import com.evneren.perdana4d.R
import app.base.BaseViewModel
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.base.CustomAppNameAndIcon
import io.reactivex.rxjava3.core.Observable

class IconSelectionViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val screenName: String,
) : BaseViewModel(application) {

    private val iconList = StateFactory.createState<ArrayList<CustomAppNameAndIcon>>()
    /**
     * Set only by icon clicks; onSaveClicked reads its current value.
     */
    private val selectedIconId = StateFactory.createState<Int>()
    /**
     * Holds the id read from preferences on load, apart from the clicked selection.
     */
    private val selectedIconState = StateFactory.createState<Int>()
    private val iconSelectedEvent = StateFactory.createEvent<Int>()

    /**
     * Emits the written id after each save.
     */
    private val savedIconId = StateFactory.createState<Int>()

    override val screenTag: String get() = screenName

    private fun loadIconList() {
        // 1. Get saved icon from Session
        val savedIconId = sessionManager.customNameAndIcon
        selectedIconState.onNext(savedIconId)

        // 2. Build icon list from string and drawable resources
        val icons = arrayListOf(
            CustomAppNameAndIcon(R.string.app_logo, R.drawable.app_logo),
            CustomAppNameAndIcon(R.string.app_logo2, R.drawable.app_logo2),
            CustomAppNameAndIcon(R.string.app_logo3, R.drawable.app_logo3),
            CustomAppNameAndIcon(R.string.app_logo4, R.drawable.app_logo4),
        )

        iconList.onNext(icons)
    }

    private fun onIconSelected(iconId: Int) {
        selectedIconId.onNext(iconId)
        iconSelectedEvent.onNext(iconId)
    }

    private fun onSaveClicked() {
        // Returns without saving when no icon has been clicked yet.
        val iconId = selectedIconId.value ?: return
        saveIcon(iconId)
    }

    private fun saveIcon(iconId: Int) {
        // The preference is written before the event, so observers of savedIconId are notified
        // after the value is stored.
        sessionManager.customNameAndIcon = iconId
        savedIconId.onNext(iconId)
    }

    // region Dispatch Pattern Methods

    /**
     * Input interface for this screen's events.
     */
    interface IconSelectionInput {
        fun lifecycle(): LifecycleAutoDispose
        fun loadIconList(): Observable<Unit>
        fun iconClicks(): Observable<Int>
        fun saveClicks(): Observable<Unit>
    }

    interface IconSelectionOutput {
        fun iconSelected(): Observable<Int>
        fun savedIconId(): Observable<Int>
    }

    interface IconListOutput {
        fun iconList(): Observable<ArrayList<CustomAppNameAndIcon>>
    }

    fun createIconBinding(): IconSelectionOutput = object : IconSelectionOutput {
        override fun iconSelected(): Observable<Int> =
            this@IconSelectionViewModel.iconSelectedEvent
        override fun savedIconId(): Observable<Int> =
            this@IconSelectionViewModel.savedIconId
    }

    fun createIconListBinding(): IconListOutput = object : IconListOutput {
        override fun iconList(): Observable<ArrayList<CustomAppNameAndIcon>> =
            this@IconSelectionViewModel.iconList
    }

    /**
     * The lifecycle is handed to disposeBag first, then each event stream is routed to its
     * handler.
     */
    fun bindInput(input: IconSelectionInput) {
        // Lifecycle
        input.lifecycle()?.let { disposeBag.onNext(it) }

        // User Events
        subscribeObserveMain(input.loadIconList()) { loadIconList() }
        subscribeObserveMain(input.iconClicks()) { onIconSelected(it) }
        subscribeObserveMain(input.saveClicks()) { onSaveClicked() }
    }

    // endregion
}
