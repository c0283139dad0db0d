/*
 * Binds the activity_reset_password layout: a RelativeLayout root with an ImageView, a
 * CustomSpinnerEditText input and a reset-password MaterialButton, all required. inflate(inflater)
 * delegates with no parent. The full inflate creates the layout unattached, adds it to parent on
 * request and calls bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerFormBinding3 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Bound from R.id.iconOne; input below comes from R.id.mobileEditText.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomSpinnerEditText input;

    @NonNull
    public final MaterialButton resetPasswordButton;

    private SpinnerFormBinding3(@NonNull RelativeLayout root, @NonNull ImageView icon,
            @NonNull CustomSpinnerEditText input, @NonNull MaterialButton resetPasswordButton) {
        this.root = root;
        this.icon = icon;
        this.input = input;
        this.resetPasswordButton = resetPasswordButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerFormBinding3 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind receives it; addView attaches it afterwards
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerFormBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iconOne;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mobileEditText;
            CustomSpinnerEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.resetPasswordButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The local submitButton becomes resetPasswordButton; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new SpinnerFormBinding3((RelativeLayout) rootView, icon, input, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
