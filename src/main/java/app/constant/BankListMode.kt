/*
 * Names the two list modes, PROFILE and WITHDRAW; the enum carries no data.
 */
package app.constant

enum class BankListMode {
    PROFILE, WITHDRAW
}
