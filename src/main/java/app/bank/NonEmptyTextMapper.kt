/*
 * RxJava mapping function that returns true for a non-empty string, with the same rule as
 * NonEmptyStringMapper.
 */
package app.bank

import io.reactivex.rxjava3.functions.Function

internal object NonEmptyTextMapper : Function<String, Boolean> {
    override fun apply(input: String): Boolean = input.isNotEmpty()
}
