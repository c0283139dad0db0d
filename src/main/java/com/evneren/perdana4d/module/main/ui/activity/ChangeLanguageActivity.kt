/*
 * Lists the available languages and lets the user pick one through LanguageViewModel. Adapter
 * clicks reach the view model as Int values, and the view model's language list fills the adapter.
 * Its saved output relaunches the app at the splash screen in a new task and finishes this screen.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import app.binding.RecyclerListBinding2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.LanguageAdapter
import app.util.LifecycleAutoDispose
import app.util.toActivity
import app.menu.viewmodel.LanguageViewModel
import com.evneren.perdana4d.server.response.Language

/**
 * 更改语言 ActivityChangeLanguage
 * Change Language ActivityChangeLanguage
 */
class ChangeLanguageActivity : BaseActivity() {

  private val viewModel by viewModel<LanguageViewModel>()
  private lateinit var binding: RecyclerListBinding2
  /**
   * Created with the activity, so its click observable exists before bindInputs reads it.
   */
  private val adapter = LanguageAdapter()

  override val toolbarTitle: String get() {
    return getString(R.string.language)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inflateBinding()
    setupViews()
    // Sent after setupViews so that the view model, which receives this subject as loadClicks, has
    // already subscribed; a PublishSubject does not replay earlier emissions.
    startEventSubject.onNext(Unit)
  }

  override val showBackButton: Boolean = true

  /**
   * 膨胀视图绑定
   */
  private fun inflateBinding() {
    binding = RecyclerListBinding2.inflate(layoutInflater)
    binding.list.adapter = adapter
    bindContent(binding)
  }

  /**
   * 设置视图
   */
  //region setupViews
  private fun setupViews() {
    bindViewModel(viewModel)
    bindViewModelInputs()
    observeLanguageList()
    observeRestart()
  }

  private fun bindViewModelInputs() {
    viewModel.bindInputs(object: LanguageViewModel.LanguageInput {
      override val session: LifecycleAutoDispose
        get() = disposeBag
      override val loadClicks: PublishSubject<Unit>
        get() = startEventSubject
      override val languageSelections: Observable<Int>
        get() = adapter.getClickObservable()
    })
  }

  private fun observeRestart() {
    observe(viewModel.savedOutput.saved, ::navigateToSplash)
  }

  private fun navigateToSplash(it: Unit) {
    toActivity(CustomSplashScreenActivity::class) {
      flags =
        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    // Ends this screen explicitly, in addition to the task clearing that the flags request.
    finish()
  }

  private fun observeLanguageList() {
    observe(viewModel.languagesOutput.languages, ::updateLanguageList)
  }

  private fun updateLanguageList(it: ArrayList<Language>) {
    // Each list the view model emits is handed to the adapter.
    adapter.setItems(it)
  }
  //endregion
}
