/*
 * Wraps an inflated image_constraint layout whose root ConstraintLayout holds one
 * SimpleDraweeView. inflate passes the root to bind, which stores that root as both root and
 * container. bind then finds the image view by ID and throws NullPointerException if it is absent.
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

public final class ImageConstraintBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleDraweeView imageView;

    private ImageConstraintBinding(@NonNull ConstraintLayout root,
                                   @NonNull ConstraintLayout container,
                                   @NonNull SimpleDraweeView imageView) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageConstraintBinding inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false, so bind receives the layout's own root; addView runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.image_constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before the image lookup, so a root of another type fails with
     * ClassCastException even when the image view is present.
     */
    @NonNull
    public static ImageConstraintBinding bind(@NonNull View root) {
        // The root layout also serves as the container.
        ConstraintLayout container = (ConstraintLayout) root;
        SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(root, R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.imageView));
        }
        // container is passed twice, so getRoot and the container field return the same view.
        return new ImageConstraintBinding(container, container, imageView);
    }

}
