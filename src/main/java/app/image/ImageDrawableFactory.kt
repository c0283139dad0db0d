/*
 * Accepts only DrawableImage values and returns the drawable they already hold, or null for any
 * other image.
 */
package app.image

import android.graphics.drawable.Drawable
import app.imagefactory.ImageFactory
import app.imagemodel.DrawableImage
import app.imagemodel.Image

class ImageDrawableFactory : ImageFactory {
    override fun supportsImage(image: Image): Boolean = image is DrawableImage
    override fun createDrawable(image: Image): Drawable? = (image as? DrawableImage)?.drawable
}
