/*
 * Binds the item_detail layout: a LinearLayout root with a title, a divider view, a subtitle, a
 * detail text, a SimpleDraweeView image and a footer. inflate builds the tree and bind resolves
 * the six children in declaration order. The constructor receives them only after all six are
 * found. If a lookup fails, the remaining ones are skipped and a NullPointerException names the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for R.layout.item_detail.
 */
public final class ItemDetailBinding implements ViewBinding {

    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binded "title_text" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * The binded "divider_view" View property.
     */
    @NonNull
    public final View dividerView;

    /**
     * The binded "subtitle" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView subtitle;

    /**
     * The binded "label" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView detail;

    /**
     * The binded "detail_image" SimpleDraweeView property.
     */
    @NonNull
    public final SimpleDraweeView image;

    /**
     * The binded "footer" MaterialTextView property.
     */
    @NonNull
    public final MaterialTextView footer;

    /**
     * The argument order matches the field order and the order in which bind resolves IDs.
     * Swapping two of the same-typed MaterialTextView arguments would still compile but would bind
     * the wrong views.
     */
    private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
            @NonNull View dividerView, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView detail, @NonNull SimpleDraweeView image,
            @NonNull MaterialTextView footer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.subtitle = subtitle;
        this.detail = detail;
        this.image = image;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, with parent used only for layout params; attachToParent true requires
        // a non-null parent.
        View view = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View view) {
        int id;
        // id carries whichever of the six lookups was attempted last. For example, if title_text,
        // divider_view and subtitle are found but label is not, the message names label, and
        // detail_image and footer are never searched.
        missingId: {
            id = R.id.title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // Any View type is accepted for the divider, so this lookup fails only by returning
            // null.
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            // The view with ID label fills the detail field.
            id = R.id.label;
            MaterialTextView detail = ViewBindings.findChildViewById(view, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.detail_image;
            SimpleDraweeView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.footer;
            MaterialTextView footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            // The cast requires item_detail to have a LinearLayout root.
            return new ItemDetailBinding((LinearLayout) view, titleText, dividerView, subtitle,
                    detail, image, footer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
