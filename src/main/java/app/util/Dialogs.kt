/*
 * Shows dialog fragments under a tag taken from their class's simple name, and sizes a shown
 * dialog's window as percentages of the screen's pixel size. The short wrappers forward to show or
 * setWindowPercent, so a change to those two reaches them all.
 */
package app.util

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// ---------- Showing dialog fragments, tagged with their class name ----------
fun DialogFragment.show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)
fun DialogFragment.showDialog(fragmentManager: FragmentManager) = show(fragmentManager)
fun DialogFragment.showFragment(fragmentManager: FragmentManager) = show(fragmentManager)
fun DialogFragment.addFragment(fragmentManager: FragmentManager) = show(fragmentManager)
fun DialogFragment.showBottomSheet(fragmentManager: FragmentManager) = show(fragmentManager)
/**
 * This JVM name avoids a clash with the showDialog extension, which also compiles to
 * showDialog(DialogFragment, FragmentManager).
 */
@JvmName("showDialogOf")
fun showDialog(fragment: DialogFragment, fragmentManager: FragmentManager) = fragment.show(fragmentManager)
@JvmName("showFragmentOf")
fun showFragment(fragment: DialogFragment, fragmentManager: FragmentManager) = fragment.show(fragmentManager)

// ---------- Dialog window size as percentages of the screen ----------
/** Sizes the dialog window; a missing height leaves it wrapping its content. */
fun DialogFragment.setWindowPercent(widthPct: Int, heightPct: Int? = null) {
   val metrics = resources.displayMetrics
   // Nothing happens while the dialog or its window is null, so call this once the dialog exists.
   // Integer math multiplies before dividing, so 33 percent of 1080 pixels gives 356.
   dialog?.window?.setLayout(
      metrics.widthPixels * widthPct / 100,
      heightPct?.let { metrics.heightPixels * it / 100 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
   )
}

fun DialogFragment.setDialogWidth(widthPct: Int) = setWindowPercent(widthPct)
fun DialogFragment.setWidthPercent(widthPct: Int) = setWindowPercent(widthPct)
fun DialogFragment.lockOrientation(widthPct: Int) = setWindowPercent(widthPct)
fun DialogFragment.setDialogSize(widthPct: Int, heightPct: Int) = setWindowPercent(widthPct, heightPct)
fun DialogFragment.setIconSize(widthPct: Int, heightPct: Int) = setWindowPercent(widthPct, heightPct)
@JvmName("lockOrientationOf")
fun lockOrientation(fragment: DialogFragment, widthPct: Int) = fragment.setWindowPercent(widthPct)
fun lockOrientationRange(fragment: DialogFragment, widthPct: Int, heightPct: Int) = fragment.setWindowPercent(widthPct, heightPct)
fun setScreenRule(fragment: DialogFragment, widthPct: Int) = fragment.setWindowPercent(widthPct)

/**
 * Height in pixels, from the display metrics of the activity's resources.
 */
fun Activity.screenHeight(): Int = resources.displayMetrics.heightPixels
