/*
 * Three visibility states, each paired with a private integer code.
 */
package visibility

enum class Visibility(private val code: Int) {
    UNKNOWN(-1),
    VISIBLE(1),
    INVISIBLE(2),
    ;

    companion object {
        private val VALUES = Visibility.values()
    }

}
