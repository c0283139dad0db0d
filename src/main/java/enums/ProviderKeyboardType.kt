/*
 * Two keyboard types, POOL and PROVIDER, carrying no extra values.
 */
package enums

enum class ProviderKeyboardType {
    POOL, PROVIDER
}
