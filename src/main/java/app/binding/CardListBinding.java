/*
 * Holds typed references to the views of the activity_order_detail layout so callers can reach
 * them without repeated lookups. Either inflate method creates the layout and hands its root to
 * bind. bind looks up each of the fifteen required children by id in a fixed order and passes them
 * to the private constructor only when all are found. The first missing id stops the lookup and
 * raises a NullPointerException naming that id, so any instance that exists has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardListBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot as a LinearLayout; bind casts the root to this type, so a
     * root of another class throws ClassCastException once all lookups succeed.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CustomTextView badge;

    @NonNull
    public final MaterialCardView betScriptCardView;

    @NonNull
    public final MaterialTextView cardTitle;

    @NonNull
    public final MaterialCardView betTwoScriptCardView;

    @NonNull
    public final MaterialTextView secondTitle;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Bound from R.id.cardListLabel; subtitle, footer and caption below likewise come from the
     * cardList-prefixed ids, while the other fields share their id's name.
     */
    @NonNull
    public final CustomTextView label;

    @NonNull
    public final CustomTextView subtitle;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView printerImageView;

    @NonNull
    public final CustomTextView footer;

    @NonNull
    public final CustomTextView caption;

    @NonNull
    public final LinearLayout bottomLeft;

    @NonNull
    public final LinearLayout bottomRight;

    /**
     * Only bind calls this, and it does so after rejecting every null, so the arguments are stored
     * without checks.
     */
    private CardListBinding(@NonNull LinearLayout root, @NonNull CustomTextView badge,
            @NonNull MaterialCardView betScriptCardView, @NonNull MaterialTextView cardTitle,
            @NonNull MaterialCardView betTwoScriptCardView, @NonNull MaterialTextView secondTitle,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull CustomTextView label, @NonNull CustomTextView subtitle,
            @NonNull RecyclerView list, @NonNull ImageView printerImageView, @NonNull CustomTextView footer,
            @NonNull CustomTextView caption, @NonNull LinearLayout bottomLeft,
            @NonNull LinearLayout bottomRight) {
        this.root = root;
        this.badge = badge;
        this.betScriptCardView = betScriptCardView;
        this.cardTitle = cardTitle;
        this.betTwoScriptCardView = betTwoScriptCardView;
        this.secondTitle = secondTitle;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.label = label;
        this.subtitle = subtitle;
        this.list = list;
        this.printerImageView = printerImageView;
        this.footer = footer;
        this.caption = caption;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and never attaches, so the inflater builds no parent-derived layout
     * params for the root.
     */
    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the call returns the layout root
        // itself rather than the parent, and that root is what bind needs; the parent still lets
        // the root get matching layout params. When attachToParent is true, addView attaches the
        // root afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is resolved with ViewBindings.findChildViewById and assigned to a typed local, so
     * a view with the right id but the wrong class throws ClassCastException rather than breaking
     * out.
     */
    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        int id;
        // Any null result breaks out of this labeled block; because the block ends in a return,
        // the code after it runs only after such a break, with id still set to the failed lookup.
        missingId: {
            id = R.id.badge;
            CustomTextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.betScriptCardView;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            MaterialTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.betTwoScriptCardView;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.secondTitle;
            MaterialTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.cardListLabel;
            CustomTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.cardListSubtitle;
            CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.printerImageView;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.cardListFooter;
            CustomTextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.cardListCaption;
            CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.bottomLeft;
            LinearLayout bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) {
                break missingId;
            }

            id = R.id.bottomRight;
            LinearLayout bottomRight = ViewBindings.findChildViewById(rootView, id);
            if (bottomRight == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups return non-null; the arguments must follow
            // the constructor's order, since neighbours such as the two MaterialCardViews share a
            // type and a swap would still compile.
            return new CardListBinding((LinearLayout) rootView, badge, card, cardTitle, secondCard,
                    secondTitle, leftPanel, rightPanel, label, subtitle, list, icon, footer,
                    caption, bottomLeft, bottomRight);
        }
        // Example: if badge and betScriptCardView are found but cardTitle is not, id still holds
        // R.id.cardTitle, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
