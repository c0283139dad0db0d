/*
 * Binds the item_form layout. Its LinearLayout root holds two MaterialButtons, a
 * CustomSpinnerEditText, two ImageViews, a RecyclerView, two panel LinearLayouts, a caption
 * TextView and an included subtree wrapped in a nested LinearLayoutRootBinding. bind resolves ten
 * IDs in a fixed order and builds the nested binding as soon as its root view is found, partway
 * through the sequence. The private constructor stores the eleven references only when every
 * lookup succeeds; otherwise a NullPointerException names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for R.layout.item_form.
 */
public final class ItemFormBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "back_button" MaterialButton property.
     */
    @NonNull
    public final MaterialButton addBankButton;

    /**
     * The binded "spinner_first" CustomSpinnerEditText property.
     */
    @NonNull
    public final CustomSpinnerEditText spinner;

    /**
     * The binded "form_icon" ImageView property.
     */
    @NonNull
    public final ImageView refreshImageView;

    /**
     * The binded "form_recycler_view" RecyclerView property.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The binded "linear_root" LinearLayoutRootBinding property.
     */
    @NonNull
    public final LinearLayoutRootBinding header;

    /**
     * The binded "logo" ImageView property.
     */
    @NonNull
    public final ImageView balanceVisibilityImageView;

    /**
     * The binded "form_submit_button" MaterialButton property.
     */
    @NonNull
    public final MaterialButton submitButton;

    /**
     * The binded "left_panel" LinearLayout property.
     */
    @NonNull
    public final LinearLayout leftPanel;

    /**
     * The binded "right_panel" LinearLayout property.
     */
    @NonNull
    public final LinearLayout rightPanel;

    /**
     * The binded "caption" TextView property.
     */
    @NonNull
    public final TextView caption;

    /**
     * Parameter names differ from the IDs they receive. addBankButton gets back_button,
     * refreshImageView gets form_icon and balanceVisibilityImageView gets logo, because bind
     * passes them by position.
     */
    private ItemFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addBankButton,
            @NonNull CustomSpinnerEditText spinner, @NonNull ImageView refreshImageView,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayoutRootBinding header,
            @NonNull ImageView balanceVisibilityImageView, @NonNull MaterialButton submitButton,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull TextView caption) {
        this.rootView = rootView;
        this.addBankButton = addBankButton;
        this.spinner = spinner;
        this.refreshImageView = refreshImageView;
        this.recyclerView = recyclerView;
        this.header = header;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.submitButton = submitButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.caption = caption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. With attachToParent true, parent must be
        // non-null or addView throws.
        View view = inflater.inflate(R.layout.item_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemFormBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before each of the ten searches, so the message after the block names
        // exactly the lookup that came back null.
        missingId: {
            id = R.id.back_button;
            MaterialButton backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.spinner_first;
            CustomSpinnerEditText spinner = ViewBindings.findChildViewById(view, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.form_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.form_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.linear_root;
            // Kept as a plain View because it is only the root of the included layout handed to
            // LinearLayoutRootBinding.bind.
            View linearRoot = ViewBindings.findChildViewById(view, id);
            if (linearRoot == null) {
                break missingId;
            }

            // The nested bind runs before logo and the later IDs are checked. If it throws, that
            // exception reaches the caller before any of form_submit_button, left_panel,
            // right_panel or caption is looked at.
            LinearLayoutRootBinding binding_linearRoot = LinearLayoutRootBinding.bind(linearRoot);

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(view, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.form_submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(view, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(view, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(view, id);
            if (caption == null) {
                break missingId;
            }

            // The root cast requires item_form to start with a LinearLayout. The arguments follow
            // the constructor's positional order, so backButton lands in addBankButton, icon in
            // refreshImageView and logo in balanceVisibilityImageView.
            return new ItemFormBinding((LinearLayout) view, backButton, spinner, icon, recyclerView,
                    binding_linearRoot, logo, submitButton, leftPanel, rightPanel, caption);
        }
        // Reached only by a break; the resource name makes the missing ID readable in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
