/*
 * Puts up a CommonDialogFragment built from a CommonDialogModel. It can be called as a
 * FragmentManager extension, as a top-level function or through two objects, and every form of
 * showCommonDialog ends in the extension. A new fragment is made on each call, so two calls show
 * two dialogs. ViewExtensions also forwards to the date picker and the dialog sizing helpers.
 */
package app.util

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.CommonDialogFragment
import com.evneren.perdana4d.common.model.CommonDialogModel

fun FragmentManager.showCommonDialog(commonDialogModel: CommonDialogModel) =
   CommonDialogFragment.newInstance(commonDialogModel).show(this)

/**
 * This JVM name avoids a clash with the extension above, since both compile to
 * showCommonDialog(FragmentManager, CommonDialogModel).
 */
@JvmName("showCommonDialogOf")
fun showCommonDialog(fragmentManager: FragmentManager, commonDialogModel: CommonDialogModel) =
   fragmentManager.showCommonDialog(commonDialogModel)

fun FragmentManager.launchFullScreenDialog(commonDialogModel: CommonDialogModel) = showCommonDialog(commonDialogModel)

object DialogUtils {
   fun showCommonDialog(fragmentManager: FragmentManager, commonDialogModel: CommonDialogModel) =
      fragmentManager.showCommonDialog(commonDialogModel)
}

/** Object form of the view and dialog helpers. */
object ViewExtensions {
   fun showCommonDialog(fragmentManager: FragmentManager, commonDialogModel: CommonDialogModel) =
      fragmentManager.showCommonDialog(commonDialogModel)
   fun showDatePicker(context: Context, label: String?, callback: LongCallback, isFutureDateAllowed: Boolean = true) =
      app.util.showDatePicker(context, label, callback, isFutureDateAllowed)
   fun showDialog(fragment: DialogFragment, fragmentManager: FragmentManager) = fragment.show(fragmentManager)
   /**
    * Width 90 on a 1080-pixel-wide screen gives 972 pixels, and the height wraps its content.
    */
   fun setRequestCode(fragment: DialogFragment, widthPct: Int) = fragment.setWindowPercent(widthPct)
}
