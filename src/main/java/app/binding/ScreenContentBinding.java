/*
 * Binds the activity_profile layout: a LinearLayout root with eighteen required children, among
 * them a swipe refresh layout, a nested scroll view, a list, a card and an add-bank button.
 * inflate creates the layout unattached, adds it to parent on request and calls bind. bind
 * resolves every id in order and throws a NullPointerException naming the first one it cannot
 * find. The child found by R.id.emptyStateLayout is not stored directly; it is handed to
 * LinearLayoutRootHolder.bind, and the result is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomTextView;
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ScreenContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton addBankButton;

    /**
     * Bound from R.id.itemList; header, footer, message, container, card, caption and badge come
     * from the screenContent-prefixed ids.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomTextView header;

    @NonNull
    public final LinearLayout editProfileLayout;

    @NonNull
    public final CustomTextView footer;

    /**
     * Holds the result of LinearLayoutRootHolder.bind on the view with id emptyStateLayout, not a
     * view taken directly from the layout.
     */
    @NonNull
    public final LinearLayoutRootHolder toolbar;

    @NonNull
    public final CustomTextView hint;

    @NonNull
    public final CustomTextView message;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimatorSwipeRefreshLayout refreshLayout;

    /**
     * Filled from R.id.subtitleView.
     */
    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final CustomTextView caption;

    /**
     * Filled from R.id.iconTwo.
     */
    @NonNull
    public final ImageView image;

    /**
     * Filled from R.id.revealItemContent, which this layout must give as a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout usernameLinearLayout;

    @NonNull
    public final MaterialTextView badge;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ScreenContentBinding(@NonNull LinearLayout root, @NonNull MaterialButton addBankButton,
            @NonNull RecyclerView list, @NonNull CustomTextView header, @NonNull LinearLayout editProfileLayout,
            @NonNull CustomTextView footer, @NonNull LinearLayoutRootHolder toolbar,
            @NonNull CustomTextView hint, @NonNull CustomTextView message,
            @NonNull ConstraintLayout container,
            @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout,
            @NonNull MaterialTextView title, @NonNull MaterialCardView card,
            @NonNull CustomTextView caption, @NonNull ImageView image,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout topLayout,
            @NonNull LinearLayout usernameLinearLayout, @NonNull MaterialTextView badge) {
        this.root = root;
        this.addBankButton = addBankButton;
        this.list = list;
        this.header = header;
        this.editProfileLayout = editProfileLayout;
        this.footer = footer;
        this.toolbar = toolbar;
        this.hint = hint;
        this.message = message;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.card = card;
        this.caption = caption;
        this.image = image;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.usernameLinearLayout = usernameLinearLayout;
        this.badge = badge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the root gets no parent-derived layout params and is never attached.
     */
    @NonNull
    public static ScreenContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenContentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent; attaching is done by addView and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addBankButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.screenContentHeader;
            CustomTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.editProfileLayout;
            LinearLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.screenContentFooter;
            CustomTextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.emptyStateLayout;
            // Typed as a plain View because only its presence is checked here before it is handed
            // on.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check, so a missing emptyStateLayout is reported under its
            // own id.
            LinearLayoutRootHolder binding_toolbar = LinearLayoutRootHolder.bind(toolbar);

            id = R.id.hint;
            CustomTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.screenContentMessage;
            CustomTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.screenContentContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            LottieAnimatorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.screenContentCard;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.screenContentCaption;
            CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // This lookup expects a NestedScrollView, so a view of another class under this id
            // throws ClassCastException instead of breaking out.
            id = R.id.revealItemContent;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.usernameLinearLayout;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.screenContentBadge;
            MaterialTextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // button, body, leftColumn and rightColumn feed addBankButton, editProfileLayout,
            // topLayout and usernameLinearLayout. Same-typed arguments such as the five
            // CustomTextView values must stay in constructor order, because a swap still compiles.
            return new ScreenContentBinding((LinearLayout) rootView, button, list, header, body,
                    footer, binding_toolbar, hint, message, container, refreshLayout, title, card,
                    caption, image, scrollView, leftColumn, rightColumn, badge);
        }
        // id still holds the failed lookup's id; for example, if only hint is missing, the message
        // ends with the resource name of R.id.hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
