/*
 * Loads CMS data when the view asks for a reload, stores it in AppPreferences, and publishes only
 * the active live chat entries as a list. The view calls bind once with its Input. Each reload
 * trigger starts a tagged request, and each selected index looks up an entry in the list that was
 * last published. That entry's value is then emitted as a selection. The list and the selection
 * reach the view only as Observables, through ContactSource and ValueSource.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import api.ContentApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.emit
import com.evneren.perdana4d.server.response.ContactUs
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonCmsData

class LiveChatViewModel(
    application: Application,
    private val repository: ContentApi,
    private val sessionManager: AppPreferences,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Selection reads the current value of this state, so an index that arrives before any list
     * has been emitted finds nothing and emits nothing.
     */
    private val contactList = StateFactory.createState<ArrayList<ContactUs?>>()
    private val selectedValue = StateFactory.createEvent<String>()

    override val screenTag: String get() = screenName

    private fun loadLiveChat() {
        viewState.emit(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        repository.getProfile(tag).request(::handleCmsData, ::handleCmsError, uniqueTag = tag)
    }

    private fun handleCmsData(it: JsonCmsData) {
        // The filter below reads the entries back from the preferences, so this store has to come
        // first; null data gives an empty list.
        sessionManager.cmsData = it.data
        // Only active live chat entries are offered
        val activeContacts = arrayListOf<ContactUs?>()
        val liveChatUrlList = sessionManager.cmsData?.liveChatUrl ?: arrayListOf()
        // Null entries and entries whose isActive is false or null are dropped; for example, three
        // entries flagged true, null and false leave a list of one.
        liveChatUrlList.forEach { if (it?.isActive == true) activeContacts.add(it) }
        contactList.emit(activeContacts)
    }

    private fun handleCmsError(it: ErrorInfo) {
        handleError(it)
    }

    interface Input {
        val reloadTrigger: Observable<Unit>
        val contactSelected: Observable<Int>
        val state: LifecycleAutoDispose
    }

    interface ContactSource {
        val contactListFlow: Observable<ArrayList<ContactUs?>>
    }

    interface ValueSource {
        val valueFlow: Observable<String>
    }

    fun getContactSource(): ContactSource = object : ContactSource {
        override val contactListFlow: Observable<ArrayList<ContactUs?>> = contactList
    }

    fun getSelectedValueSource(): ValueSource = object : ValueSource {
        override val valueFlow: Observable<String> = selectedValue
    }

    fun bind(input: Input) {
        // The lifecycle is handed over before subscribing, so the base class can dispose the
        // subscriptions below together with the screen.
        disposeBag.emit(input.state)

        subscribeObserveMain(input.reloadTrigger) { loadLiveChat() }
        subscribeObserveMain(input.contactSelected) {
            // The index refers to the list that was last emitted; a null entry or a null value
            // emits nothing.
            contactList.value?.get(it)?.value?.let { selectedValue.emit(it) }
        }
    }
}
