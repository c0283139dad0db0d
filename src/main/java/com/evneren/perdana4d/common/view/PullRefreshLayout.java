/*
 * Lays out a header above the content and moves both down by an offset while the user drags down
 * from the top of the content. onInterceptTouchEvent claims the gesture once the finger moves down
 * past the touch slop while the content cannot scroll up. onTouchEvent then turns half of the
 * finger travel into the offset. On release the offset either holds at the trigger distance and
 * the refresh listener fires, or it snaps back to zero. While refreshing, the layout takes no
 * touches until setRefreshing(false) or stopRefresh clears the offset.
 */
package com.evneren.perdana4d.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A pull-to-refresh container. The first child is the header shown above the content while it is
 * pulled or refreshing; the second child is the content. The pull listener receives the pulled
 * distance as a share of the trigger distance, so 1 or more means a release starts a refresh.
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnPullListener {
        void onPull(float distanceY);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    /**
     * 64 dp in pixels; at density 2.0 this is 128 px, which takes 256 px of finger travel because
     * the pull is halved.
     */
    private final int triggerDistance;
    private OnPullListener pullListener;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Pixels by which the header and content are pushed down; every change goes through setOffset
     * so that layout is redone.
     */
    private int offset;

    public PullRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Asking for the current state does nothing, so repeated calls do not reset the offset.
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            startRefresh();
        } else {
            stopRefresh();
        }
    }

    public void startRefresh() {
        // Holds the content down by the trigger distance so the header stays in view; the refresh
        // listener is not called from here.
        refreshing = true;
        setOffset(triggerDistance);
    }

    public void stopRefresh() {
        refreshing = false;
        setOffset(0);
    }

    private View header() {
        // With a single child there is no header, and that child is the content.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : (getChildCount() == 1 ? getChildAt(0) : null);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // The offset is applied only in onLayout, so a new layout pass is needed to move the
        // children.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        View header = header();
        if (header != null) {
            // The header is measured with unbounded height so it keeps its natural height, and it
            // does not count toward this view's measured size.
            measureChild(header, widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        View content = content();
        if (content != null) {
            // The content keeps its measured height and is shifted down by the offset, so its
            // bottom can run past this view.
            content.layout(left, top + offset, left + width, top + offset + content.getMeasuredHeight());
        }
        View header = header();
        if (header != null) {
            int headerLeft = left + (width - header.getMeasuredWidth()) / 2;
            // The header's bottom edge sits on the content's top edge; with a 50 px header and an
            // offset of 30, only its lower 30 px lie below the top padding.
            int headerTop = top + offset - header.getMeasuredHeight();
            header.layout(headerLeft, headerTop, headerLeft + header.getMeasuredWidth(),
                    headerTop + header.getMeasuredHeight());
            // At offset 0 the header sits wholly above the content and is also made invisible.
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // Only pulls that start with the content at its top are taken; a disabled layout or a
        // refresh in progress lets every touch pass through.
        if (!isEnabled() || refreshing || content == null || content.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts; with a touch slop of 8 px, the drag starts once the
                // finger is more than 8 px below downY.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, which measures from the
        // downY recorded here.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger travel is halved and upward travel clamps to 0; moving 200 px down gives
                // an offset of 100.
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                setOffset(pulled);
                if (pullListener != null) {
                    // The pull is reported as a share of the trigger distance; an offset of 100
                    // with a trigger of 128 gives about 0.78.
                    pullListener.onPull((float) pulled / triggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // CANCEL is handled like UP. A pull that reaches the trigger distance keeps the
                // header open and calls the refresh listener once; a shorter pull snaps back.
                if (offset >= triggerDistance) {
                    startRefresh();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass; other params are converted through
        // generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
