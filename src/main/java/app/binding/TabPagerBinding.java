/*
 * Binds the tab_pager layout, a LinearLayout holding a TabLayout, a RecyclerView, a MaterialButton
 * and a ViewPager2, to public fields. inflate builds the tree and always calls bind. bind resolves
 * the four children in a fixed order and throws on the first missing one, so callers get either a
 * complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton proceedButton;
    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialButton proceedButton, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.proceedButton = proceedButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        // Lookups run tab_layout, tabPagerRecyclerView, proceedButton, view_pager, and id is
        // reassigned before each one, so a layout missing only the pager reports view_pager.
        int id;
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.tabPagerRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.proceedButton;
                MaterialButton button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        // The root must be a LinearLayout, or the cast throws ClassCastException.
                        return new TabPagerBinding((LinearLayout) view, tabLayout, recyclerView, button, viewPager);
                    }
                }
            }
        }
        // getResourceName converts the failing int ID into its package-qualified name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the view is added to the parent only below,
        // according to the caller's attachToParent choice.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
