/*
 * Binds the item_guideline layout, whose ConstraintLayout root holds start and end Guidelines and
 * a MaterialTextView. inflate builds the tree, and bind resolves the three children by ID in that
 * order before the private constructor stores them. getRoot returns the ConstraintLayout type
 * rather than a plain View, so callers can use ConstraintLayout methods without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for R.layout.item_guideline.
 */
public final class ItemGuidelineBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binded "start_guideline" Guideline property.
     */
    @NonNull
    public final Guideline startGuideline;

    /**
     * The binded "end_guideline" Guideline property.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * The binded "text" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView text;

    /**
     * Reached only from bind, after all three children have been found non-null.
     */
    private ItemGuidelineBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
            @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuidelineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only contributes layout params here. Attachment is done afterwards and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_guideline, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGuidelineBinding bind(@NonNull View view) {
        int id;
        // If start_guideline is missing, the block exits at once with id still holding that ID,
        // and end_guideline and text are never looked up.
        missingId: {
            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw a ClassCastException,
            // even though all three children were found.
            return new ItemGuidelineBinding((ConstraintLayout) view, startGuideline, endGuideline,
                    text);
        }
        // Only the break path reaches this line; the numeric ID is turned into its resource name
        // for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
