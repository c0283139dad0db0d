/*
 * Binds the two_button layout, a LinearLayout with two MaterialButtons, to demoButton and
 * playButton. inflate creates the view tree and passes its root to bind. bind resolves demoButton,
 * then playButton, and throws naming the first one it cannot find.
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
import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton demoButton;
    @NonNull
    public final MaterialButton playButton;

    private TwoButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton demoButton, @NonNull MaterialButton playButton) {
        this.rootView = rootView;
        this.demoButton = demoButton;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View view) {
        int id;
        id = R.id.demoButton;
        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = R.id.playButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                // firstButton becomes demoButton and secondButton becomes playButton, following
                // the constructor's argument order.
                return new TwoButtonBinding((LinearLayout) view, firstButton, secondButton);
            }
        }
        // id is demoButton if the first lookup failed, otherwise playButton.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_button, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
