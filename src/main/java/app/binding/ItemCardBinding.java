/*
 * Binds the item_card layout: a LinearLayout root holding a MaterialCardView and a caption
 * TextView. inflate builds the tree and passes it to bind. bind finds the card and then the
 * caption by ID and constructs the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing ID.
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
import com.google.android.material.card.MaterialCardView;

/**
 * ViewBinding class for R.layout.item_card.
 */
public final class ItemCardBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "card" MaterialCardView property.
     */
    @NonNull
    public final MaterialCardView card;

    /**
     * The binded "card_caption" TextView property.
     */
    @NonNull
    public final TextView caption;

    private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
            @NonNull TextView caption) {
        this.rootView = rootView;
        this.card = card;
        this.caption = caption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view; parent, if given, only shapes its layout params.
        // Only this three-argument overload exists, so callers pass null and false to get a
        // detached view.
        View view = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
        int id;
        // id is updated before each search. The exception after the block therefore reports the
        // card ID if the card is absent, or the caption ID if only the caption is missing.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.card_caption;
            TextView caption = ViewBindings.findChildViewById(view, id);
            if (caption == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemCardBinding((LinearLayout) view, card, caption);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
