package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the view when the flag is true, otherwise hides it (GONE); no flag hides it. */
fun View.setVisible(flag: Boolean? = false) {
   visibility = if (flag == true) View.VISIBLE else View.GONE
}

/** Shows the view when the flag is true; otherwise GONE, or INVISIBLE (keeping its space) when invisible is true. */
fun View.setVisibleOrGone(flag: Boolean?, invisible: Boolean = false) {
   visibility = if (flag == true) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
}

fun View.setVisibleIf(flag: Boolean?) = setVisible(flag)
fun View.showIf(flag: Boolean?) = setVisible(flag)
fun View.visible(flag: Boolean? = true) = setVisible(flag)
fun View.show() = setVisible(true)
fun View.showView() = setVisible(true)
@JvmName("showViewOf")
fun showView(view: View) = view.setVisible(true)
fun View.hide() = setVisible(false)
fun View.hideView() = setVisible(false)
fun View.gone() = setVisible(false)

fun View.invisible() {
   visibility = View.INVISIBLE
}

/** Shows the progress views while downloading and hides them afterwards. */
fun setProgressVisibility(progressView: View, progressTextView: View, isDown: Boolean?) {
   progressView.setVisible(isDown)
   progressTextView.setVisible(isDown)
}

fun Activity.hideKeyboard() {
   val view = currentFocus ?: return
   (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
