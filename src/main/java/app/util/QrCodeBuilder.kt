package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws [content] as a QR code of [size] pixels with ZXing; the logo and type arguments are not used. */
class QrCodeBuilder(private val content: String, logo: Bitmap?, type: String, private val size: Int) {
    private var foreground = Color.BLACK
    private var background = Color.WHITE

    fun setForegroundColor(color: Int) { foreground = color }

    fun setBackgroundColor(color: Int) { background = color }

    /** [margin] is the quiet zone around the code, in QR modules. */
    fun toBitmap(margin: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to margin))
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) foreground else background }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
