/*
 * Binds the refresh_recycler layout, whose root is a LottieAnimatorSwipeRefreshLayout containing
 * an included layout and a RecyclerView. bind first finds the include's root and hands it to
 * SpinnerCardBinding.bind, so the nested binding is built before the recycler is looked up. The
 * root object serves as both rootView and swipeRefresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    private final LottieAnimatorSwipeRefreshLayout rootView;
    /**
     * Nested binding for the included layout; that layout's children are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final SpinnerCardBinding includedFilterBinding;
    @NonNull
    public final LottieAnimatorSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    private RefreshRecyclerBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView, @NonNull SpinnerCardBinding includedFilterBinding, @NonNull LottieAnimatorSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includedFilterBinding = includedFilterBinding;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LottieAnimatorSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View view) {
        int id;
        id = R.id.included_binding;
        View __included_binding = ViewBindings.findChildViewById(view, id);
        if (__included_binding != null) {
            // The view found under the included_binding ID becomes the root of the nested binding.
            SpinnerCardBinding includedBinding = SpinnerCardBinding.bind(__included_binding);
            // The root view itself is the swipe refresh layout
            LottieAnimatorSwipeRefreshLayout swipeRefresh = (LottieAnimatorSwipeRefreshLayout) view;
            id = R.id.listItemItemList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new RefreshRecyclerBinding(swipeRefresh, includedBinding, swipeRefresh, recyclerView);
            }
        }
        // At this point id is either included_binding or listItemItemList, whichever lookup
        // returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent when one is given; with attachToParent true, a
        // null parent would fail at addView.
        View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
