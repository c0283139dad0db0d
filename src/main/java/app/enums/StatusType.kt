/*
 * Record statuses with their lower-case strings; id returns the same string as value.
 */
package app.enums

enum class StatusType(val value: String) {
    ACTIVE("active"),
    APPROVED("approved"),
    LOSS("loss"),
    PENDING("pending"),
    REJECTED("rejected"),
    REMOVED("removed"),
    WIN("win");

    val id: String get() = value
}
