/*
 * Backs a contact-us screen by turning two input streams into seven output streams. A load signal
 * reads contact entries from the stored CMS data, drops hidden ones and publishes the rest as a
 * retained list. A click carries a position in that list, and the entry's key picks which of six
 * one-shot channel streams gets its value. Clicks only emit after a list has been published,
 * because they read the latest retained value.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import app.base.BaseViewModel
import app.constant.ContactKey
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.ContactUs
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class ContactUsViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val screenName: String,
) : BaseViewModel(application) {

    override val screenTag: String = screenName

    /**
     * A BehaviorSubject (its type is confirmed by the output below), so late subscribers and
     * onContactClicked see the last published list.
     */
    private val contactList = StateFactory.stateSubject<ArrayList<ContactUs>>()
    /**
     * A one-shot PublishSubject with no replay, so a value emitted before the view subscribes is
     * lost.
     */
    private val phone = StateFactory.eventSubject<String>()
    private val email = StateFactory.eventSubject<String>()
    private val whatsapp = StateFactory.eventSubject<String>()
    private val wechat = StateFactory.eventSubject<String>()
    private val telegram = StateFactory.eventSubject<String>()
    private val other = StateFactory.eventSubject<String>()

    val contactListOutput = object : ContactListOutput {
        override val contactList: BehaviorSubject<ArrayList<ContactUs>> = this@ContactUsViewModel.contactList
    }

    val contactOutputs = object : ContactUsOutput {
        override val phone: PublishSubject<String> = this@ContactUsViewModel.phone
        override val email: PublishSubject<String> = this@ContactUsViewModel.email
        override val whatsapp: PublishSubject<String> = this@ContactUsViewModel.whatsapp
        override val wechat: PublishSubject<String> = this@ContactUsViewModel.wechat
        override val telegram: PublishSubject<String> = this@ContactUsViewModel.telegram
        override val other: PublishSubject<String> = this@ContactUsViewModel.other
    }

    fun bindInputs(input: ContactUsInput) {
        // When the input carries a session, it is handed to the base class's disposeBag; when it
        // is null, nothing is handed over.
        input.session?.let { this.disposeBag.onNext(it) }
        this.subscribeObserveMain(input.loadClicks) { unit ->
            this.loadContacts(unit)
        }

        this.subscribeObserveMain(input.contactClicks) { index ->
            this.onContactClicked(index)
        }
    }

    private fun loadContacts(unit: Unit) {
        // If cmsData or its contactUs list is null, nothing is emitted and any earlier list stays
        // current.
        val contactUsList = this.sessionManager.cmsData?.contactUs
        if (contactUsList != null) {
            // Null entries are dropped into a fresh ArrayList, so removeIf below changes only this
            // copy.
            val filteredList = ArrayList<ContactUs>(contactUsList.filterNotNull())
            // Entries without a value and the WhatsApp service numbers are not shown
            val hiddenContact = { it: ContactUs? ->
                it?.value.isNullOrEmpty() ||
                    it?.key == ContactKey.WHATSAPP_BOT.keyName ||
                    it?.key == ContactKey.WHATSAPP_RESET.keyName ||
                    it?.key == ContactKey.WHATSAPP_OTP.keyName
            }

            filteredList.removeIf { contact ->
                hiddenContact(contact)
            }

            // The list is published only when the base class's checkListState accepts it;
            // otherwise the previous list is kept.
            if (this.checkListState(filteredList)) {
                this.contactList.onNext(filteredList)
            }
        }
    }

    private fun onContactClicked(index: Int) {
        // The index must point into the list last published; before any load the value is null, so
        // key and value are null and nothing is emitted.
        val key = this.contactList.value?.get(index.toInt())?.key
        val value = this.contactList.value?.get(index.toInt())?.value
        // Example: with the list [PHONE "123", EMAIL "a@b"], index 1 gives key EMAIL, so "a@b"
        // goes to email.
        if (key == ContactKey.PHONE.keyName) {
            if (value != null) this.phone.onNext(value)
        } else if (key == ContactKey.EMAIL.keyName) {
            if (value != null) this.email.onNext(value)
        } else if (key == ContactKey.WHATSAPP.keyName) {
            if (value != null) this.whatsapp.onNext(value)
        } else if (key == ContactKey.WECHAT.keyName) {
            if (value != null) this.wechat.onNext(value)
        } else if (key == ContactKey.TELEGRAM.keyName) {
            if (value != null) this.telegram.onNext(value)
        } else if (value != null) this.other.onNext(value)
    }

    interface ContactUsInput {
        val session: LifecycleAutoDispose?
        val loadClicks: h_2<Unit>
        /**
         * Positions refer to the published, filtered list, not to the raw CMS list.
         */
        val contactClicks: h_2<Int>
    }

    interface ContactUsOutput {
        val phone: h_2<String>
        val email: h_2<String>
        val whatsapp: h_2<String>
        val wechat: h_2<String>
        val telegram: h_2<String>
        val other: h_2<String>
    }

    interface ContactListOutput {
        val contactList: h_2<ArrayList<ContactUs>>
    }
}
