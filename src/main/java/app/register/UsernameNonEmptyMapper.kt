/*
 * Maps a username string to true when it contains any character.
 */
package app.register

import io.reactivex.rxjava3.functions.Function

object UsernameNonEmptyMapper : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
