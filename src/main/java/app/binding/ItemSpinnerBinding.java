/*
 * Binds item_spinner_layout, whose RelativeLayout root holds two CustomSpinnerEditText fields and
 * a MaterialButton. Both inflate overloads end in bind, which looks up spinner_first,
 * spinner_second and submit_button in that order. The binding is constructed only when all three
 * are found. getRoot returns the RelativeLayout type, and a missing child is reported as a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for R.layout.item_spinner_layout.
 */
public final class ItemSpinnerBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The binded "spinner_first" CustomSpinnerEditText property.
     */
    @NonNull
    public final CustomSpinnerEditText spinnerFirst;

    /**
     * The binded "spinner_second" CustomSpinnerEditText property.
     */
    @NonNull
    public final CustomSpinnerEditText spinnerSecond;

    /**
     * The binded "submit_button" MaterialButton property.
     */
    @NonNull
    public final MaterialButton transferButton;

    /**
     * The two spinner arguments share a type, so only their position keeps spinner_first and
     * spinner_second apart.
     */
    private ItemSpinnerBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomSpinnerEditText spinnerFirst,
            @NonNull CustomSpinnerEditText spinnerSecond, @NonNull MaterialButton transferButton) {
        this.rootView = rootView;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.transferButton = transferButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes layout params. Attaching is explicit and requires a non-null parent.
        View view = inflater.inflate(R.layout.item_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSpinnerBinding bind(@NonNull View view) {
        int id;
        // Each step sets id before searching. For example, with both spinners present but no
        // submit_button, the break leaves id at submit_button and the message names it.
        missingId: {
            id = R.id.spinner_first;
            CustomSpinnerEditText spinnerFirst = ViewBindings.findChildViewById(view, id);
            if (spinnerFirst == null) {
                break missingId;
            }

            id = R.id.spinner_second;
            CustomSpinnerEditText spinnerSecond = ViewBindings.findChildViewById(view, id);
            if (spinnerSecond == null) {
                break missingId;
            }

            id = R.id.submit_button;
            // The view with ID submit_button is stored in the transferButton field.
            MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ItemSpinnerBinding((RelativeLayout) view, spinnerFirst, spinnerSecond,
                    submitButton);
        }
        // Reached only by a break; the resource name makes the missing ID readable in the
        // exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
