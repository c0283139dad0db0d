/*
 * Binds the item_round layout, a LinearLayout root whose ten required children include a
 * SwipeRevealLayout, a card, two RelativeLayout panels and several text views. inflate creates the
 * layout unattached, adds it to parent on request and passes the root to bind. bind searches the
 * ids in a fixed order and keeps the id being searched in a local. On the first miss it leaves its
 * labeled block and throws a NullPointerException carrying that id's resource name; only a full
 * set of hits reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.evneren.perdana4d.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RevealItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from R.id.revealItemTitle; the field name does not follow the id.
     */
    @NonNull
    public final MaterialTextView aTotalAmountTotalTextView;

    @NonNull
    public final MaterialTextView subtitle;

    /**
     * Comes from R.id.revealItemLeftPanel, and removeLayout below from R.id.revealItemRightPanel.
     */
    @NonNull
    public final RelativeLayout editLayout;

    /**
     * Bound from the generic R.id.label.
     */
    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final RelativeLayout removeLayout;

    /**
     * card and content come from R.id.revealItemCard and R.id.revealItemContent.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MaterialTextView status;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final MaterialTextView action;

    /**
     * Private, with bind as its only caller, so every field is non-null once an instance exists.
     */
    private RevealItemBinding(@NonNull LinearLayout root, @NonNull MaterialTextView aTotalAmountTotalTextView,
            @NonNull MaterialTextView subtitle, @NonNull RelativeLayout editLayout,
            @NonNull MaterialTextView amount, @NonNull RelativeLayout removeLayout,
            @NonNull MaterialCardView card, @NonNull LinearLayout content,
            @NonNull MaterialTextView status, @NonNull SwipeRevealLayout swipeLayout,
            @NonNull MaterialTextView action) {
        this.root = root;
        this.aTotalAmountTotalTextView = aTotalAmountTotalTextView;
        this.subtitle = subtitle;
        this.editLayout = editLayout;
        this.amount = amount;
        this.removeLayout = removeLayout;
        this.card = card;
        this.content = content;
        this.status = status;
        this.swipeLayout = swipeLayout;
        this.action = action;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RevealItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, which keeps the returned view as the
        // item root; when it is true, addView attaches it afterwards and parent must not be null.
        View root = inflater.inflate(R.layout.item_round, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the listed order, so when several views are missing the exception reports the
     * earliest one in the sequence, for example revealItemSubtitle before status.
     */
    @NonNull
    public static RevealItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.revealItemTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.revealItemSubtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.revealItemLeftPanel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.revealItemRightPanel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.revealItemCard;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.revealItemContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.status;
            MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.swipeLayout;
            SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.action;
            MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            // leftPanel and rightPanel go to the editLayout and removeLayout parameters; several
            // arguments share the MaterialTextView or RelativeLayout type, so a change in order
            // would compile and quietly cross-wire fields.
            return new RevealItemBinding((LinearLayout) rootView, title, subtitle, leftPanel,
                    amount, rightPanel, card, content, status, swipeLayout, action);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
