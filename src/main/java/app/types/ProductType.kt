/*
 * Four product kinds, each paired with its lowercase snake_case string.
 */
package app.types

enum class ProductType(val value: String) {
    LUCKY_NUMBER("lucky_number"),
    NUMBER_PREDICTION("number_prediction"),
    PARTNERSHIP("partnership"),
    PERDANA_LOTTERY("perdana_lottery");
}
