/*
 * A composite input field that inflates a card holding a label, an edit text, prefix and suffix
 * icons, prefix text, an extra button and a validation label, then configures it once from XML
 * attributes in init. The styled attribute array is kept as a field so the colour and size helpers
 * can read it while init runs, and init's finally block recycles it. The widget_type attribute
 * sets the mode flags and decides focusability, input type and decoration, and later steps in init
 * override earlier ones. After construction, callers drive the view through setters and read input
 * through the text-change and throttled click streams.
 */
package com.evneren.perdana4d.common.view

import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.InitialValueObservable
import res.Styleable
import app.util.fromHtmlText
import app.util.logException
import app.util.select
import app.util.setVisible
import app.util.show
import app.util.throttleClick
import viewbinding.CustomSpinnerEditTextBinding
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evneren.perdana4d.R
import com.evneren.perdana4d.util.ValidateLabel

class CustomSpinnerEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Maps the integer stored in widget_type to a mode; 0 to 4 are the only values accepted.
     */
    enum class WidgetType(val value: Int) {
        EDIT_TEXT(0), SPINNER(1), POP_UP(2), MOBILE(3), CALENDAR(4);

        companion object {
            /**
             * Linear lookup; an unknown value such as 5 throws IllegalArgumentException, which
             * init catches and logs, so the rest of init's attribute handling is skipped.
             */
            fun fromValue(value: Int) = values().find { it.value == value }
                ?: throw IllegalArgumentException("Invalid widget_type value: $value")
        }
    }

    /**
     * Colours are resolved once at construction from colour resources into ARGB ints and reused by
     * setViewEnable and applyValidation.
     */
    private val defaultColor = resolveColor(R.color.neutral800)
    private val accentColor = resolveColor(R.color.primary500)
    private val neutralColor = resolveColor(R.color.neutral500)
    /**
     * Used for the disabled card background and stroke, and for the stroke in applyValidation when
     * the edit text is disabled.
     */
    private val errorColor = resolveColor(R.color.neutral400)
    private val textColor = resolveColor(R.color.neutral900)
    private val disabledTextColor = resolveColor(R.color.neutralDisabled)
    /**
     * Fallback card elevation in whole pixels, truncated by dpToPx.
     */
    private val defaultElevation = dpToPx(2f)
    /**
     * Held past construction so the getAttr helpers can read it; init recycles it at the end, so
     * those helpers are only called from init.
     */
    private val attributes: TypedArray = context.obtainStyledAttributes(attrs, Styleable.CustomSpinnerEditText, 0, 0)
    /**
     * Mode flags set from widget_type; only isSpinnerMode is read outside init, by setViewEnable
     * and applyValidation.
     */
    private var isEditTextMode = false
    private var isMobileMode = false
    private var isSpinnerMode = false
    /**
     * Inflated and attached to this layout as the property initializer runs, so every init step
     * below can reach the child views.
     */
    var binding: CustomSpinnerEditTextBinding = CustomSpinnerEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Local copy, so the password-toggle lambda keeps the instance inflated here even if the
        // public property is later reassigned.
        val binding = binding
        // Edit-text mode is the default when widget_type is absent.
        isEditTextMode = true
        // Any exception while applying attributes is logged and the remaining attributes are
        // skipped; the finally block recycles the array in every case.
        try {
            // Attribute 2 is applied even when absent, so a missing label hides the label views.
            setLabel(attributes.getString(2))
            if (attributes.hasValue(0)) {
                // The size from attribute 0 is already in pixels and is applied with
                // COMPLEX_UNIT_PX, so it is not scaled a second time.
                binding.labelTextView.applyTextSize()
                binding.customEditText.applyTextSize()
            }
            if (attributes.hasValue(1)) {
                // Keeps the current typeface family and changes only its style.
                binding.labelTextView.setTypeface(binding.labelTextView.typeface, attributes.getInt(1, Typeface.NORMAL))
            }
            if (attributes.hasValue(3)) {
                // The cast picks the CharSequence overload of setHint, which sizes the hint to the
                // edit text's current text size instead of the fixed 11dp of the String overload.
                setHint(attributes.getString(3) as CharSequence?)
            }
            if (attributes.hasValue(6)) {
                // The password toggle or MOBILE mode below may set inputType again and replace
                // this value.
                binding.customEditText.inputType = attributes.getInt(6, EditorInfo.TYPE_CLASS_TEXT)
            }
            // Elevation falls back to 2dp in pixels when attribute 7 is missing.
            val elevation = if (attributes.hasValue(7)) {
                attributes.getDimension(7, defaultElevation.toFloat())
            } else defaultElevation.toFloat()
            binding.cardView.cardElevation = elevation

            if (attributes.hasValue(20)) {
                setImageView(binding.prefixImageView, attributes.getDrawable(20))
            }
            if (attributes.hasValue(21)) {
                // Tints the drawable the prefix image currently holds, normally the one set from
                // attribute 20.
                binding.prefixImageView.getDrawable()
                    .setTint(attributes.getColor(21, defaultColor))
            }
            if (attributes.hasValue(12)) {
                setImageView(binding.suffixImageView, attributes.getDrawable(12))
            }
            if (attributes.hasValue(13)) {
                binding.suffixImageView.getDrawable()
                    .setTint(attributes.getColor(13, defaultColor))
            }
            // Text colour is applied here and again after setViewEnable, because setViewEnable
            // overwrites it.
            if (attributes.hasValue(10)) {
                binding.customEditText.setTextColor(attributes.getColor(10, textColor))
            }
            if (attributes.hasValue(9)) {
                binding.cardView.setCardBackgroundColor(getAttrCardBackgroundColor())
            }
            // setViewEnable resets the text, background and stroke colours, so text colour 10 and
            // background 9 are reapplied afterwards only when enabled; a disabled field keeps the
            // disabled colours even when 10 and 9 are set.
            if (attributes.hasValue(11)) {
                val isEnabled = attributes.getBoolean(11, true)
                // Runs before widget_type is read, so isSpinnerMode is still false at this point.
                setViewEnable(isEnabled)
                if (isEnabled && attributes.hasValue(10)) {
                    binding.customEditText.setTextColor(attributes.getColor(10, textColor))
                }
                if (isEnabled && attributes.hasValue(9)) {
                    binding.cardView.setCardBackgroundColor(getAttrCardBackgroundColor())
                }
            }
            // The toggle replaces any inputType from attribute 6 with masked text and turns the
            // suffix icon into the toggle, overriding a suffix drawable from attribute 12.
            if (attributes.hasValue(17)) {
                val isPasswordToggle = attributes.getBoolean(17, false)
                binding.suffixImageView.setVisible(isPasswordToggle)
                if (isPasswordToggle) {
                    binding.customEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.suffixImageView.setImageResource(R.drawable.ic_custom_edit_text_suffix_hide)
                    binding.customEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    // The handler reads the current transformation on each tap, so every tap flips
                    // between masked and plain text.
                    binding.suffixImageView.setOnClickListener { v ->
                        togglePasswordVisibility(binding, v)
                    }
                } else {
                    // Without the toggle, the text is shown plainly through the return-hiding
                    // transformation.
                    binding.customEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
            if (attributes.hasValue(8)) {
                val radius = attributes.getDimension(8, 0f)
                binding.cardView.radius = radius
            }
            if (attributes.hasValue(23)) {
                // The dimension is truncated to whole pixels for the stroke width.
                val strokeWidth = attributes.getDimension(23, 1f)
                this.binding.cardView.setStrokeWidth(strokeWidth.toInt())
            }
            if (attributes.hasValue(22)) {
                binding.cardView.setStrokeColor(getAttrStrokeColor())
            }
            if (attributes.hasValue(14)) {
                // The extra button is visible only when its text is non-empty.
                val fillText = attributes.getString(14)
                binding.extraButton.text = fillText
                binding.extraButton.setVisible(fillText.isNullOrEmpty().not())
            }
            if (attributes.hasValue(18)) {
                setPrefixText(attributes.getString(18))
            }
            if (attributes.hasValue(19)) {
                val prefixTextColor = attributes.getColor(19, neutralColor)
                binding.prefixTextView.setTextColor(prefixTextColor)
            }
            // Runs after the general attributes so its settings win; for example, MOBILE replaces
            // inputType and overrides the label from attribute 2 with the hint.
            if (attributes.hasValue(24)) {
                val widgetType = WidgetType.fromValue(attributes.getInt(24, -1))
                isEditTextMode = widgetType == WidgetType.EDIT_TEXT
                isMobileMode = widgetType == WidgetType.MOBILE
                isSpinnerMode = widgetType == WidgetType.SPINNER
                // Only EDIT_TEXT and MOBILE accept focus and long-press; SPINNER, POP_UP and
                // CALENDAR don't take focus or offer text selection.
                binding.customEditText.isFocusable = isEditTextMode || isMobileMode
                binding.customEditText.isLongClickable = isEditTextMode || isMobileMode
                // The mobile prefix area is visible only in MOBILE mode.
                binding.mobilePrefixLayout.setVisible(isMobileMode)
                when (widgetType) {
                    WidgetType.EDIT_TEXT -> {
                        // Do nothing for EDIT_TEXT mode.
                    }
                    WidgetType.MOBILE -> {
                        binding.customEditText.inputType = InputType.TYPE_CLASS_NUMBER
                        // A blank or missing hint attribute falls back to the mobile_number
                        // string, which then serves as both the hint and the label.
                        val hint = attributes.getString(3).takeUnless {
                            it.isNullOrBlank()
                        } ?: context.getString(R.string.mobile_number)
                        setHint(hint as CharSequence)
                        setLabel(hint)
                    }
                    WidgetType.SPINNER -> {
                        // Spinner mode forces the dropdown icon into the suffix slot and reapplies
                        // colours 9 and 22, using neutralColor for either one that is not set.
                        binding.suffixImageView.show()
                        binding.suffixImageView.setImageResource(R.drawable.ic_dropdown)
                        binding.cardView.setCardBackgroundColor(getAttrCardBackgroundColor())
                        binding.cardView.setStrokeColor(getAttrStrokeColor())
                    }
                    WidgetType.CALENDAR -> {
                        binding.prefixImageView.apply {
                            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calendar))
                            // The icon view becomes 48dp square with 12dp padding on each side,
                            // leaving 24dp for the drawable.
                            layoutParams = LinearLayout.LayoutParams(dpToPx(48f), dpToPx(48f))
                            val padding = dpToPx(12f)
                            setPadding(padding, padding, padding, padding)
                            show()
                        }
                        // Right padding of 16 raw pixels, with no dp conversion.
                        binding.customEditText.setPadding(0, 0, 16, 0)
                        binding.cardView.apply {
                            setCardBackgroundColor(getAttrCardBackgroundColor())
                            setStrokeColor(getAttrStrokeColor())
                        }
                    }
                    else -> {
                        // POP_UP lands here and only gets the stroke colour.
                        binding.cardView.setStrokeColor(getAttrStrokeColor())
                    }
                }
            }
            if (attributes.hasValue(15)) {
                // The recent view shows only when attribute 15 is true.
                binding.recentView.setVisible(attributes.getBoolean(15, false))
            }
        } catch (e: Exception) {
            e.logException()
        } finally {
            attributes.recycle()
        }
    }

    companion object {
        /**
         * Shows the view before setting the drawable, so a null drawable leaves it visible but
         * empty.
         */
        private fun setImageView(imageView: ImageView, drawable: Drawable?) {
            imageView.show()
            imageView.setImageDrawable(drawable)
        }

        private fun togglePasswordVisibility(binding: CustomSpinnerEditTextBinding, view: View) {
            // True when the field currently uses the shared password transformation instance,
            // meaning the text is masked.
            val isPasswordVisible =
                binding.customEditText.transformationMethod == PasswordTransformationMethod.getInstance()

            // The icon and the transformation are both chosen from this one flag, so the icon and
            // the masking always change together.
            val drawableRes = isPasswordVisible.select(
                R.drawable.ic_custom_edit_text_suffix_visible,
                R.drawable.ic_custom_edit_text_suffix_hide
            )
            binding.suffixImageView.setImageResource(drawableRes)

            binding.customEditText.transformationMethod =
                isPasswordVisible.select(HideReturnsTransformationMethod.getInstance(), PasswordTransformationMethod.getInstance())

            // Places the cursor after the last character once the transformation has changed.
            binding.customEditText.let {
                it.text?.let { text -> it.setSelection(text.length) }
            }
        }
    }

    /**
     * Converts dp to pixels by screen density and truncates; for example, 2dp at density 2.75
     * gives 5.5, stored as 5.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    private fun resolveColor(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Applies the attribute size as pixels, so no further scaling occurs.
     */
    private fun TextView.applyTextSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrTextSize())
    }

    /**
     * Colour 9 with neutralColor as default; it reads the attribute array, so it is valid only
     * before init recycles it.
     */
    private fun getAttrCardBackgroundColor(): Int =
        attributes.getColor(9, neutralColor)

    private fun getAttrStrokeColor(): Int =
        attributes.getColor(22, neutralColor)

    /**
     * The default is 14sp converted to pixels, for example 42px at a scaled density of 3, used
     * when attribute 0 is absent.
     */
    private fun getAttrTextSize(): Float {
        val defaultTextSizeSp = 14f
        val defaultTextSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            defaultTextSizeSp,
            context.resources.displayMetrics
        )
        return attributes.getDimension(0, defaultTextSizePx)
    }

    /**
     * Streams edit-text changes; as an InitialValueObservable it also emits the current text on
     * subscription.
     */
    fun textChanges(): InitialValueObservable<CharSequence> {
        return binding.customEditText.textChanges()
    }

    fun setLabelAndImage(label: String?, imageUrl: String?) {
        binding.imageLabelTextView.text = label
        binding.labelImageView.setImageURI(imageUrl)
    }


    /**
     * Shows or hides the validation label; when shown, its colour also tints the card stroke while
     * the field is enabled, and a disabled field gets errorColor instead, while hiding resets the
     * stroke to neutralColor.
     */
    fun applyValidation(validateLabel: ValidateLabel) {
        with(binding) {
            validateLabelTextView.setVisible(validateLabel.isShow)
            if (validateLabel.isShow) {
                validateLabelTextView.text = validateLabel.label
                validateLabelTextView.setTextColor(resolveColor(validateLabel.labelColor ?: 0))
                cardView.setStrokeColor(
                    if (customEditText.isEnabled)
                        resolveColor(validateLabel.labelColor ?: 0)
                    else
                        isSpinnerMode.select(errorColor, errorColor)
                )
            } else {
                cardView.setStrokeColor(isSpinnerMode.select(neutralColor, neutralColor))
            }
        }
    }

    fun getEditTextText() = binding.customEditText.text.toString()

    fun getExtraButtonThrottle(): Observable<Unit> = binding.extraButton.throttleClick()

    fun getHint(): CharSequence? = binding.customEditText.hint

    fun getLabel(): String = binding.labelTextView.text.toString()
    fun getLayoutThrottleClick(): Observable<Unit> = binding.root.throttleClick()

    fun getMobilePrefixThrottleClick(): Observable<Unit> = binding.mobilePrefixLayout.throttleClick()

    fun getPrefixText(): String = binding.prefixTextView.text.toString()

    fun getThrottleClick(): Observable<Unit> = binding.customEditText.throttleClick()

    /**
     * Expects a colour resource id; null leaves the colour unchanged.
     */
    fun setEditTextColor(editTextColor: Int?) {
        editTextColor?.let { color ->
            binding.customEditText.setTextColor(ContextCompat.getColor(context, color))
        }
    }
    /**
     * Replaces the text and puts the cursor at its end.
     */
    fun setEditTextText(editTextText: String?) {
        binding.customEditText.setText(editTextText)
        binding.customEditText.text?.let {
            binding.customEditText.setSelection(it.length)
        }

    }

    /**
     * Null counts as false, which sets TYPE_NULL so no keyboard input is accepted.
     */
    fun setEditable(isEditable: Boolean?) {
        binding.customEditText.inputType = (isEditable == true).select(InputType.TYPE_CLASS_TEXT, InputType.TYPE_NULL)
    }

    fun setExtraButtonBackground(cellColor: Int) {
        binding.extraButton.backgroundTintList = ColorStateList.valueOf(cellColor)
    }

    /**
     * Same effect as setExtraButtonLabelEnabled.
     */
    fun setExtraButtonEnable(isEnable: Boolean) {
        binding.extraButton.isEnabled = isEnable
    }

    /**
     * Hides the button for null or empty text, then assigns the text.
     */
    fun setExtraButtonLabel(buttonText: String?) {
        binding.extraButton.setVisible(!buttonText.isNullOrEmpty())
        binding.extraButton.text = buttonText
    }

    fun setExtraButtonLabelEnabled(isEnabled: Boolean) {
        binding.extraButton.isEnabled = isEnabled
    }

    /**
     * Wraps the hint in a span sized to the edit text's current text size in pixels, so the hint
     * matches typed text; a null hint gives a zero-length span.
     */
    fun setHint(hint: CharSequence?) {
        val formattedHint = SpannableString(hint).apply {
            setSpan(AbsoluteSizeSpan(binding.customEditText.textSize.toInt(), false), 0, hint?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.customEditText.hint = formattedHint
    }

    /**
     * Parses the label as HTML; the label and its layout are hidden together for null or empty
     * values.
     */
    fun setLabel(value: String?) {
        binding.apply {
            labelTextView.text = value?.let { it.fromHtmlText() }
            labelTextView.setVisible(value.isNullOrEmpty().not())
            labelLayout.setVisible(value.isNullOrEmpty().not())
        }
    }

    /**
     * Toggles the prefix text view itself for non-empty text, whereas setPrefixText toggles the
     * surrounding prefix layout and also hides it for blank text.
     */
    fun setOtpPrefixLabel(text: String?) {
        binding.prefixTextView.apply {
            setVisible(text.isNullOrEmpty().not())
            this.text = text
        }
    }

    fun setPrefixText(text: String?) {
        binding.prefixTextView.text = text
        binding.prefixLayout.apply { setVisible(text.isNullOrBlank().not()) }
    }

    fun setSelection(value: Int) {
        binding.customEditText.setSelection(value)
    }

    /**
     * Enabled restores textColor with neutralColor background and stroke; disabled switches to
     * disabledTextColor and errorColor for both. Either way, colours set earlier from attributes
     * or setEditTextColor are overwritten.
     */
    fun setViewEnable(isEditable: Boolean) {
        binding.customEditText.isEnabled = isEditable
        if (isEditable) {
            binding.customEditText.setTextColor(textColor)
            if (isSpinnerMode) {
                binding.cardView.setCardBackgroundColor(neutralColor)
                binding.cardView.setStrokeColor(neutralColor)
            } else {
                binding.cardView.setCardBackgroundColor(neutralColor)
                binding.cardView.setStrokeColor(neutralColor)
            }
        } else {
            binding.customEditText.setTextColor(disabledTextColor)
            binding.cardView.setStrokeColor(errorColor)
            binding.cardView.setCardBackgroundColor(errorColor)
        }

    }

    /**
     * String overload: fixes the hint at 11dp whatever the text size; String arguments resolve
     * here and CharSequence arguments go to the other overload.
     */
    fun setHint(hint: String?) {
        val formattedHint = SpannableString(hint).apply {
            setSpan(AbsoluteSizeSpan(11, true), 0, hint?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.customEditText.hint = formattedHint
    }
}
