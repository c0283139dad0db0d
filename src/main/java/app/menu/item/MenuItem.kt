package app.menu.item

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/**
 * One bottom-navigation tab of the main screen: its colours, background, whether it is the current
 * tab, and the fragment it shows.
 */
class MenuItem(
    private val iconTint: Int,
    private val textColor: Int,
    private val background: Drawable?,
    val isSelected: Boolean,
    val fragment: Fragment?,
) {
    fun iconTint(): Int = iconTint

    fun textColor(): Int = textColor

    fun background(): Drawable? = background
}
