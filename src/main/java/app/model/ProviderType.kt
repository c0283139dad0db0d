/*
 * Provider codes whose string value equals the constant's name; id returns that string.
 */
package app.model

enum class ProviderType(val value: String) {
    MPTSBKW("MPTSBKW"),
    GNL("GNL"),
    H("H"),
    E("E");

    val id: String get() = value
}
