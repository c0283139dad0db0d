/*
 * Binds the text_group layout, a LinearLayout with four MaterialTextViews and an inner
 * LinearLayout, to public fields. bind looks up the five children in a fixed order and throws on
 * the first missing one, and both inflate overloads end in bind. The local names inside bind
 * differ from the field names, so the constructor's argument order decides which view lands in
 * which field.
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
import com.google.android.material.textview.MaterialTextView;

public final class TextGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView amountText;
    @NonNull
    public final MaterialTextView createdAtText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialTextView transactionTypeText;

    private TextGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView amountText, @NonNull MaterialTextView createdAtText, @NonNull LinearLayout container, @NonNull MaterialTextView statusText, @NonNull MaterialTextView transactionTypeText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.createdAtText = createdAtText;
        this.container = container;
        this.statusText = statusText;
        this.transactionTypeText = transactionTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextGroupBinding bind(@NonNull View view) {
        // Lookups run amountText, createdAtText, textGroupContainer, value_view, footer_view; id
        // always holds the ID being tried, so the exception names the first absent child.
        int id;
        id = R.id.amountText;
        // The view with ID amountText is held as titleView here and stored in the amountText
        // field.
        MaterialTextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.createdAtText;
            // The view with ID createdAtText is held as subtitleView and stored in createdAtText.
            MaterialTextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
                id = R.id.textGroupContainer;
                LinearLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    // The view with ID value_view is stored in statusText by the constructor call
                    // below.
                    id = R.id.value_view;
                    MaterialTextView valueView = ViewBindings.findChildViewById(view, id);
                    if (valueView != null) {
                        // The view with ID footer_view is stored in transactionTypeText.
                        id = R.id.footer_view;
                        MaterialTextView footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                            // Argument order maps titleView to amountText, subtitleView to
                            // createdAtText, then container, valueView to statusText, and
                            // footerView to transactionTypeText.
                            return new TextGroupBinding((LinearLayout) view, titleView, subtitleView, container, valueView, footerView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_group, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
