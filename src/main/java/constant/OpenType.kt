package constant

/**
 * Passed by name as the "OPEN_TYPE" extra and read back with valueOf.
 */
enum class OpenType {
    HISTORY_ORDER, PROFILE, USER_TRANSFER_ORDER, WITHDRAW_ORDER
}
