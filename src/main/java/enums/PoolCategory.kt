/*
 * A single pool category, ABS3, whose value equals its own name.
 */
package enums

enum class PoolCategory(val value: String) {
    ABS3("ABS3");
}
