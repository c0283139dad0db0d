/*
 * Binds the button_spinner layout, a LinearLayout with a confirm MaterialButton and a
 * CustomSpinnerEditText, to typed fields. Callers either inflate a fresh tree, optionally attached
 * to a parent, or pass an existing root to bind. Both paths end in bind, which resolves the two
 * children in order and throws if either is absent.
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

public final class ButtonSpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final CustomSpinnerEditText countrySpinner;

    private ButtonSpinnerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull CustomSpinnerEditText countrySpinner) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.countrySpinner = countrySpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSpinnerBinding bind(@NonNull View view) {
        // The ID of each lookup is kept here so the failure message below reports the child that
        // was not found, such as countrySpinner when only the button exists.
        int id;
        id = R.id.buttonSpinnerConfirmButton;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.countrySpinner;
            CustomSpinnerEditText spinner = ViewBindings.findChildViewById(view, id);
            if (spinner != null) {
                return new ButtonSpinnerBinding((LinearLayout) view, button, spinner);
            }
        }
        // getResourceName turns the int ID into its full resource name so the exception text is
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false inflate a detached tree whose root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_spinner, parent, false);
        if (attachToParent) {
            // Attaching happens only here and only on request, so parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
