/*
 * Drives a text-size and icon-size adjuster with two factors, each kept as a retained progress
 * value. Reset loads fixed bounds and the stored factors. The plus and minus buttons emit a target
 * offset one step away, and the view reports the new value back through textSizeChanges or
 * iconSizeChanges. Only that report updates progress and recomputes the scaled pairs from the base
 * pairs given at bind time. Save writes both progress values to preferences and fires done. Reset
 * must fire first: before it, progress is null and the step buttons do nothing.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import app.base.BaseViewModel
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.TextFormatUtils
import com.evneren.perdana4d.module.main.model.FontDisplaySizeModel

class FontSizeViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val screenName: String,
) : BaseViewModel(application) {
    override val screenTag: String = screenName

    private val fontDisplaySize = StateFactory.stateSubject<FontDisplaySizeModel>()
    /**
     * Base pairs are multiplied by the current factor to produce the emitted scales.
     */
    private var baseTextScale = StateFactory.stateSubject<Pair<Float, Float>>()
    private var baseIconScale = StateFactory.stateSubject<Pair<Float, Float>>()
    private var baseSpacingScale = StateFactory.stateSubject<Pair<Float, Float>>()
    private val textScale = StateFactory.stateSubject<Pair<Float, Float>>()
    private val iconScale = StateFactory.stateSubject<Pair<Float, Float>>()
    private val spacingScale = StateFactory.stateSubject<Pair<Float, Float>>()
    /**
     * The current text factor; the step buttons start from it and save writes it.
     */
    private val textProgress = StateFactory.stateSubject<Float>()
    private val iconProgress = StateFactory.stateSubject<Float>()
    /**
     * The target the view is asked to move to; it is kept apart from textProgress, which changes
     * only when the view reports back.
     */
    private val textOffset = StateFactory.stateSubject<Float>()
    private val iconOffset = StateFactory.stateSubject<Float>()
    private val doneSignal = StateFactory.eventSubject<Unit>()

    val outputs = object : FontSizeOutput {
        override val fontDisplaySize: h_2<FontDisplaySizeModel> = this@FontSizeViewModel.fontDisplaySize
        override val textScale: h_2<Pair<Float, Float>> = this@FontSizeViewModel.textScale
        override val iconScale: h_2<Pair<Float, Float>> = this@FontSizeViewModel.iconScale
        override val spacingScale: h_2<Pair<Float, Float>> = this@FontSizeViewModel.spacingScale
        override val textOffset: h_2<Float> = this@FontSizeViewModel.textOffset
        override val iconOffset: h_2<Float> = this@FontSizeViewModel.iconOffset
    }

    val doneOutput = object : FontSizeDoneOutput {
        override val done: h_2<Unit> = this@FontSizeViewModel.doneSignal
    }

    fun bindInputs(input: FontSizeInput) {
        // Unlike in the other screens, the session here is non-null and is always handed over.
        this.disposeBag.onNext(input.session)
        this.baseTextScale.onNext(input.baseTextScale)
        this.baseIconScale.onNext(input.baseIconScale)
        this.baseSpacingScale.onNext(input.baseSpacingScale)

        this.subscribeObserveMain(input.resetClicks) { unit ->
            this.resetFontSize(unit)
        }

        input.textIncreaseClicks.subscribeObserveMain { unit ->
            this.onTextProgressUnderMin(unit)
        }

        input.textDecreaseClicks.subscribeObserveMain { unit ->
            this.onTextProgressOverMax(unit)
        }

        input.textSizeChanges.subscribeObserveMain { value ->
            this.updateTextScale(value)
        }

        input.iconIncreaseClicks.subscribeObserveMain { unit ->
            this.onIconProgressUnderMin(unit)
        }

        input.iconDecreaseClicks.subscribeObserveMain { unit ->
            this.onIconProgressOverMax(unit)
        }

        input.iconSizeChanges.subscribeObserveMain { value ->
            this.updateIconScale(value)
        }

        this.subscribeObserveMain(input.saveClicks) { unit ->
            this.saveFontSize(unit)
        }
    }

    private fun updateTextScale(value: Float) {
        // The raw value is rounded before it is stored, so saved factors carry the rounded value.
        val roundedValue = TextFormatUtils.roundFloat(value)
        this.textProgress.onNext(roundedValue)
        val baseScale = this.baseTextScale.value
        // Example: base (14, 18) and a rounded value of 1.05 give (14.7, 18.9); a missing base
        // counts as a factor of 1.
        this.textScale.onNext(Pair((baseScale?.first ?: 1.0f) * roundedValue, (baseScale?.second ?: 1.0f) * roundedValue))
    }

    /**
     * Bound to iconDecreaseClicks. Example: progress 1.0, displayMin 0.9 and step 0.05 emit 0.95;
     * at 0.9 nothing is emitted. Only the current value is checked against the bound, not the
     * result.
     */
    private fun onIconProgressOverMax(unit: Unit) {
        this.iconProgress.value?.let { progress ->
            if (progress > (this.fontDisplaySize.value?.displayMin ?: 0.0f)) {
                this.iconOffset.onNext(progress - (this.fontDisplaySize.value?.displayStep ?: 0.0f))
            }
        }
    }

    /**
     * Bound to iconIncreaseClicks. It emits progress + step while progress is below displayMax.
     * Without bounds, the max defaults to 0, so nothing is emitted.
     */
    private fun onIconProgressUnderMin(unit: Unit) {
        this.iconProgress.value?.let { progress ->
            if (progress < (this.fontDisplaySize.value?.displayMax ?: 0.0f)) {
                this.iconOffset.onNext(progress + (this.fontDisplaySize.value?.displayStep ?: 0.0f))
            }
        }
    }

    /**
     * One icon factor scales both the icon pair and the spacing pair.
     */
    private fun updateIconScale(value: Float) {
        val roundedValue = TextFormatUtils.roundFloat(value)
        this.iconProgress.onNext(roundedValue)
        val baseScale = this.baseIconScale.value
        this.iconScale.onNext(Pair((baseScale?.first ?: 1.0f) * roundedValue, (baseScale?.second ?: 1.0f) * roundedValue))
        val baseSpacing = this.baseSpacingScale.value
        this.spacingScale.onNext(
            Pair(
                (baseSpacing?.first ?: 1.0f) * roundedValue,
                (baseSpacing?.second ?: 1.0f) * roundedValue
            )
        )
    }

    private fun saveFontSize(unit: Unit) {
        // A factor that was never set is saved as 1.0.
        this.sessionManager.fontSize = this.textProgress.value ?: 1.0f
        this.sessionManager.displayMetrics = this.iconProgress.value ?: 1.0f
        this.doneSignal.onNext(Unit)
    }

    private fun resetFontSize(unit: Unit) {
        // Fixed bounds of 0.9 to 1.1 in steps of 0.05 give five positions: 0.9, 0.95, 1.0, 1.05
        // and 1.1.
        this.fontDisplaySize.onNext(
            FontDisplaySizeModel(
                fontMin = 0.9f,
                fontMax = 1.1f,
                displayMin = 0.9f,
                displayMax = 1.1f,
                fontStep = 0.05f,
                displayStep = 0.05f
            )
        )
        // Offset and progress both start from the stored factor, so the view is placed there and
        // the step buttons step from it.
        this.textOffset.onNext(this.sessionManager.fontSize)
        this.textProgress.onNext(this.sessionManager.fontSize)
        this.iconOffset.onNext(this.sessionManager.displayMetrics)
        this.iconProgress.onNext(this.sessionManager.displayMetrics)
    }

    /**
     * Bound to textDecreaseClicks. It works like the icon version, using fontMin and fontStep.
     */
    private fun onTextProgressOverMax(unit: Unit) {
        this.textProgress.value?.let { progress ->
            if (progress > (this.fontDisplaySize.value?.fontMin ?: 0.0f)) {
                this.textOffset.onNext(progress - (this.fontDisplaySize.value?.fontStep ?: 0.0f))
            }
        }
    }

    /**
     * Bound to textIncreaseClicks. It works like the icon version, using fontMax and fontStep.
     */
    private fun onTextProgressUnderMin(unit: Unit) {
        this.textProgress.value?.let { progress ->
            if (progress < (this.fontDisplaySize.value?.fontMax ?: 0.0f)) {
                this.textOffset.onNext(progress + (this.fontDisplaySize.value?.fontStep ?: 0.0f))
            }
        }
    }

    interface FontSizeInput {
        val saveClicks: h_2<Unit>
        val resetClicks: h_2<Unit>
        val textIncreaseClicks: h_2<Unit>
        val textDecreaseClicks: h_2<Unit>
        val iconIncreaseClicks: h_2<Unit>
        val iconDecreaseClicks: h_2<Unit>
        val textSizeChanges: h_2<Float>
        val iconSizeChanges: h_2<Float>
        /**
         * Read once in bindInputs and not observed afterwards.
         */
        val baseTextScale: Pair<Float, Float>
        val baseIconScale: Pair<Float, Float>
        val baseSpacingScale: Pair<Float, Float>
        val session: LifecycleAutoDispose
    }

    interface FontSizeOutput {
        val fontDisplaySize: h_2<FontDisplaySizeModel>
        val textScale: h_2<Pair<Float, Float>>
        val iconScale: h_2<Pair<Float, Float>>
        val spacingScale: h_2<Pair<Float, Float>>
        val textOffset: h_2<Float>
        val iconOffset: h_2<Float>
    }

    interface FontSizeDoneOutput {
        val done: h_2<Unit>
    }
}
