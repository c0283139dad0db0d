package res

import com.evneren.perdana4d.R

/**
 * Attribute arrays of the app's custom views, read by index: the indices follow the declaration
 * order in res/values/attrs.xml.
 */
object Styleable {
    @JvmField
    val CustomSpinnerEditText: IntArray = R.styleable.CustomSpinnerEditText

    @JvmField
    val CustomTextView: IntArray = R.styleable.CustomTextView
}
