/*
 * Text helpers: HTML parsing, clickable coloured spans, decimal and date formatting, and "-"
 * fallbacks for missing values. setLinkColorClicks combines linkifyColoredSpans with a subject, so
 * that tapping the first span in a given colour emits an event. Numbers go through BigDecimal with
 * a fixed scale, and dates treat Long and Num values as seconds.
 */
package app.util

import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.evneren.perdana4d.common.model.Num
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ---------- HTML & platform helpers ----------
fun String.fromHtmlText(): android.text.Spanned =
   Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

fun View.linkifyColoredSpans(
   str: SpannableString,
   color: Int,
   onClick: ((View) -> Unit)?,
): SpannableString {
   // All ForegroundColorSpans are read; only those whose colour matches exactly get a
   // ClickableSpan over the same range.
   val colorSpans = str.getSpans(0, str.length, ForegroundColorSpan::class.java)
   // Position among the matching spans, capped at the last span index
   var index = 0
   for (colorSpan in colorSpans) {
      if (colorSpan.foregroundColor == color) {
         val start = str.getSpanStart(colorSpan)
         val end = str.getSpanEnd(colorSpan)
         val spanIndex = index
         str.setSpan(
            object : ClickableSpan() {
               override fun onClick(widget: View) {
                  // Only the first matching span invokes onClick; later ones still take the tap
                  // but do nothing. For example, with three red spans only the first reacts.
                  if (spanIndex == 0) {
                     onClick?.invoke(this@linkifyColoredSpans)
                  }
               }

               // Leaving this empty stops ClickableSpan applying its underline and link colour, so
               // the text keeps its existing span colour.
               override fun updateDrawState(ds: TextPaint) {
                  // keep no underline
               }
            },
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
         )
         if (index + 1 < colorSpans.size) {
            index += 1
         }
      }
   }
   return str
}

// ---------- String utils ----------
fun String.capitalize(): String =
   replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

// ---------- Numeric & date ----------
fun Any.toDecimal(
   symbol: String? = null,
   isPrefix: Boolean = false,
   decimalPlace: Int = 2,
   roundingMode: RoundingMode = RoundingMode.DOWN,
): String {
   // Any receiver other than Num or Double throws, including Int and Float.
   val base = when (this) {
      is Num -> toDouble()
      is Double -> this
      else -> throw IllegalArgumentException("Unsupported type for toDecimal: ${this::class.java}")
   }
   // valueOf uses the double's shortest string form. RoundingMode.DOWN truncates toward zero:
   // 3.789 gives "3.78" and -3.789 gives "-3.78".
   val rounded = BigDecimal.valueOf(base).setScale(decimalPlace, roundingMode)
   val numStr = rounded.toPlainString()
   return if (!symbol.isNullOrEmpty()) {
      // With isPrefix true the symbol is placed after the number, as "3.78 X"; otherwise it comes
      // first, as "X 3.78".
      if (isPrefix) "$numStr $symbol" else "$symbol $numStr"
   } else {
      numStr
   }
}

/** Formats the number with the default decimal settings, or "-" when null/empty. */
fun String?.formatDecimalOrDash(): String {
   return if (this.isNullOrEmpty()) {
      "-"
   } else {
      this.toDouble().toDecimal()
   }
}

/** "-" fallback when null/empty; shows "-" only when decimalStr is null. */
fun String?.formatDecimalOrDashSafe(): String {
   val decimalStr = this?.takeIf { it.isNotEmpty() }?.let { it.toDouble().toDecimal() }
   return decimalStr ?: "-"
}

/** Format date (Long or Num seconds, or java.util.Date) else "-". */
fun Any?.formatDate(displayFormat: String): String {
   if (this == null) return "-"
   // Long and Num are taken as epoch seconds; for example, 86400 becomes 86,400,000 ms. Formatting
   // uses English names and the device's default time zone, and an invalid pattern throws.
   return when (this) {
      is Long -> {
         val time = this@formatDate.toMillis()
         SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date(time))
      }

      is Num -> {
         val time = this@formatDate.toLong().toMillis()
         SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date(time))
      }

      is java.util.Date -> {
         SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date(this@formatDate.time))
      }

      else -> "-"
   }
}

/**
 * A null receiver counts as 0 seconds.
 */
private fun Long?.toMillis(): Long = (this ?: 0L).times(1000)

// ---------- Fallbacks ----------
fun String?.orDefault(defaultValue: String = "-"): String =
   if (isNullOrEmpty()) defaultValue else this

// ---------- UI helpers ----------
fun TextView.setLinkColorClicks(colorCode: String): PublishSubject<Unit> {
   val event: PublishSubject<Unit> = createSubject()
   // A movement method is required for the ClickableSpans to receive taps.
   movementMethod = LinkMovementMethod.getInstance()
   text = linkifyColoredSpans(
      SpannableString(text),
      Color.parseColor(colorCode),
   ) {
      event.onNext(Unit)
   }
   return event
}

fun Float.roundFloat(decimalPlaces: Int = 2): Float {
   // BigDecimal(double) keeps the exact binary value, so 1.005f (stored just below 1.005) rounds
   // HALF_UP to 1.0, not 1.01.
   val bigDecimal = BigDecimal(this.toDouble())
   val roundedBigDecimal = bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_UP)
   return roundedBigDecimal.toFloat()
}

// ---------- Misc ----------
fun String?.isSixDigits(): Boolean = lengthBetween(6, 6)

private fun String?.lengthBetween(min: Int, max: Int): Boolean {
   val len = this?.length ?: 0
   return len in min..max
}
