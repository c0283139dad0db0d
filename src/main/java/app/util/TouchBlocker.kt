package app.util

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Swallows every touch meant for a list's items while it is set on the list. */
class TouchBlocker : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
}
