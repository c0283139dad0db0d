package com.evneren.perdana4d.scratchr3

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.evneren.perdana4d.R
import com.evneren.perdana4d.RobolectricTestBase
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class InflateAllScratchTest : RobolectricTestBase() {
    @Test
    fun inflateAll() {
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication())
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(ctx)
        val names = File("/tmp/r3/bindings.txt").readLines().filter { it.isNotBlank() }
        val failures = mutableListOf<String>()
        var ok = 0
        for (name in names) {
            val cls = try { Class.forName(name) } catch (e: Throwable) { continue }
            val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
            val two = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
            try {
                when {
                    three != null -> three.invoke(null, inflater, FrameLayout(ctx), false)
                    two != null -> two.invoke(null, inflater, android.widget.LinearLayout(ctx) as ViewGroup)
                    else -> continue
                }
                ok++
            } catch (e: Throwable) {
                val c = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                failures += "$name: $c"
            }
        }
        File("/tmp/r3/inflate-result.txt").writeText("ok=$ok\n" + failures.joinToString("\n"))
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
