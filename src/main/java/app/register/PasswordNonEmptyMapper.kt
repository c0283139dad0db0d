package app.register

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Only the empty string fails. Whitespace passes, so " " maps to true.
 */
object PasswordNonEmptyMapper : Mapper<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
