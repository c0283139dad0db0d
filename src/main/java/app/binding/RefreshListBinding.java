/*
 * Wraps an inflated refresh_list layout whose root is a LottieAnimatorSwipeRefreshLayout
 * containing a RecyclerView and an included header. bind first binds the header view through
 * SpinnerCardBinding. It then treats the root itself as the swipe-refresh layout and finds the
 * RecyclerView by ID; an absent ID raises NullPointerException naming it. The root is kept both as
 * the private root and as swipeRefresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    private final LottieAnimatorSwipeRefreshLayout root;

    @NonNull
    public final LottieAnimatorSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final SpinnerCardBinding includedHeader;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order, with the header before swipeRefresh, differs from field order; bind passes
     * its arguments in this order.
     */
    private RefreshListBinding(@NonNull LottieAnimatorSwipeRefreshLayout root,
                               @NonNull SpinnerCardBinding includedHeader,
                               @NonNull LottieAnimatorSwipeRefreshLayout swipeRefresh,
                               @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LottieAnimatorSwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's layout params are not generated until the caller
     * attaches it somewhere.
     */
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The header is bound first, so an absent includedHeader ID or an exception from
     * SpinnerCardBinding.bind stops binding before the root cast and the RecyclerView lookup.
     */
    @NonNull
    public static RefreshListBinding bind(@NonNull View root) {
        View includedHeaderView = ViewBindings.findChildViewById(root, R.id.includedHeader);
        if (includedHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedHeader));
        }
        SpinnerCardBinding includedHeader = SpinnerCardBinding.bind(includedHeaderView);
        // The root view is itself the swipe-refresh layout.
        LottieAnimatorSwipeRefreshLayout swipeRefresh = (LottieAnimatorSwipeRefreshLayout) root;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.recyclerView));
        }
        // root is cast again here; root and swipeRefresh end up as the same object.
        return new RefreshListBinding((LottieAnimatorSwipeRefreshLayout) root,
                includedHeader,
                swipeRefresh,
                recyclerView);
    }

}
