/*
 * Passes announcement data from the screen's input streams into subjects that the screen reads
 * back, and saves the user's dismiss choice in AppPreferences. bindInputs adds the session to
 * disposeBag and subscribes each input through subscribeObserveMain. Each incoming value is pushed
 * into a state or event subject. getAnnouncementEvents and getAnnouncementOutputs expose those
 * subjects through small anonymous views. A dismiss toggle writes the preferences first and only
 * then emits savedEvents.
 */
package app.home

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.Announcements
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AnnouncementsViewModel(
    app: Application,
    private val sessionManager: AppPreferences,
    private val screenName: String
) : BaseViewModel(app) {

    override val screenTag: String get() = screenName

    interface AnnouncementsInputs {
        val onAnnouncements: Observable<ArrayList<Announcements>>
        val onVisibility: Observable<Boolean>
        val onUnreadCount: Observable<Int>
        val onDismissToggled: Observable<Boolean>
        val session: LifecycleAutoDispose
    }

    interface AnnouncementOutputs {
        val unreadCount: Observable<Int>
        val savedEvents: Observable<Unit>
    }

    interface AnnouncementListOutputs {
        val announcements: Observable<ArrayList<Announcements>>
    }

    private val announcements = StateFactory.createStateSubject<ArrayList<Announcements>>()
    private val announcementVisibility = StateFactory.createStateSubject<Boolean>()
    private val unreadCount = StateFactory.createEventSubject<Int>()
    private val savedEvents = StateFactory.createEventSubject<Unit>()

    /**
     * Each call builds a new wrapper object, but its getters read the same subjects, so every
     * caller observes the same streams.
     */
    fun getAnnouncementEvents(): AnnouncementOutputs = object : AnnouncementOutputs {
        override val savedEvents: Observable<Unit>
            get() = this@AnnouncementsViewModel.savedEvents

        override val unreadCount: Observable<Int>
            get() = this@AnnouncementsViewModel.unreadCount
    }

    fun getAnnouncementOutputs(): AnnouncementListOutputs = object : AnnouncementListOutputs {
        override val announcements: Observable<ArrayList<Announcements>>
            get() = this@AnnouncementsViewModel.announcements
    }

    /**
     * Every input is subscribed here, so nothing reaches the subjects until this has been called.
     */
    fun bindInputs(input: AnnouncementsInputs) {
        disposeBag.onNext(input.session)
        input.onAnnouncements.subscribeObserveMain(::publishAnnouncements)
        input.onUnreadCount.subscribeObserveMain(::publishUnreadCount)
        input.onVisibility.subscribeObserveMain(::publishVisibility)
        input.onDismissToggled.subscribeObserveMain(::onDismissToggled)
    }

    private fun publishAnnouncements(list: ArrayList<Announcements>) {
        announcements.onNext(list)
    }

    private fun publishUnreadCount(count: Int) {
        unreadCount.onNext(count)
    }

    private fun publishVisibility(show: Boolean) {
        announcementVisibility.onNext(show)
    }

    private fun onDismissToggled(checked: Boolean) {
        if (checked) {
            // The MMM month part is a short month name from Locale.getDefault(), so the stored
            // text for the same day differs between locales.
            val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
            val today = formatter.format(Calendar.getInstance().time)
            sessionManager.announcementDate = today
            sessionManager.isAnnouncementShown = true
        } else {
            // Unchecking stores an empty date and a false flag, so both preferences are reset
            // together.
            sessionManager.announcementDate = ""
            sessionManager.isAnnouncementShown = false
        }
        // savedEvents fires after either branch, which tells listeners the preferences were
        // written whatever the choice.
        savedEvents.onNext(Unit)
    }
}
