/*
 * Binds the frame_text layout, a LinearLayout containing a plain View, a FrameLayout and a
 * MaterialTextView, to typed fields. bind walks the three IDs in order and throws on the first one
 * it cannot find. inflate always finishes by calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View contentView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final MaterialTextView textView;

    private FrameTextBinding(@NonNull LinearLayout rootView, @NonNull View contentView, @NonNull FrameLayout container, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View view) {
        int id;
        // Lookups go content_view, frame, label, and id is updated before each one so a failure
        // message names the missing child, for example label when the first two were found.
        id = R.id.content_view;
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView != null) {
            id = R.id.frame;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.label;
                MaterialTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // container is the view with ID frame, and textView is the one with ID label.
                    return new FrameTextBinding((LinearLayout) view, contentView, container, textView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached; it joins parent only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
