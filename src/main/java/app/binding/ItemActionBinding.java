/*
 * Holds typed references to the views of the item_action layout: a LinearLayout root with two
 * Guidelines, a LottieAnimationView and a MaterialButton. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by ID in a fixed order and calls the private
 * constructor only after every lookup succeeds, so an instance always has all four references set.
 * If a child is missing, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for R.layout.item_action.
 */
public final class ItemActionBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "action_start_guideline" Guideline property.
     */
    @NonNull
    public final Guideline startGuideline;

    /**
     * The binded "action_end_guideline" Guideline property.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * The binded "animation" LottieAnimationView property.
     */
    @NonNull
    public final LottieAnimationView animation;

    /**
     * The binded "action_button" MaterialButton property.
     */
    @NonNull
    public final MaterialButton retryButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemActionBinding(@NonNull LinearLayout rootView, @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline, @NonNull LottieAnimationView animation,
            @NonNull MaterialButton retryButton) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.animation = animation;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: with no parent the root gets no layout params from a container, and
     * nothing is attached.
     */
    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent only supply layout params, and attaching is done by hand
        // below. With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.item_action, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View view) {
        int id;
        // Each step stores its resource ID in id before searching, so after a break id still names
        // the first child that was not found. For example, if the start guideline exists but
        // action_end_guideline does not, the search stops at the second lookup and the animation
        // and button are never searched.
        missingId: {
            id = R.id.action_start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.action_end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
            if (animation == null) {
                break missingId;
            }

            // The view with ID action_button is stored in the retryButton field.
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast assumes the root of item_action is a LinearLayout; any other root type
            // raises a ClassCastException here.
            return new ItemActionBinding((LinearLayout) view, startGuideline, endGuideline,
                    animation, actionButton);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its readable
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
