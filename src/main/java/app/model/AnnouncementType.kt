/*
 * Announcement kinds by lower-case string: text content, an image or a video.
 */
package app.model

enum class AnnouncementType(val value: String) {
    CONTENT("content"),
    IMAGE("image"),
    VIDEO("video");
}
