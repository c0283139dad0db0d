/*
 * A labelled value row inflated from its layout and filled once from styled attributes: label (0),
 * value (2) and an optional suffix icon (1). Afterwards, callers read and replace only the value
 * text and its colour.
 */
package com.evneren.perdana4d.common.view

import res.Styleable
import app.util.hide
import app.util.show
import viewbinding.CustomTextViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

class CustomTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: CustomTextViewBinding =
        CustomTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, Styleable.CustomTextView, 0, 0).apply {
            if (hasValue(0)) {
                binding.labelTextView.text = getString(0)
            }
            if (hasValue(2)) {
                binding.valueTextView.text = getString(2)
            }
            // The suffix area appears only when the drawable resolves; an attribute that is
            // present but yields null hides it.
            if (hasValue(1)) {
                val suffixDrawable = getDrawable(1)
                if (suffixDrawable != null) {
                    binding.suffixImageView.apply {
                        setImageDrawable(suffixDrawable)
                    }
                    binding.suffixLayout.show()
                } else {
                    binding.suffixLayout.hide()
                }
            }
        }
    }

    fun getTextValue(): String {
        return binding.valueTextView.text.toString()
    }

    /**
     * Same effect as setTextViewValue; despite the parameter name, it takes the text itself.
     */
    fun setTextValue(resId: String?) {
        binding.valueTextView.text = resId
    }

    fun setTextViewValue(resId: String?) {
        binding.valueTextView.text = resId
    }

    /**
     * Takes a colour resource id and resolves it against the context.
     */
    fun setTextColor(color: Int) {
        binding.valueTextView.setTextColor(ContextCompat.getColor(context, color))
    }
}
