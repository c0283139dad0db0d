/*
 * Binds the item_input layout. Its LinearLayout root holds an icon ImageView, a divider View, an
 * EditText, a MaterialTextView label and a separator View. The single inflate overload builds the
 * tree, optionally attaches it, and then calls bind. bind looks up the five children in order and
 * constructs the binding only when all exist. The first missing ID stops the search and is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for R.layout.item_input.
 */
public final class ItemInputBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "icon" ImageView property.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The binded "divider" View property.
     */
    @NonNull
    public final View divider;

    /**
     * The binded "input" EditText property.
     */
    @NonNull
    public final EditText input;

    /**
     * The binded "label" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView label;

    /**
     * The binded "separator_view" View property.
     */
    @NonNull
    public final View separator;

    /**
     * divider and separator are both plain Views bound to different IDs, divider and
     * separator_view. Only the argument order keeps them apart, because their types cannot.
     */
    private ItemInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull View divider, @NonNull EditText input, @NonNull MaterialTextView label,
            @NonNull View separator) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.input = input;
        this.label = label;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; with attachToParent true it must be non-null for
        // addView.
        View view = inflater.inflate(R.layout.item_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemInputBinding bind(@NonNull View view) {
        int id;
        // id doubles as the report value. Each search sets it first, so a break carries the ID of
        // the first child not found.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.input;
            // The generic lookup returns whatever type the variable expects. If the view with this
            // ID is not an EditText, the assignment fails with a ClassCastException rather than
            // taking the null path.
            EditText input = ViewBindings.findChildViewById(view, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.separator_view;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ItemInputBinding((LinearLayout) view, icon, divider, input, label, separator);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
