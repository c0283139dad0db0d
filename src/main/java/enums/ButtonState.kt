/*
 * Three button states, DISABLE, ENABLE and SELECTED, carrying no values.
 */
package enums

enum class ButtonState {
    DISABLE, ENABLE, SELECTED
}
