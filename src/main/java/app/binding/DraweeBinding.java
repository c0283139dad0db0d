/*
 * Binds the item_image layout, a ConstraintLayout root with one required SimpleDraweeView child,
 * photo. inflate creates the layout unattached, adds it to parent on request, then calls bind,
 * which throws a NullPointerException naming R.id.photo if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DraweeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SimpleDraweeView photo;

    private DraweeBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView photo) {
        this.root = root;
        this.photo = photo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DraweeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the item root for bind; when attaching is requested,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraweeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photo;
            SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Assumes the layout's top element is a ConstraintLayout; any other class throws
            // ClassCastException here.
            return new DraweeBinding((ConstraintLayout) rootView, photo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
