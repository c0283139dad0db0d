/*
 * Binds the card_text layout, whose root is itself a MaterialCardView holding one
 * MaterialTextView. bind needs only that one child lookup, and the same root object fills both
 * rootView and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialCardView cardView;

    private CardTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView textView, @NonNull MaterialCardView cardView) {
        this.rootView = rootView;
        this.textView = textView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View view) {
        int id;
        id = R.id.textView;
        MaterialTextView textView = ViewBindings.findChildViewById(view, id);
        // A missing textView is reported by its resource name through a NullPointerException
        // instead of returning a partial binding.
        if (textView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is passed twice because findChildViewById searches only the root's descendants,
        // so the card cannot be found by ID. As a result, getRoot() and cardView return the same
        // object.
        return new CardTextBinding((MaterialCardView)view, textView, (MaterialCardView)view);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view joins it only through the addView call
        // below.
        View root = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
