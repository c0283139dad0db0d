/*
 * Supplies the indicator for a PullRefreshLayout: a looping Lottie animation on a white circle
 * above a short status text, stacked in a centred vertical LinearLayout added as a child. Pull
 * callbacks switch the text between the pull and release prompts, and refresh start shows the
 * refreshing text. The animation resumes on pull, on refresh start and in startRefresh, and pauses
 * in stopRefresh. Both views are created lazily on first access in init, after animationRes has
 * been set.
 */
package com.evneren.perdana4d.common.view

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evneren.perdana4d.R

class LottieAnimatorSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PullRefreshLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set before the lazy Lottie view is first built, or creation throws; init assigns it
     * before touching lottieView.
     */
    private var animationRes: Int = -1
    /**
     * Each view is built once, on first access in init, and reused afterwards; the getters below
     * just forward to these.
     */
    private val lottieAnimationView by lazy { createLottieView(context, this) }
    private val swipeDescriptionView by lazy { createDescriptionView(context) }
    private val lottieView: LottieAnimationView
        get() = lottieAnimationView
    private val swipeDescriptionTextView: TextView
        get() = swipeDescriptionView

    init {
        animationRes = R.raw.credit
        // The animation sits above the description text in a centred vertical column.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(lottieView)
            addView(swipeDescriptionTextView)
        })

        // The pull listener keeps the text in step with the pull distance; the refresh listener
        // switches to the refreshing text.
        setOnPullListener { distanceY -> updateDescription(this@LottieAnimatorSwipeRefreshLayout, context, distanceY) }
        setOnRefreshListener { onRefreshStarted(this@LottieAnimatorSwipeRefreshLayout, context) }
    }

    /**
     * Takes a colour value, not a resource id, and tints every layer, since "**" matches all key
     * paths, by drawing the colour over each layer's own pixels.
     */
    fun setColorSchemeResources(color: Int) {
        lottieView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        )
    }

    /**
     * The animation runs only while pulling or refreshing; stopRefresh pauses it in place rather
     * than resetting it.
     */
    override fun startRefresh() {
        super.startRefresh()
        lottieView.resumeAnimation()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        lottieView.pauseAnimation()
    }


    companion object {
        /**
         * Below 1 the prompt says pull to refresh and from 1 up it says release; for example, 0.5
         * gives pull and 1.0 gives release. Each pull callback also resumes the animation.
         */
        private fun updateDescription(layout: LottieAnimatorSwipeRefreshLayout, context: Context, distanceY: Float) {
            layout.lottieView.resumeAnimation()
            if (distanceY < 1) {
                layout.swipeDescriptionTextView.text = context.getString(R.string.pull_to_refresh)
            } else {
                layout.swipeDescriptionTextView.text = context.getString(R.string.release_to_refresh)
            }
        }

        private fun onRefreshStarted(layout: LottieAnimatorSwipeRefreshLayout, context: Context) {
            layout.lottieView.resumeAnimation()
            layout.swipeDescriptionTextView.text = context.getString(R.string.refreshing)
        }

        /**
         * Builds a 36dp square, infinitely looping animation on a white oval with 4dp elevation;
         * for example, at density 3 the view is 108px wide and raised 12px.
         */
        private fun createLottieView(
            context: Context,
            layout: LottieAnimatorSwipeRefreshLayout,
        ): LottieAnimationView {
            return LottieAnimationView(context).apply {
                // Guards against building the view before animationRes is assigned.
                if (layout.animationRes == -1)
                    throw IllegalStateException("Could not resolve an animation for your pull to refresh layout")
                setAnimation(layout.animationRes)
                repeatCount = LottieDrawable.INFINITE
                val animationSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        36f,
                        context.resources.displayMetrics
                    ).toInt()
                layoutParams = PullRefreshLayout.LayoutParams(
                    ViewGroup.LayoutParams(
                        animationSize,
                        animationSize
                    )
                )

                // Adding background to the LottieAnimationView
                val density = context.resources.displayMetrics.density
                val backgroundDrawable = ShapeDrawable(OvalShape()).apply {
                    paint.color = Color.WHITE
                }
                ViewCompat.setElevation(this, 4 * density)  // Set the elevation
                background = backgroundDrawable
            }
        }

        /**
         * Creates the 10sp status text with the pull prompt as its starting text and 4dp margins
         * on all sides.
         */
        private fun createDescriptionView(context: Context): TextView {
            return TextView(context).apply {
                text = context.getString(R.string.pull_to_refresh)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f) // font size in sp
                setTextColor(ContextCompat.getColor(context, R.color.neutral900))

                // Add 4dp margins
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    val marginInDp = 4f
                    val marginInPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        marginInDp,
                        context.resources.displayMetrics
                    ).toInt()
                    setMargins(marginInPx, marginInPx, marginInPx, marginInPx)
                }
            }
        }
    }
}
