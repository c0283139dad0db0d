/*
 * Wraps an inflated image_card_item layout. inflate builds the tree and passes its root to bind,
 * which finds the card, the SimpleDraweeView image and the title text by ID. bind throws
 * NullPointerException naming the first of those that is absent. The root LinearLayout is stored
 * twice, as the private root and as contentLayout. Only the three-argument inflate is offered, so
 * callers always state a parent and whether to attach.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class ImageCardItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field declaration order, and bind passes its arguments in this
     * order, with contentLayout last.
     */
    private ImageCardItemBinding(@NonNull LinearLayout root,
                                 @NonNull MaterialCardView cardView,
                                 @NonNull SimpleDraweeView imageView,
                                 @NonNull TextView titleText,
                                 @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so bind gets the item's own root;
        // passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.image_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search root's descendants in the order card, image, title; the LinearLayout casts on
     * root run only after all three are found.
     */
    @NonNull
    public static ImageCardItemBinding bind(@NonNull View root) {
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardView);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.cardView));
        }
        SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(root, R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.imageView));
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.titleText));
        }
        // The root layout also serves as the content layout.
        LinearLayout contentLayout = (LinearLayout) root;
        // The root and contentLayout arguments are the same object, so either field reaches one
        // and the same view.
        return new ImageCardItemBinding((LinearLayout) root,
                cardView,
                imageView,
                titleText,
                contentLayout);
    }

}
