package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Check langsung isi `getChildAt(index)` pakai elvis operator (`?:`).
 *
 * Terus kalau null baru lempar exception.
 */
fun ViewGroup.getChildAtOrThrow(index: Int): View {
    // getChildAt returns null for an out-of-range index, including negative ones.
    return getChildAt(index)
        ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}
