/*
 * Drives FontSizeViewModel through one subject per text control and records every textOffset it
 * emits. The icon inputs never emit, so only text steps are tested. The expected offsets are 1.0
 * after reset, 1.05 after plus and then 0.95 after minus. After that, a slider value of 1.1
 * followed by save must end up in prefs.fontSize.
 */
package com.evneren.perdana4d.menu

import android.app.Application
import app.core.AppPreferences
import app.menu.viewmodel.FontSizeViewModel
import app.util.PrefsStore
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.startedLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class FontSizeViewModelTest : RobolectricTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * PublishSubject replays nothing, so only emissions after bind reach the view model.
     */
    private val reset = PublishSubject.create<Unit>()
    private val textUp = PublishSubject.create<Unit>()
    private val textDown = PublishSubject.create<Unit>()
    private val textSize = PublishSubject.create<Float>()
    private val save = PublishSubject.create<Unit>()

    private fun bind(vm: FontSizeViewModel) = vm.bindInputs(object : FontSizeViewModel.FontSizeInput {
        override val saveClicks: Observable<Unit> = save
        override val resetClicks: Observable<Unit> = reset
        override val textIncreaseClicks: Observable<Unit> = textUp
        override val textDecreaseClicks: Observable<Unit> = textDown
        override val iconIncreaseClicks: Observable<Unit> = Observable.never()
        override val iconDecreaseClicks: Observable<Unit> = Observable.never()
        override val textSizeChanges: Observable<Float> = textSize
        override val iconSizeChanges: Observable<Float> = Observable.never()
        override val baseTextScale = Pair(14f, 16f)
        override val baseIconScale = Pair(40f, 40f)
        override val baseSpacingScale = Pair(8f, 8f)
        override val session = startedLifecycle()
    })

    @Test
    fun plusAndMinusStepTheTextSizeAndSaveKeepsIt() {
        val prefs = AppPreferences(PrefsStore(app))
        val vm = FontSizeViewModel(app, prefs, "font")
        bind(vm)
        val offsets = mutableListOf<Float>()
        // Subscribed before the first input fires, so every emitted offset lands in the list.
        vm.outputs.textOffset.subscribe { offsets.add(it) }

        reset.onNext(Unit)
        // The result of idleMainUntil is not asserted here, so a missing emission shows up in the
        // next line instead.
        idleMainUntil { offsets.isNotEmpty() }
        assertEquals(1.0f, offsets.last(), 0.001f)

        // The plus button moves one step up, the minus button one step down.
        textUp.onNext(Unit)
        idleMainUntil { offsets.size == 2 }
        // Floats are compared with a tolerance of 0.001.
        assertEquals(1.05f, offsets.last(), 0.001f)
        textDown.onNext(Unit)
        idleMainUntil { offsets.size == 3 }
        // The minus step lands 0.05 below 1.0, not back at 1.0.
        assertEquals(0.95f, offsets.last(), 0.001f)

        // The slider reports the new value; save stores it.
        textSize.onNext(1.1f)
        // The slider value is pushed before save, so the saved size is 1.1 rather than the 0.95
        // left by the buttons.
        save.onNext(Unit)
        // Waits for the stored size to move away from 1.0.
        idleMainUntil { prefs.fontSize != 1.0f }
        assertEquals(1.1f, prefs.fontSize, 0.001f)
    }
}
