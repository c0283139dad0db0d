package app.register

import app.rx.Mapper

/**
 * Only the empty string fails. Whitespace passes, so " " maps to true.
 */
object UsernameNonEmptyMapper : Mapper<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
