/*
 * Wraps package-level helpers as members of two objects, so they can be called with an object
 * prefix. Where a member shares a name with the helper it calls, an aliased import or the full
 * app.util path points the call at the package-level function and not at the member itself.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import app.util.formatDate as formatDateOf
import app.util.isSixDigits as isSixDigitsOf
import app.util.roundFloat as roundFloatOf
import app.util.startActivity as startActivityOf
import app.util.startActivityFromFragment as startActivityFromFragmentOf

/** Object form of the helpers in CommonUtils.kt. */
object CommonUtils {
   fun logDebug(obj: Any?, tag: String? = "") = app.util.logDebug(obj, tag)
   fun <T> select(predicate: Boolean, second: T, third: T): T = app.util.select(predicate, second, third)
   fun <T : AppCompatActivity> startActivity(context: Context, activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
      context.startActivityOf(activityClass, options)
   /**
    * This Fragment overload routes through startActivityFromFragment, not the Context path. Which
    * overload runs follows the argument's type.
    */
   fun <T : AppCompatActivity> startActivity(fragment: Fragment, activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
      fragment.startActivityFromFragmentOf(activityClass, options)
   fun <T : AppCompatActivity> startActivityFromFragment(fragment: Fragment, activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
      fragment.startActivityFromFragmentOf(activityClass, options)
}

/** Object form of the helpers in TextFormatUtils.kt and Formats.kt. */
object TextFormatUtils {
   fun formatDate(value: Any?, displayFormat: String): String = value.formatDateOf(displayFormat)
   /**
    * A null currency matches formatNumber, since both reach toDecimalString with no currency.
    */
   fun formatAmount(value: Any?, currency: String?): String = value.toDecimalString(currency)
   fun formatNumber(value: Any?): String = value.toDecimalString()
   fun isSixDigits(text: String?): Boolean = text.isSixDigitsOf()
   fun orDash(value: Any?): String = value?.toString().orDefault()
   fun roundFloat(value: Float): Float = value.roundFloatOf()
}
