/*
 * Checks the click helper and the amount formatters. The click test uses a lifecycle owner whose
 * state it moves by hand. It expects two quick clicks to count once, and a click after the owner
 * is destroyed not to count at all. The amount tests pin down cutting to two decimals and the dash
 * shown for null.
 */
package com.evneren.perdana4d.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.util.LifecycleAutoDispose
import app.util.formatAmount
import app.util.onClick
import app.util.toDecimalString
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.common.model.Num
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class HelpersTest : RobolectricTestBase() {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread checks, so the test can set lifecycle states
         * directly.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun clickListenerPassesOneClickPerWindowAndStopsWithTheLifecycle() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val view = View(RuntimeEnvironment.getApplication())
        var count = 0
        view.onClick(LifecycleAutoDispose(owner)) { count++ }

        view.performClick()
        view.performClick()
        assertEquals(1, count)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        // The test relies on 600 ms being longer than the click window, so a click refused after
        // this pause is refused because of the destroyed lifecycle.
        Thread.sleep(600)
        view.performClick()
        assertEquals(1, count)
    }

    @Test
    fun amountsKeepTwoDecimalsWithoutRoundingUp() {
        // 12.349 must give 12.34, not 12.35, so the third decimal is dropped rather than rounded.
        // The symbol comes first, followed by a space.
        assertEquals("MYR 12.34", Num(12.349).toDecimalString("MYR"))
        assertEquals("12.30", "12.3".formatAmount("MYR", showSymbol = false))
        assertEquals("-", null.toDecimalString("MYR"))
    }
}
