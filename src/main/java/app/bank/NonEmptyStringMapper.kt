package app.bank

import io.reactivex.rxjava3.functions.Function as f_2

/**
 * True for any string of length one or more, including one made only of spaces.
 */
internal object NonEmptyStringMapper : f_2<String, Boolean> {
    override fun apply(input: String): Boolean = input.isNotEmpty()
}
