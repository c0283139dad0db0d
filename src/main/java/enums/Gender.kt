/*
 * Two genders, each with a lowercase value that string returns unchanged.
 */
package enums

enum class Gender(val value: String) {
    MALE("male"),
    FEMALE("female");

    val string: String get() = value
}
