/*
 * Binds the dual_button_spinner layout, a LinearLayout with cancel and confirm MaterialButtons and
 * a CustomSpinnerEditText. bind resolves the three children in order and throws on the first
 * missing one. The inflate overloads create the tree, optionally attach it, and then call bind.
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
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class DualButtonSpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final CustomSpinnerEditText spinner;

    private DualButtonSpinnerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull CustomSpinnerEditText spinner) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualButtonSpinnerBinding bind(@NonNull View view) {
        // Lookups run cancel, confirm, spinner, and the variable is overwritten before each one,
        // so the exception text names whichever child came back null first.
        int id;
        id = R.id.dualButtonSpinnerCancelButton;
        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            // The confirm button uses the buttonSpinnerConfirmButton ID, the same ID that
            // ButtonSpinnerBinding looks up, so both bindings search for it within their own
            // trees.
            id = R.id.buttonSpinnerConfirmButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.id.spinner;
                CustomSpinnerEditText spinner = ViewBindings.findChildViewById(view, id);
                if (spinner != null) {
                    // firstButton fills cancelButton and secondButton fills confirmButton,
                    // following the constructor's parameter order.
                    return new DualButtonSpinnerBinding((LinearLayout) view, firstButton, secondButton, spinner);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DualButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dual_button_spinner, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
