/*
 * Binds the item_message layout: a LinearLayout root that also serves as the public container, and
 * one TextView message. Because only one child is required, bind needs no labeled block. It casts
 * the root, looks up message and throws at once if the message view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

/**
 * ViewBinding class for R.layout.item_message.
 */
public final class ItemMessageBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root LinearLayout, also exposed as the container.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The binded "message" TextView property.
     */
    @NonNull
    public final TextView message;

    private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.container = container;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        // The cast happens before the lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when the message view exists.
        LinearLayout container = (LinearLayout) view;

        int id = R.id.message;
        TextView message = ViewBindings.findChildViewById(view, id);
        // message is the only ID that can be reported here.
        if (message == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root object fills both rootView and container.
        return new ItemMessageBinding(container, container, message);
    }
}
