/*
 * Builds a new AttributionVisibility.Data from attribution maps and optional UI details in one
 * call. Each argument is copied onto its matching field, and the filled object is returned.
 */
package app.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import visibility.AttributionVisibility

internal object AttributionFactory {
    @JvmStatic
    fun create(
        componentAttribution: Map<String, Any?>,
        shortcutAttribution: Map<String, Any?>,
        installAttribution: Map<String, Any?>?,
        sessionAttribution: Map<String, Any?>?,
        elementBounds: Rect?,
        label: String?,
        touchLocation: PointF?,
        referrerAttribution: Map<String, Any?>?,
        tag: Any?,
        organic: Boolean,
        link: Uri?
    ): AttributionVisibility.Data {
        val data = AttributionVisibility.Data()
        // Null bounds leave width and height at the Data defaults. For example, Rect(10, 20, 110,
        // 70) gives width 100 and height 50.
        if (elementBounds != null) {
            data.width = elementBounds.width()
            data.height = elementBounds.height()
        }
        data.label = label
        // Only the coordinates of the touch point are kept, and a null location leaves x and y
        // unset.
        if (touchLocation != null) {
            data.x = touchLocation.x
            data.y = touchLocation.y
        }
        data.tag = tag
        data.isOrganic = organic
        data.link = link
        // The maps are assigned as given, so a null install, referrer or session map stays null on
        // the result.
        data.installAttribution = installAttribution
        data.referrerAttribution = referrerAttribution
        data.shortcutAttribution = shortcutAttribution
        data.componentAttribution = componentAttribution
        data.sessionAttribution = sessionAttribution
        return data
    }
}
