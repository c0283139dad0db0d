/*
 * Two social providers, each with a lowercase value that string returns unchanged.
 */
package enums

enum class SocialProvider(val value: String) {
    FACEBOOK("facebook"),
    GOOGLE("google");

    val string: String get() = value
}
