package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Centralized resource access and condition-based resource selection
 */
class ResourceHelper(private val context: Context) {

    /**
     * Get a color by resource ID
     */
    fun getColor(colorRes: Int): Int {
        // An unknown id throws Resources.NotFoundException rather than returning a default.
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Get a color chosen by a condition
     * @param condition The condition to determine which color to use
     * @param trueColorRes Color resource to use when condition is true
     * @param falseColorRes Color resource to use when condition is false
     */
    fun getColorIf(
        condition: Boolean,
        trueColorRes: Int,
        falseColorRes: Int
    ): Int {
        // Only the chosen resource is resolved, so the other id is never looked up.
        return if (condition) {
            ContextCompat.getColor(context, trueColorRes)
        } else {
            ContextCompat.getColor(context, falseColorRes)
        }
    }

    /**
     * Get a drawable by resource ID
     */
    fun getDrawable(drawableRes: Int): Drawable? {
        // The result type allows null, while an unknown id throws instead.
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * Get a drawable chosen by a condition
     * @param condition The condition to determine which drawable to use
     * @param trueDrawableRes Drawable resource to use when condition is true
     * @param falseDrawableRes Drawable resource to use when condition is false
     */
    fun getDrawableIf(
        condition: Boolean,
        trueDrawableRes: Int,
        falseDrawableRes: Int
    ): Drawable? {
        return if (condition) {
            ContextCompat.getDrawable(context, trueDrawableRes)
        } else {
            ContextCompat.getDrawable(context, falseDrawableRes)
        }
    }

    /**
     * Select an integer based on a condition
     */
    fun selectInt(
        condition: Boolean,
        trueValue: Int,
        falseValue: Int
    ): Int {
        // Both arguments are evaluated by the caller before the choice, so costly expressions are
        // not skipped.
        return if (condition) trueValue else falseValue
    }

    /**
     * Select a string based on a condition
     */
    fun selectString(
        condition: Boolean,
        trueString: String,
        falseString: String
    ): String {
        return if (condition) trueString else falseString
    }
}
