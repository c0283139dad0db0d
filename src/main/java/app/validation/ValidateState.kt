/*
 * Three validation outcomes as plain constants: none, success or error.
 */
package app.validation

enum class ValidateState {
   NONE,
   SUCCESS,
   ERROR,
}
