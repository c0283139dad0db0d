/*
 * Turns amounts of several types into display strings through one converter, toDecimalString. It
 * also adds receiver-form choice, null-check and logging helpers that forward to package-level
 * functions.
 */
package app.util

import android.util.Log
import com.evneren.perdana4d.common.model.Num

// ---------- Amounts: two decimals, the currency in front when given, "-" for null ----------
fun Any?.toDecimalString(currency: String? = null): String = when (this) {
   // A String is parsed first: "12.5" goes on as 12.5, while text that is not a number, such as
   // "abc", comes back unchanged. An Int 3 becomes 3.0.
   null -> "-"
   is String -> toDoubleOrNull()?.toDecimal(currency) ?: this
   is Num, is Double -> toDecimal(currency)
   is Number -> toDouble().toDecimal(currency)
   else -> toString()
}

@JvmName("toDecimalStringOf")
fun toDecimalString(value: Double, currency: String?): String = value.toDecimalString(currency)
/**
 * When showSymbol is false, the currency is dropped to null before formatting.
 */
fun Any?.formatAmount(currency: String?, showSymbol: Boolean = true): String = toDecimalString(currency.takeIf { showSymbol })
fun Any?.formatMoney(currency: String?): String = toDecimalString(currency)
fun Any?.formatNum(currency: String? = null): String = toDecimalString(currency)
fun Any?.formatNumber(): String = toDecimalString()

fun Double.toNum(): Num = Num(this)
fun Int.toNum(): Num = Num(this)

/** Number of distinct orderings of the digits, e.g. "1123" gives 12. */
fun String.boxCombinationCount(): Int = countPermutations(this)

// ---------- Choice and null checks in receiver form ----------
@JvmName("selectOn")
fun <T> Boolean.select(second: T, third: T): T = select(this, second, third)
fun <T> ternary(predicate: Boolean, second: T, third: T): T = select(predicate, second, third)
fun <T> ifElse(predicate: Boolean, second: T, third: T): T = select(predicate, second, third)

@JvmName("isNotNullOn")
fun Any?.isNotNull(): Boolean = isNotNull(this)

// ---------- Logging ----------
fun logDebug(obj: Any?, tag: String? = "") = obj.logDebug(tag)
fun Any?.logError(tag: String? = "") {
   Log.e(tag, "$this")
}

/**
 * Tags the log with the exception's class simple name and logs its stack trace.
 */
fun Throwable.logException() = Log.e(javaClass.simpleName, message, this)

/**
 * This JVM name avoids a clash with the Any? extension form, which also compiles to
 * toDecimalString(Object, String).
 */
@JvmName("toDecimalStringOfAny")
fun toDecimalString(value: Any?, currency: String?): String = value.toDecimalString(currency)
fun orDefault(value: String?, defaultValue: String = "-"): String = value.orDefault(defaultValue)
fun formatDecimalOrDash(value: String?): String = value.formatDecimalOrDash()
fun fromHtmlText(text: String): android.text.Spanned = text.fromHtmlText()
