/*
 * Order kinds with their lower-case strings; id returns the same string as value.
 */
package app.constant

enum class OrderType(val value: String) {
    DEPOSIT("deposit"),
    HIT("hit"),
    ORDER("order"),
    REBATE("rebate"),
    USER_TRANSFER("user_transfer"),
    WALLET("wallet"),
    WITHDRAW("withdraw");

    val id: String get() = value
}
