/*
 * Binds the two_button_recycler layout, a LinearLayout holding two MaterialButtons, a
 * RecyclerView, an ImageView and a MaterialTextView, to public fields. bind checks the five
 * children in a fixed order and throws at the first missing one, so a returned binding never has a
 * null field. inflate only creates the tree, optionally attaches it, and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class TwoButtonRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton blogButton;
    @NonNull
    public final MaterialButton dreamLibraryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView randomImageView;
    @NonNull
    public final MaterialTextView textView;

    private TwoButtonRecyclerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton blogButton, @NonNull MaterialButton dreamLibraryButton, @NonNull RecyclerView recyclerView, @NonNull ImageView randomImageView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.blogButton = blogButton;
        this.dreamLibraryButton = dreamLibraryButton;
        this.recyclerView = recyclerView;
        this.randomImageView = randomImageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonRecyclerBinding bind(@NonNull View view) {
        // Lookups run blogButton, dreamLibraryButton, twoButtonRecyclerRecyclerView,
        // randomImageView, twoButtonRecyclerTextView. A layout missing both the image and the text
        // reports only randomImageView, because checking stops at the first failure.
        int id;
        id = R.id.blogButton;
        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = R.id.dreamLibraryButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.id.twoButtonRecyclerRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.randomImageView;
                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.twoButtonRecyclerTextView;
                        MaterialTextView textView = ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            // firstButton fills blogButton and secondButton fills
                            // dreamLibraryButton, following the constructor order.
                            return new TwoButtonRecyclerBinding((LinearLayout) view, firstButton, secondButton, recyclerView, imageView, textView);
                        }
                    }
                }
            }
        }
        // Turns the failing int ID into its resource name so the exception text is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only inflate overload here, so callers always pass a parent argument, which may
     * be null when attachToParent is false.
     */
    @NonNull
    public static TwoButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent when one is given; it joins the parent only in
        // the next step.
        View root = inflater.inflate(R.layout.two_button_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
