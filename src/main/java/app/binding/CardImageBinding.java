/*
 * Binds the card_image layout to public final fields. Its LinearLayout root holds a
 * MaterialCardView, an ImageView, a title and a subtitle MaterialTextView, and an inner
 * LinearLayout. bind checks the five children one at a time in a fixed order and stops at the
 * first missing one. inflate always routes through bind, so a constructed instance never holds a
 * null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class CardImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView subtitleView;

    private CardImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, @NonNull MaterialTextView titleView, @NonNull LinearLayout container, @NonNull MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View view) {
        // Lookups run card, image, title, container, subtitle, and id is reassigned before each
        // one. After a failure it names the child that broke the chain, for example titleView when
        // the card and image resolved but the title did not.
        int id;
        id = R.id.card_view;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.cardImageImageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.titleView;
                MaterialTextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.cardImageContainer;
                    LinearLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = R.id.subtitleView;
                        MaterialTextView subtitleView = ViewBindings.findChildViewById(view, id);
                        if (subtitleView != null) {
                            // The root is cast, not looked up, because findChildViewById searches
                            // only below the given view; a root of another type throws
                            // ClassCastException.
                            return new CardImageBinding((LinearLayout) view, cardView, imageView, titleView, container, subtitleView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root has layout params from parent but no parent
        // of its own, so attaching it is up to the caller.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
