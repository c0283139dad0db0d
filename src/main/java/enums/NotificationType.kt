/*
 * Four notification types, each mapped to a lowercase snake_case value string.
 */
package enums

enum class NotificationType(val value: String) {
    DEPOSIT_APPROVED("deposit_approved"),
    DEPOSIT_REJECTED("deposit_rejected"),
    WITHDRAWAL_APPROVED("withdrawal_approved"),
    WITHDRAWAL_REJECTED("withdrawal_rejected");
}
