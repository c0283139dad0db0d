/*
 * Binds the item_pool layout, whose LinearLayout root holds four required children: title and
 * description text views, a SimpleDraweeView photo and an ImageView icon. inflate creates the
 * layout unattached, adds it to parent only on request, and delegates to bind. bind looks up the
 * children in field order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * title, photo and icon come from the imageItem-prefixed ids, while description uses the plain
     * R.id.description.
     */
    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final ImageView icon;

    private ImageItemBinding(@NonNull LinearLayout root, @NonNull MaterialTextView title,
            @NonNull SimpleDraweeView photo, @NonNull MaterialTextView description,
            @NonNull ImageView icon) {
        this.root = root;
        this.title = title;
        this.photo = photo;
        this.description = description;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params; addView below does the attaching, so bind
        // receives the inflated root rather than parent, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageItemTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.imageItemPhoto;
            SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.imageItemIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ImageItemBinding((LinearLayout) rootView, title, photo, description, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
