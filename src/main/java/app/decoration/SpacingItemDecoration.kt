/*
 * Splits each inner gap into a right share and a left share that sum to spacingPx; only the first
 * row gets top padding.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing of [spacingPx] pixels around the cells of a grid of [spanCount] columns. */
class SpacingItemDecoration(private val spanCount: Int = 3, private val spacingPx: Int = 38) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With 3 columns and 38px, left/right is 38/12 for column 0, 26/25 for column 1 and 13/38
        // for column 2, so the inner gaps are 12+26 and 25+13, both 38.
        outRect.left = spacingPx - column * spacingPx / spanCount
        outRect.right = (column + 1) * spacingPx / spanCount
        if (position < spanCount) outRect.top = spacingPx
        outRect.bottom = spacingPx
    }
}
