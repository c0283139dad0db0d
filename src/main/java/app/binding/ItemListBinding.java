/*
 * Binds the item_list layout: a LinearLayout root holding a SimpleDraweeView avatar, a
 * MaterialTextView title and a RecyclerView. bind checks those three IDs in order. It exposes the
 * root twice, as rootView through getRoot and as the public container field, so container needs no
 * lookup of its own. Any missing ID ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for R.layout.item_list.
 */
public final class ItemListBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "avatar" SimpleDraweeView property.
     */
    @NonNull
    public final SimpleDraweeView avatar;

    /**
     * The root LinearLayout, also exposed as the container.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The binded "list_title" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * The binded "recycler_view" RecyclerView property.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * bind passes the same object as rootView and container.
     */
    private ItemListBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView avatar,
            @NonNull LinearLayout container, @NonNull MaterialTextView title,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. An explicit addView follows only when asked, and it needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View view) {
        int id;
        // The avatar is searched first; if it is missing, id names avatar and nothing else is
        // looked up.
        missingId: {
            id = R.id.avatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so container can never cause a missing-ID
            // failure. A root that is not a LinearLayout throws a ClassCastException here, after
            // the avatar has already been found.
            LinearLayout container = (LinearLayout) view;

            id = R.id.list_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root reference appears twice: once as the root and once as the container
            // argument.
            return new ItemListBinding((LinearLayout) view, avatar, container, title, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
