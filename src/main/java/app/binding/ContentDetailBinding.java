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
 * Binding for content_detail: the root plus 44 required views, three of them nested bindings for
 * included layouts. bind either fills every field or throws, so no field is ever left null.
 */
public final class ContentDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout rowEight;

    @NonNull
    public final MaterialTextView valueEight;

    @NonNull
    public final LinearLayout rowElven;

    @NonNull
    public final MaterialTextView valueElven;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final MaterialTextView valueFive;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final MaterialTextView valueFour;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final MaterialCardView cardThree;

    @NonNull
    public final LinearLayout rowNine;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final RecyclerView listThree;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final LinearLayout rowThirteen;

    @NonNull
    public final MaterialCardView cardFour;

    @NonNull
    public final MaterialTextView valueThirteen;

    @NonNull
    public final MaterialTextView valueFourteen;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final DetailGridBinding includedHeader;

    @NonNull
    public final RecyclerTextsBinding includedFooter;

    @NonNull
    public final RowIconTextBinding includedToolbar;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final MaterialTextView valueOne;

    @NonNull
    public final LinearLayout rowTen;

    @NonNull
    public final MaterialTextView valueTen;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final MaterialTextView valueThree;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final LinearLayout rowSeven;

    @NonNull
    public final MaterialTextView valueSeven;

    @NonNull
    public final LinearLayout rowTwelve;

    @NonNull
    public final MaterialTextView valueTwelve;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final MaterialTextView valueTwo;

    @NonNull
    public final MaterialTextView valueNine;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout rowSix;

    @NonNull
    public final MaterialTextView valueSix;

    @NonNull
    public final MaterialTextView titleOne;

    /**
     * All 45 parameters are positional, and many share a type: 14 LinearLayouts, 15
     * MaterialTextViews, 4 cards, 3 RecyclerViews, 3 plain Views and 2 buttons. Swapping two of
     * the same type still compiles and silently binds the wrong view to a field.
     */
    private ContentDetailBinding(@NonNull LinearLayout root,
                                 @NonNull LinearLayout rowEight,
                                 @NonNull MaterialTextView valueEight,
                                 @NonNull LinearLayout rowElven,
                                 @NonNull MaterialTextView valueElven,
                                 @NonNull MaterialCardView cardOne,
                                 @NonNull View dividerOne,
                                 @NonNull MaterialTextView valueFive,
                                 @NonNull MaterialCardView cardTwo,
                                 @NonNull MaterialTextView valueFour,
                                 @NonNull View dividerTwo,
                                 @NonNull LinearLayout rowFour,
                                 @NonNull MaterialCardView cardThree,
                                 @NonNull LinearLayout rowNine,
                                 @NonNull RecyclerView listOne,
                                 @NonNull RecyclerView listTwo,
                                 @NonNull RecyclerView listThree,
                                 @NonNull View dividerThree,
                                 @NonNull LinearLayout rowThirteen,
                                 @NonNull MaterialCardView cardFour,
                                 @NonNull MaterialTextView valueThirteen,
                                 @NonNull MaterialTextView valueFourteen,
                                 @NonNull MaterialButton actionButton,
                                 @NonNull MaterialButton secondaryButton,
                                 @NonNull DetailGridBinding includedHeader,
                                 @NonNull RecyclerTextsBinding includedFooter,
                                 @NonNull RowIconTextBinding includedToolbar,
                                 @NonNull LinearLayout rowOne,
                                 @NonNull MaterialTextView valueOne,
                                 @NonNull LinearLayout rowTen,
                                 @NonNull MaterialTextView valueTen,
                                 @NonNull LinearLayout rowThree,
                                 @NonNull MaterialTextView valueThree,
                                 @NonNull LinearLayout rowFive,
                                 @NonNull LinearLayout rowSeven,
                                 @NonNull MaterialTextView valueSeven,
                                 @NonNull LinearLayout rowTwelve,
                                 @NonNull MaterialTextView valueTwelve,
                                 @NonNull LinearLayout rowTwo,
                                 @NonNull MaterialTextView valueTwo,
                                 @NonNull MaterialTextView valueNine,
                                 @NonNull NestedScrollView scrollView,
                                 @NonNull LinearLayout rowSix,
                                 @NonNull MaterialTextView valueSix,
                                 @NonNull MaterialTextView titleOne) {
        // Fields are copied from the parameters without checks; their non-null state rests on bind
        // having checked each lookup.
        this.root = root;
        this.rowEight = rowEight;
        this.valueEight = valueEight;
        this.rowElven = rowElven;
        this.valueElven = valueElven;
        this.cardOne = cardOne;
        this.dividerOne = dividerOne;
        this.valueFive = valueFive;
        this.cardTwo = cardTwo;
        this.valueFour = valueFour;
        this.dividerTwo = dividerTwo;
        this.rowFour = rowFour;
        this.cardThree = cardThree;
        this.rowNine = rowNine;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.dividerThree = dividerThree;
        this.rowThirteen = rowThirteen;
        this.cardFour = cardFour;
        this.valueThirteen = valueThirteen;
        this.valueFourteen = valueFourteen;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.includedToolbar = includedToolbar;
        this.rowOne = rowOne;
        this.valueOne = valueOne;
        this.rowTen = rowTen;
        this.valueTen = valueTen;
        this.rowThree = rowThree;
        this.valueThree = valueThree;
        this.rowFive = rowFive;
        this.rowSeven = rowSeven;
        this.valueSeven = valueSeven;
        this.rowTwelve = rowTwelve;
        this.valueTwelve = valueTwelve;
        this.rowTwo = rowTwo;
        this.valueTwo = valueTwo;
        this.valueNine = valueNine;
        this.scrollView = scrollView;
        this.rowSix = rowSix;
        this.valueSix = valueSix;
        this.titleOne = titleOne;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false); without a parent, the root's XML layout attributes
     * are not applied.
     */
    @NonNull
    public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for parent's
        // type. The view is added only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.content_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under root by ID. The first absent ID throws NullPointerException whose
     * message ends with the resource name in package:id/name form, for example ending in
     * id/valueOne. A found view of the wrong class throws ClassCastException at its cast.
     */
    @NonNull
    public static ContentDetailBinding bind(@NonNull View root) {
        // The lookups are independent, so their order decides only which ID an error reports. With
        // valueOne and titleOne both absent, valueOne is named because it is checked first.
        // Reordering them changes error messages, never the bound result.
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
        // Bound as MaterialButton, so a view of another button class with this ID fails the cast.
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
        // The view found under this ID is handed to DetailGridBinding.bind. Any exception from
        // that call propagates and stops binding before valueElven is checked.
        View includedHeaderView = ViewBindings.findChildViewById(root, R.id.includedHeader);
        if (includedHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedHeader));
        }
        DetailGridBinding includedHeader = DetailGridBinding.bind(includedHeaderView);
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
        // Divider fields are typed View, so no cast is applied and any view class with this ID is
        // accepted; only absence fails.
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
        // As with the header, the footer view is bound through RecyclerTextsBinding. An exception
        // from it ends binding before cardThree and the later views are looked up.
        RecyclerTextsBinding includedFooter = RecyclerTextsBinding.bind(includedFooterView);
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
        // None of the three lists gets an adapter or layout manager here. A RecyclerView shows
        // nothing until both are set.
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
        // RowIconTextBinding.bind is reached only after every other view has been found.
        View includedToolbarView = ViewBindings.findChildViewById(root, R.id.includedToolbar);
        if (includedToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.includedToolbar));
        }
        RowIconTextBinding includedToolbar = RowIconTextBinding.bind(includedToolbarView);
        // The root is cast to LinearLayout only here, after all 44 lookups, so a wrong root type
        // is reported only once every child is present. Arguments must follow the constructor's
        // parameter order, which differs from the lookup order above.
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
