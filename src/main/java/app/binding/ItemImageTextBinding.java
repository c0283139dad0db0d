/*
 * Binds the item_image_text layout: a LinearLayout root with a MaterialTextView title and a
 * SimpleDraweeView image. inflate passes the built tree to bind, which requires both children by
 * ID before the constructor runs. If a child is absent, bind throws a NullPointerException naming
 * the first one missing.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for R.layout.item_image_text.
 */
public final class ItemImageTextBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "title" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * The binded "image" SimpleDraweeView property.
     */
    @NonNull
    public final SimpleDraweeView image;

    private ItemImageTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title,
            @NonNull SimpleDraweeView image) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Only a three-argument inflate exists here. parent contributes layout params, and
        // attachment happens only through the explicit addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View view) {
        int id;
        // title is searched before image, so when both are missing the message names title.
        missingId: {
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.image;
            SimpleDraweeView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ItemImageTextBinding((LinearLayout) view, title, image);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
