/*
 * Wraps an inflated content_detail layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by ID in a fixed order and throws NullPointerException
 * naming the first absent ID. It also binds the three included layouts through their own binding
 * classes, then passes everything positionally to the private constructor. A view's field is set
 * by its position in that constructor call, not by its ID, so many fields carry names unlike the
 * IDs they were found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, so getRoot hands callers the top view to attach or show, while the
 * public fields give direct access to its children.
 */
public final class ContentDetailBinding implements ViewBinding {

    /**
     * The layout's top view, taken from the root given to bind and cast to LinearLayout there;
     * reached only through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * LinearLayout found under the ID rowEight; it is the second constructor argument.
     */
    @NonNull
    public final LinearLayout numberSetParentLayout;

    /**
     * Keeps the same name as its ID, valueEight, which bind checks just before rowEight.
     */
    @NonNull
    public final MaterialTextView valueEight;

    /**
     * LinearLayout found under the ID rowElven, looked up right after the footer include is bound.
     */
    @NonNull
    public final LinearLayout footerRow;

    /**
     * MaterialTextView found under the ID valueElven, looked up right after the header include is
     * bound.
     */
    @NonNull
    public final MaterialTextView a6AmountTextView;

    @NonNull
    public final MaterialCardView cardOne;

    /**
     * Typed as plain View, so bind accepts any view class under the ID dividerOne; the same holds
     * for dividerTwo and dividerThree.
     */
    @NonNull
    public final View dividerOne;

    /**
     * MaterialTextView found under the ID valueFive.
     */
    @NonNull
    public final MaterialTextView a2AmountTextView;

    @NonNull
    public final MaterialCardView cardTwo;

    /**
     * MaterialTextView found under the ID valueFour.
     */
    @NonNull
    public final MaterialTextView a1AmountTextView;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final LinearLayout rowFour;

    /**
     * MaterialCardView found under the ID cardThree.
     */
    @NonNull
    public final MaterialCardView numberSetCardView;

    @NonNull
    public final LinearLayout rowNine;

    /**
     * RecyclerView found under the ID listOne.
     */
    @NonNull
    public final RecyclerView poolRecyclerView;

    /**
     * RecyclerView found under the ID listTwo; of the three lists, only listThree keeps its ID as
     * its field name.
     */
    @NonNull
    public final RecyclerView numberTypeRecyclerView;

    @NonNull
    public final RecyclerView listThree;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final LinearLayout rowThirteen;

    @NonNull
    public final MaterialCardView cardFour;

    /**
     * MaterialTextView found under the ID valueThirteen.
     */
    @NonNull
    public final MaterialTextView boxTextView;

    /**
     * MaterialTextView found under the ID valueFourteen.
     */
    @NonNull
    public final MaterialTextView iBoxTextView;

    /**
     * MaterialButton found under the ID actionButton.
     */
    @NonNull
    public final MaterialButton betButton;

    /**
     * MaterialButton found under the ID secondaryButton.
     */
    @NonNull
    public final MaterialButton clearButton;

    /**
     * Nested binding returned by BetKeypadBinding.bind for the view with ID includedHeader; what
     * it exposes is defined by that class.
     */
    @NonNull
    public final BetKeypadBinding includedHeader;

    /**
     * Nested binding returned by BetNumbersBinding.bind for the view with ID includedFooter.
     */
    @NonNull
    public final BetNumbersBinding includedFooter;

    /**
     * Nested binding returned by BetToolbarBinding.bind for the view with ID includedToolbar, the
     * last lookup in bind.
     */
    @NonNull
    public final BetToolbarBinding includedToolbar;

    @NonNull
    public final LinearLayout rowOne;

    /**
     * MaterialTextView found under the ID valueOne, the first ID bind checks.
     */
    @NonNull
    public final MaterialTextView betDateLayout;

    @NonNull
    public final LinearLayout rowTen;

    /**
     * MaterialTextView found under the ID valueTen.
     */
    @NonNull
    public final MaterialTextView a5AmountTextView;

    @NonNull
    public final LinearLayout rowThree;

    /**
     * MaterialTextView found under the ID valueThree.
     */
    @NonNull
    public final MaterialTextView smallAmountTextView;

    @NonNull
    public final LinearLayout rowFive;

    /**
     * LinearLayout found under the ID rowSeven.
     */
    @NonNull
    public final LinearLayout providerView;

    /**
     * MaterialTextView found under the ID valueSeven.
     */
    @NonNull
    public final MaterialTextView a3AmountTextView;

    @NonNull
    public final LinearLayout rowTwelve;

    /**
     * MaterialTextView found under the ID valueTwelve.
     */
    @NonNull
    public final MaterialTextView abcAmountTextView;

    @NonNull
    public final LinearLayout rowTwo;

    /**
     * MaterialTextView found under the ID valueTwo.
     */
    @NonNull
    public final MaterialTextView bigAmountTextView;

    /**
     * MaterialTextView found under the ID valueNine.
     */
    @NonNull
    public final MaterialTextView a4AmountTextView;

    /**
     * NestedScrollView found as a descendant of root; it is not the root, which bind requires to
     * be a LinearLayout.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout rowSix;

    @NonNull
    public final MaterialTextView valueSix;

    /**
     * MaterialTextView found under the ID titleOne, the last constructor argument.
     */
    @NonNull
    public final MaterialTextView rvTextView;

    /**
     * Private, so instances come only from bind. The parameter order must match the argument list
     * in bind exactly: many parameters share a type, so a swap would still compile yet put a view
     * in the wrong field. For example, the second argument, rowEight, lands in
     * numberSetParentLayout, and the eighth, the view found under valueFive, lands in
     * a2AmountTextView.
     */
    private ContentDetailBinding(@NonNull LinearLayout root,
                                 @NonNull LinearLayout numberSetParentLayout,
                                 @NonNull MaterialTextView valueEight,
                                 @NonNull LinearLayout footerRow,
                                 @NonNull MaterialTextView a6AmountTextView,
                                 @NonNull MaterialCardView cardOne,
                                 @NonNull View dividerOne,
                                 @NonNull MaterialTextView a2AmountTextView,
                                 @NonNull MaterialCardView cardTwo,
                                 @NonNull MaterialTextView a1AmountTextView,
                                 @NonNull View dividerTwo,
                                 @NonNull LinearLayout rowFour,
                                 @NonNull MaterialCardView numberSetCardView,
                                 @NonNull LinearLayout rowNine,
                                 @NonNull RecyclerView poolRecyclerView,
                                 @NonNull RecyclerView numberTypeRecyclerView,
                                 @NonNull RecyclerView listThree,
                                 @NonNull View dividerThree,
                                 @NonNull LinearLayout rowThirteen,
                                 @NonNull MaterialCardView cardFour,
                                 @NonNull MaterialTextView boxTextView,
                                 @NonNull MaterialTextView iBoxTextView,
                                 @NonNull MaterialButton betButton,
                                 @NonNull MaterialButton clearButton,
                                 @NonNull BetKeypadBinding includedHeader,
                                 @NonNull BetNumbersBinding includedFooter,
                                 @NonNull BetToolbarBinding includedToolbar,
                                 @NonNull LinearLayout rowOne,
                                 @NonNull MaterialTextView betDateLayout,
                                 @NonNull LinearLayout rowTen,
                                 @NonNull MaterialTextView a5AmountTextView,
                                 @NonNull LinearLayout rowThree,
                                 @NonNull MaterialTextView smallAmountTextView,
                                 @NonNull LinearLayout rowFive,
                                 @NonNull LinearLayout providerView,
                                 @NonNull MaterialTextView a3AmountTextView,
                                 @NonNull LinearLayout rowTwelve,
                                 @NonNull MaterialTextView abcAmountTextView,
                                 @NonNull LinearLayout rowTwo,
                                 @NonNull MaterialTextView bigAmountTextView,
                                 @NonNull MaterialTextView a4AmountTextView,
                                 @NonNull NestedScrollView scrollView,
                                 @NonNull LinearLayout rowSix,
                                 @NonNull MaterialTextView valueSix,
                                 @NonNull MaterialTextView rvTextView) {
        // Plain assignments with no checks; the non-null guarantee rests on bind, which throws
        // before reaching the constructor if any view is absent.
        this.root = root;
        this.numberSetParentLayout = numberSetParentLayout;
        this.valueEight = valueEight;
        this.footerRow = footerRow;
        this.a6AmountTextView = a6AmountTextView;
        this.cardOne = cardOne;
        this.dividerOne = dividerOne;
        this.a2AmountTextView = a2AmountTextView;
        this.cardTwo = cardTwo;
        this.a1AmountTextView = a1AmountTextView;
        this.dividerTwo = dividerTwo;
        this.rowFour = rowFour;
        this.numberSetCardView = numberSetCardView;
        this.rowNine = rowNine;
        this.poolRecyclerView = poolRecyclerView;
        this.numberTypeRecyclerView = numberTypeRecyclerView;
        this.listThree = listThree;
        this.dividerThree = dividerThree;
        this.rowThirteen = rowThirteen;
        this.cardFour = cardFour;
        this.boxTextView = boxTextView;
        this.iBoxTextView = iBoxTextView;
        this.betButton = betButton;
        this.clearButton = clearButton;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.includedToolbar = includedToolbar;
        this.rowOne = rowOne;
        this.betDateLayout = betDateLayout;
        this.rowTen = rowTen;
        this.a5AmountTextView = a5AmountTextView;
        this.rowThree = rowThree;
        this.smallAmountTextView = smallAmountTextView;
        this.rowFive = rowFive;
        this.providerView = providerView;
        this.a3AmountTextView = a3AmountTextView;
        this.rowTwelve = rowTwelve;
        this.abcAmountTextView = abcAmountTextView;
        this.rowTwo = rowTwo;
        this.bigAmountTextView = bigAmountTextView;
        this.a4AmountTextView = a4AmountTextView;
        this.scrollView = scrollView;
        this.rowSix = rowSix;
        this.valueSix = valueSix;
        this.rvTextView = rvTextView;
    }

    /**
     * Returns the root stored at construction, typed as LinearLayout rather than the plain View
     * that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so LayoutInflater does not turn the root's layout
     * attributes into layout params; the caller adds the root to a parent later.
     */
    @NonNull
    public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers pass parent when they want its layout params applied to the root. parent may be null
     * only when attachToParent is false; with true and a null parent, addView throws
     * NullPointerException.
     */
    @NonNull
    public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root rather
        // than parent, and that root is what bind must receive; attaching, when asked, is done by
        // addView below.
        View root = inflater.inflate(R.layout.content_detail, parent, false);
        if (attachToParent) {
            // The root is attached before bind runs, so if bind throws, the root is already a
            // child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds the required IDs, not only one made by inflate. Each
     * lookup uses ViewBindings.findChildViewById, which searches root's descendants but not root
     * itself. The cast after each lookup throws ClassCastException if the view under that ID has
     * another type. Checks run in a fixed order, and the first failure ends binding: with both
     * valueOne and titleOne absent, the message names only valueOne. Nothing is stored until every
     * lookup and nested bind has succeeded, so a failed call leaves no partial binding.
     */
    @NonNull
    public static ContentDetailBinding bind(@NonNull View root) {
        // getResourceName renders the ID in its full package:id/name form for the exception
        // message; every later check builds its message the same way.
        MaterialTextView valueOne = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueOne);
        if (valueOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueOne));
        }
        LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowOne);
        if (rowOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowOne));
        }
        MaterialTextView valueTwo = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueTwo);
        if (valueTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueTwo));
        }
        LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowTwo);
        if (rowTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowTwo));
        }
        MaterialTextView valueThree = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueThree);
        if (valueThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueThree));
        }
        LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowThree);
        if (rowThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowThree));
        }
        MaterialTextView valueFour = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueFour);
        if (valueFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueFour));
        }
        LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowFour);
        if (rowFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowFour));
        }
        MaterialTextView valueFive = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueFive);
        if (valueFive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueFive));
        }
        LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowFive);
        if (rowFive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowFive));
        }
        // rowSix is checked before valueSix, unlike the value-then-row order of the first five
        // pairs; this order only decides which absent ID is reported first.
        LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowSix);
        if (rowSix == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowSix));
        }
        MaterialTextView valueSix = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueSix);
        if (valueSix == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueSix));
        }
        LinearLayout rowSeven = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowSeven);
        if (rowSeven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowSeven));
        }
        MaterialTextView valueSeven = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueSeven);
        if (valueSeven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueSeven));
        }
        // valueEight keeps its ID as its field name; rowEight, checked next, is stored as
        // numberSetParentLayout.
        MaterialTextView valueEight = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueEight);
        if (valueEight == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueEight));
        }
        LinearLayout rowEight = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowEight);
        if (rowEight == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowEight));
        }
        MaterialTextView valueNine = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueNine);
        if (valueNine == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueNine));
        }
        // Lookup order is not field order: this button is stored as betButton, and the constructor
        // call at the end is the only map from IDs to fields.
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.actionButton));
        }
        MaterialTextView valueTen = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueTen);
        if (valueTen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueTen));
        }
        // The view found under this ID is handed to BetKeypadBinding.bind. Any exception from
        // that call propagates and stops binding before valueElven is checked.
        View includedHeaderView = ViewBindings.findChildViewById(root, R.id.includedHeader);
        if (includedHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedHeader));
        }
        BetKeypadBinding includedHeader = BetKeypadBinding.bind(includedHeaderView);
        MaterialTextView valueElven = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueElven);
        if (valueElven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueElven));
        }
        LinearLayout rowNine = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowNine);
        if (rowNine == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowNine));
        }
        LinearLayout rowTen = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowTen);
        if (rowTen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowTen));
        }
        MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardOne);
        if (cardOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.cardOne));
        }
        // Untyped lookup with no cast, so this step cannot throw ClassCastException.
        View dividerOne = ViewBindings.findChildViewById(root, R.id.dividerOne);
        if (dividerOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.dividerOne));
        }
        MaterialTextView valueTwelve = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueTwelve);
        if (valueTwelve == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueTwelve));
        }
        // Stored as clearButton.
        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.secondaryButton);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.secondaryButton));
        }
        MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardTwo);
        if (cardTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.cardTwo));
        }
        // valueThirteen here and valueFourteen later are stored as boxTextView and iBoxTextView.
        MaterialTextView valueThirteen = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueThirteen);
        if (valueThirteen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueThirteen));
        }
        View dividerTwo = ViewBindings.findChildViewById(root, R.id.dividerTwo);
        if (dividerTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.dividerTwo));
        }
        // Found by the same descendant search from root, so bind does not check which of the other
        // views sit inside this scroll view.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.scrollView));
        }
        View includedFooterView = ViewBindings.findChildViewById(root, R.id.includedFooter);
        if (includedFooterView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedFooter));
        }
        // As with the header, the footer view is bound through BetNumbersBinding. An exception
        // from it ends binding before cardThree and the later views are looked up.
        BetNumbersBinding includedFooter = BetNumbersBinding.bind(includedFooterView);
        // cardThree is stored as numberSetCardView, and rowElven, checked next, as footerRow.
        MaterialCardView cardThree = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardThree);
        if (cardThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.cardThree));
        }
        LinearLayout rowElven = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowElven);
        if (rowElven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowElven));
        }
        // Stored as poolRecyclerView; listTwo below is stored as numberTypeRecyclerView.
        RecyclerView listOne = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listOne);
        if (listOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.listOne));
        }
        RecyclerView listTwo = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listTwo);
        if (listTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.listTwo));
        }
        RecyclerView listThree = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listThree);
        if (listThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.listThree));
        }
        View dividerThree = ViewBindings.findChildViewById(root, R.id.dividerThree);
        if (dividerThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.dividerThree));
        }
        LinearLayout rowTwelve = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowTwelve);
        if (rowTwelve == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowTwelve));
        }
        MaterialCardView cardFour = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardFour);
        if (cardFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.cardFour));
        }
        MaterialTextView valueFourteen = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.valueFourteen);
        if (valueFourteen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.valueFourteen));
        }
        MaterialTextView titleOne = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.titleOne);
        if (titleOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.titleOne));
        }
        LinearLayout rowThirteen = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rowThirteen);
        if (rowThirteen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.rowThirteen));
        }
        // The toolbar include is bound last among the children, so a failure inside
        // BetToolbarBinding.bind is reached only after every other view has been found.
        View includedToolbarView = ViewBindings.findChildViewById(root, R.id.includedToolbar);
        if (includedToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedToolbar));
        }
        BetToolbarBinding includedToolbar = BetToolbarBinding.bind(includedToolbarView);
        // Arguments are positional and follow the constructor's parameter order, not the lookup
        // order above, so adding or moving a view means editing both lists together. The
        // LinearLayout cast on root is the last step that can fail: it throws ClassCastException
        // if the layout's top view has another type, even after every child was found.
        return new ContentDetailBinding(
                (LinearLayout) root,
                rowEight,
                valueEight,
                rowElven,
                valueElven,
                cardOne,
                dividerOne,
                valueFive,
                cardTwo,
                valueFour,
                dividerTwo,
                rowFour,
                cardThree,
                rowNine,
                listOne,
                listTwo,
                listThree,
                dividerThree,
                rowThirteen,
                cardFour,
                valueThirteen,
                valueFourteen,
                actionButton,
                secondaryButton,
                includedHeader,
                includedFooter,
                includedToolbar,
                rowOne,
                valueOne,
                rowTen,
                valueTen,
                rowThree,
                valueThree,
                rowFive,
                rowSeven,
                valueSeven,
                rowTwelve,
                valueTwelve,
                rowTwo,
                valueTwo,
                valueNine,
                scrollView,
                rowSix,
                valueSix,
                titleOne);
    }

}
