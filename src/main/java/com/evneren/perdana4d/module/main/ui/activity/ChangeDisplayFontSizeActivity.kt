/*
 * Shows a preview panel with plus/minus buttons and a slider for text size, and another set for
 * icon size, all driven by FontSizeViewModel. The activity gives the view model its click and
 * slider streams and the starting pixel sizes of the preview views. It then writes each output
 * back onto the sliders and preview views. When the done output fires, the app is relaunched at
 * the splash screen in a fresh task.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.updateLayoutParams
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.module.main.model.FontDisplaySizeModel
import app.binding.SliderPanelBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.toActivity
import app.util.valueChanges
import app.menu.viewmodel.FontSizeViewModel

/**
 * 更改字符大小 ActivityChangeDisplayFontSize
 * Change Font Size ActivityChangeDisplayFontSize
 */
class ChangeDisplayFontSizeActivity : BaseActivity() {

  private val viewModel by viewModel<FontSizeViewModel>()
  /**
   * Assigned in inflateBinding; the input getters and output binders read it, so touching it
   * before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: SliderPanelBinding

  override val toolbarTitle: String get() {
    return getString(R.string.font_size)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inflateBinding()
    setupViews()
    // Fired last because startEventSubject is handed to the view model as resetClicks; a
    // PublishSubject does not replay, so an emission before the view model subscribed would be
    // lost.
    startEventSubject.onNext(Unit)
  }

  override val showBackButton: Boolean = true

  /**
   * 膨胀视图绑定
   */
  private fun inflateBinding() {
    binding = SliderPanelBinding.inflate(layoutInflater)
    bindContent(binding)
  }

  /**
   * 设置视图
   */
  //region setupViews
  private fun setupViews() {
    bindViewModelBase()
    bindViewModelInputs()
    bindViewModelOutputs()
    observeRestart()
  }

  private fun bindViewModelBase() {
    bindViewModel(viewModel)
  }

  private fun bindViewModelInputs() {
    viewModel.bindInputs(object: FontSizeViewModel.FontSizeInput {
      override val session: LifecycleAutoDispose
        get() = disposeBag

      override val resetClicks: PublishSubject<Unit>
        get() = startEventSubject

      // Initial sizes that the view model scales from.
      override val baseIconScale: Pair<Float, Float>
        get() = Pair(
          binding.minIcon.layoutParams.width.toFloat(),
          binding.minIcon.layoutParams.height.toFloat(),
        )

      // Both halves are the title's current size; textSize reports pixels, which is why
      // bindTextScale writes sizes back with COMPLEX_UNIT_PX rather than the default sp.
      override val baseTextScale: Pair<Float, Float>
        get() = Pair(
          binding.titleText.textSize,
          binding.titleText.textSize,
        )

      override val baseSpacingScale: Pair<Float, Float>
        get() = Pair(
          binding.logoView.layoutParams.width.toFloat(),
          binding.logoView.layoutParams.height.toFloat(),
        )

      override val textDecreaseClicks: Observable<Unit>
        get() = binding.decreaseFontImageView.clicks()

      override val iconIncreaseClicks: Observable<Unit>
        get() = binding.increaseDisplayImageView.clicks()

      override val textIncreaseClicks: Observable<Unit>
        get() = binding.increaseFontImageView.clicks()

      override val iconSizeChanges: Observable<Float>
        get() = binding.displaySlider.valueChanges()

      override val textSizeChanges: Observable<Float>
        get() = binding.fontSlider.valueChanges()

      override val iconDecreaseClicks: Observable<Unit>
        get() = binding.decreaseDisplayImageView.clicks()

      override val saveClicks: Observable<Unit>
        get() = binding.saveButton.clicks()

    })
  }

  private fun observeRestart() {
    observe(viewModel.doneOutput.done, ::navigateToSplash)
  }

  private fun navigateToSplash(it: Unit) {
    toActivity(CustomSplashScreenActivity::class) {
      // NEW_TASK together with CLEAR_TASK discards the existing task, this screen included, so the
      // app starts over from the splash screen.
      flags =
        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
  }

  /**
   * fontDisplaySize sets the slider bounds, the two offset outputs set the slider positions, and
   * the three scale outputs resize the preview views in pixels.
   */
  private fun bindViewModelOutputs(): FontSizeViewModel.FontSizeOutput = viewModel.outputs.also {
    observe(it.fontDisplaySize, ::bindFontDisplaySize)
    observe(it.textOffset, ::bindTextOffset)
    observe(it.iconOffset, ::bindIconOffset)
    observe(it.textScale, ::bindTextScale)
    observe(it.iconScale, ::bindIconScale)
    observe(it.spacingScale, ::bindSpacingScale)
  }

  private fun bindSpacingScale(pair: Pair<Float, Float>) {
    val (width, height) = pair
    // Sizes are truncated, not rounded: a width of 47.9f becomes 47 px.
    binding.logoView.updateLayoutParams {
      this.width = width.toInt()
      this.height = height.toInt()
    }
  }

  /**
   * Sets each slider's lower bound, upper bound and step; the font slider takes the font fields
   * and the display slider the display fields.
   */
  private fun bindFontDisplaySize(it: FontDisplaySizeModel) {
    binding.fontSlider.apply {
      valueFrom = it.fontMin
      valueTo = it.fontMax
      stepSize = it.fontStep
    }
    binding.displaySlider.apply {
      valueFrom = it.displayMin
      valueTo = it.displayMax
      stepSize = it.displayStep
    }
  }

  private fun bindIconOffset(it: Float) {
    binding.displaySlider.value = it
  }

  private fun bindTextOffset(it: Float) {
    binding.fontSlider.value = it
  }

  private fun bindTextScale(pair: Pair<Float, Float>) {
    val (titleSize, messageSize) = pair
    // Title and message get the two halves of the pair separately, in the same pixel unit that
    // baseTextScale was read in.
    binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
    binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize)

  }

  private fun bindIconScale(pair: Pair<Float, Float>) {
    val (width, height) = pair
    // Same truncation to whole pixels as bindSpacingScale.
    binding.minIcon.updateLayoutParams {
      this.width = width.toInt()
      this.height = height.toInt()
    }
  }
  //endregion
}
