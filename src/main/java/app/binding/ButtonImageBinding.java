/*
 * Wraps the inflated button_image layout, a LinearLayout holding a MaterialButton and a
 * SimpleDraweeView, and exposes those children as typed fields. inflate creates the view tree and
 * hands its root to bind. bind looks up each child and throws if one is absent, so every instance
 * holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final SimpleDraweeView imageView;

    private ButtonImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull SimpleDraweeView imageView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonImageBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup just tried, so a failed lookup leaves it naming the
        // first missing child; for example, if the button is found but the image is not, the
        // exception reports buttonImageImageView.
        int id;
        id = R.id.buttonImageButton;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.buttonImageImageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root is cast rather than looked up, and the cast throws ClassCastException
                // if the given view is not a LinearLayout.
                return new ButtonImageBinding((LinearLayout) view, button, imageView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root layout params from the
        // parent without adding it; when attachToParent is true, parent must be non-null because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.button_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
