/*
 * Shows the contact channels from ContactUsViewModel in a list and opens the matching app for the
 * one the user taps. The view model takes a load event and the adapter's Int clicks. It emits the
 * contact list for the adapter, plus one string output per channel type. Each of those strings
 * becomes a dial, mail, browser, Telegram or WhatsApp intent, or a clipboard copy. The load event
 * is sent only after the list and all six channel outputs are observed.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.binding.RelativeRecyclerBinding
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.ContactUsAdapter
import app.util.LifecycleAutoDispose
import app.util.create
import app.util.logDebug
import app.menu.viewmodel.ContactUsViewModel
import com.evneren.perdana4d.server.response.ContactUs

/**
 * 联系我们 ActivityContactUs
 * Contact Us ActivityContactUs
 */
class ContactUsActivity : BaseActivity() {

  private val viewModel by viewModel<ContactUsViewModel>()
  private lateinit var binding: RelativeRecyclerBinding
  private val adapter = create(ContactUsAdapter())

  override val toolbarTitle: String get() {
    return getString(R.string.contact_us)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inflateBinding()
    setupViews()
  }

  override val showBackButton: Boolean = true

  /**
   * 膨胀视图绑定
   */
  private fun inflateBinding() {
    binding = RelativeRecyclerBinding.inflate(layoutInflater)
    binding.list.adapter = adapter.value
    bindContent(binding)
  }

  /**
   * 设置视图
   */
  //region setupViews
  private fun setupViews() {
    bindViewModel(viewModel)
    bindViewModelInputs()
    observeItems()
    bindViewModelOutputs()
    startEventSubject.onNext(Unit)
  }

  private fun bindViewModelInputs() {
    viewModel.bindInputs(object: ContactUsViewModel.ContactUsInput {
      override val session: LifecycleAutoDispose
        get() = disposeBag
      override val loadClicks: Observable<Unit>
        get() = startEventSubject
      // Reads the adapter with !!, so the wrapper from create must hold a value when the view
      // model reads this getter; updateItems uses ?. instead and skips the update when it is null.
      override val contactClicks: Observable<Int>
        get() = adapter.value!!.getClickObservable()
    })
  }

  private fun bindViewModelOutputs() {
    viewModel.contactOutputs.run {
      observe(phone, ::dialPhone)
      observe(email, ::composeEmail)
      observe(whatsapp, ::openWhatsApp)
      observe(wechat, ::copyText)
      observe(telegram, ::openTelegram)
      observe(other, ::openUrl)
    }
  }

  private fun copyText(it: String) {
    copyToClipboard(it,it)
  }

  private fun openTelegram(it: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$it"))
    intent.setPackage("org.telegram.messenger")
    try {
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      val browserIntent = Intent(
        Intent.ACTION_VIEW, Uri.parse("https://t.me/$it")
      )
      startActivity(browserIntent)
    }
  }

  private fun openUrl(it: String) {
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(it)
    startActivity(i)
  }

  private fun dialPhone(it: String) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse(("tel:$it"))
    startActivity(intent)
  }

  private fun composeEmail(it: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("mailto:$it")
    startActivity(intent)
  }

  private fun openWhatsApp(it: String) {
    try {
      val unformattedNumber = it.replace(" ", "").replace("+", "")
      val intent = Intent(Intent.ACTION_MAIN)
      intent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
      intent.putExtra(
        "jid",
        PhoneNumberUtils.stripSeparators(unformattedNumber) + "@s.whatsapp.net"
      )
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(Intent.createChooser(intent, "Compartir en"))
    } catch (e: Exception) {
      // Any exception thrown while building or starting the intent is only logged, so the user
      // sees nothing.
      e.message.logDebug("error :")
    }
  }

  private fun observeItems() {
    observe(viewModel.contactListOutput.contactList, ::updateItems)
  }

  private fun updateItems(it: ArrayList<ContactUs>) {
    adapter.value?.setItems(it)
  }
  //endregion
}
