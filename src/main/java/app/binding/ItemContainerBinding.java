/*
 * Binds the item_container layout. Its LinearLayout root holds a container LinearLayout and an
 * included subtree with ID content, which is wrapped in a nested ToolbarBinding. inflate creates
 * the tree and bind checks both IDs in order. bind then hands the content view to
 * ToolbarBinding.bind before constructing this binding. A missing ID ends in a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

/**
 * ViewBinding class for R.layout.item_container.
 */
public final class ItemContainerBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "container" LinearLayout property.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The binded "content" ToolbarBinding property.
     */
    @NonNull
    public final ToolbarBinding content;

    private ItemContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ToolbarBinding content) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Always detached, because attachToParent true with a null parent would fail in addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params to the inflater; attaching happens solely through the
        // explicit addView.
        View view = inflater.inflate(R.layout.item_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemContainerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            // Typed as a plain View because it only serves as the root handed to
            // ToolbarBinding.bind.
            View content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            // No exception is caught here. Anything thrown by the nested bind reaches the caller
            // directly, and this binding is then never constructed.
            ToolbarBinding binding_content = ToolbarBinding.bind(content);
            return new ItemContainerBinding((LinearLayout) view, container, binding_content);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
