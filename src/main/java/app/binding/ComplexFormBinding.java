/*
 * Gives typed, final access to the views of the activity_complex_form layout, so callers can reach
 * each one without searching the view tree themselves. Control enters through either inflate
 * overload, which inflates the layout and passes its root to bind, or goes straight into bind for
 * a root inflated elsewhere. bind finds each child by ID under that root and throws at the first
 * one that is missing. Otherwise it hands the root and every child to the private constructor in
 * one positional call. The binding holds no other state, and getRoot returns the root for the
 * caller to attach or display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.evneren.perdana4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, because the constructor is private. After bind succeeds, every
 * public field is final and refers to a view inside the root that getRoot returns.
 */
public final class ComplexFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinnerEditText valueEdit;

  @NonNull
  public final CustomTextView valueLabel;

  @NonNull
  public final LinearLayout valueSection;

  @NonNull
  public final CustomTextView valueValue;

  @NonNull
  public final CustomTextView valueDetail;

  @NonNull
  public final LinearLayout itemSection;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout itemHeaderSection;

  @NonNull
  public final ImageView itemHeaderIcon;

  @NonNull
  public final LinearLayout itemTitleSection;

  /**
   * Filled from R.id.complexFormItemTitle rather than an ID named itemTitle, so the field name and
   * the layout ID differ.
   */
  @NonNull
  public final MaterialTextView itemTitle;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final LinearLayout actionSection;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final MaterialTextView headline;

  @NonNull
  public final MaterialTextView footerAction;

  @NonNull
  public final MaterialCardView actionWrapper;

  @NonNull
  public final MaterialTextView actionWrapperText;

  @NonNull
  public final LinearLayout secondListSection;

  @NonNull
  public final LinearLayout secondListHeaderSection;

  @NonNull
  public final ImageView secondListIcon;

  @NonNull
  public final LinearLayout secondListTitleSection;

  @NonNull
  public final LinearLayout secondListContentSection;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final MaterialTextView secondListTitle;

  @NonNull
  public final MaterialTextView userName;

  @NonNull
  public final LinearLayout userSection;

  @NonNull
  public final CustomTextView userStatus;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final SimpleDraweeView userImage;

  @NonNull
  public final ImageView userImageIcon;

  @NonNull
  public final ImageView decorIcon1;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView decorIcon2;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Takes the root first and then each child in field order. bind passes all forty arguments by
   * position, and many parameters share a type, so swapping two of them still compiles but binds
   * the wrong views. Adding, removing or reordering a view means changing the parameter list, the
   * assignments and the call in bind together.
   */
  private ComplexFormBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinnerEditText valueEdit, @NonNull CustomTextView valueLabel,
      @NonNull LinearLayout valueSection, @NonNull CustomTextView valueValue,
      @NonNull CustomTextView valueDetail, @NonNull LinearLayout itemSection,
      @NonNull RecyclerView itemList, @NonNull LinearLayout itemHeaderSection,
      @NonNull ImageView itemHeaderIcon, @NonNull LinearLayout itemTitleSection,
      @NonNull MaterialTextView itemTitle, @NonNull LinearLayout headerSection,
      @NonNull LinearLayout actionSection, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout contentSection, @NonNull NestedScrollView container,
      @NonNull ImageView headerIcon, @NonNull LinearLayout footerSection,
      @NonNull MaterialTextView headline, @NonNull MaterialTextView footerAction,
      @NonNull MaterialCardView actionWrapper, @NonNull MaterialTextView actionWrapperText,
      @NonNull LinearLayout secondListSection, @NonNull LinearLayout secondListHeaderSection,
      @NonNull ImageView secondListIcon, @NonNull LinearLayout secondListTitleSection,
      @NonNull LinearLayout secondListContentSection, @NonNull RecyclerView secondList,
      @NonNull MaterialTextView secondListTitle, @NonNull MaterialTextView userName,
      @NonNull LinearLayout userSection, @NonNull CustomTextView userStatus,
      @NonNull ConstraintLayout cardContainer, @NonNull SimpleDraweeView userImage,
      @NonNull ImageView userImageIcon, @NonNull ImageView decorIcon1,
      @NonNull MaterialButton submitButton, @NonNull ImageView decorIcon2,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.valueEdit = valueEdit;
    this.valueLabel = valueLabel;
    this.valueSection = valueSection;
    this.valueValue = valueValue;
    this.valueDetail = valueDetail;
    this.itemSection = itemSection;
    this.itemList = itemList;
    this.itemHeaderSection = itemHeaderSection;
    this.itemHeaderIcon = itemHeaderIcon;
    this.itemTitleSection = itemTitleSection;
    this.itemTitle = itemTitle;
    this.headerSection = headerSection;
    this.actionSection = actionSection;
    this.actionButton = actionButton;
    this.contentSection = contentSection;
    this.container = container;
    this.headerIcon = headerIcon;
    this.footerSection = footerSection;
    this.headline = headline;
    this.footerAction = footerAction;
    this.actionWrapper = actionWrapper;
    this.actionWrapperText = actionWrapperText;
    this.secondListSection = secondListSection;
    this.secondListHeaderSection = secondListHeaderSection;
    this.secondListIcon = secondListIcon;
    this.secondListTitleSection = secondListTitleSection;
    this.secondListContentSection = secondListContentSection;
    this.secondList = secondList;
    this.secondListTitle = secondListTitle;
    this.userName = userName;
    this.userSection = userSection;
    this.userStatus = userStatus;
    this.cardContainer = cardContainer;
    this.userImage = userImage;
    this.userImageIcon = userImageIcon;
    this.decorIcon1 = decorIcon1;
    this.submitButton = submitButton;
    this.decorIcon2 = decorIcon2;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplexFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complex_form, parent, false);
    // addView runs before bind, so if a required child is missing, the exception is thrown after
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    // The labeled block acts as a single exit. Each break skips the return at the end of the block
    // and falls to the code after it, with id still holding the ID that just failed. For example,
    // if the lookup for R.id.headline returns null, id equals R.id.headline and the message ends
    // with that ID's resource name.
    missingId: {
      id = R.id.valueEdit;
      // findChildViewById returns null when nothing under rootView has this ID. Its generic result
      // is cast to the local's type at the call, so a view that has the ID but is of another class
      // fails here with a ClassCastException, not the missing-view message.
      CustomSpinnerEditText valueEdit = ViewBindings.findChildViewById(rootView, id);
      if (valueEdit == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported. For example, with valueLabel and footerLayout both absent, the
      // message names valueLabel.
      id = R.id.valueLabel;
      CustomTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.valueSection;
      LinearLayout valueSection = ViewBindings.findChildViewById(rootView, id);
      if (valueSection == null) {
        break missingId;
      }

      id = R.id.valueValue;
      CustomTextView valueValue = ViewBindings.findChildViewById(rootView, id);
      if (valueValue == null) {
        break missingId;
      }

      id = R.id.valueDetail;
      CustomTextView valueDetail = ViewBindings.findChildViewById(rootView, id);
      if (valueDetail == null) {
        break missingId;
      }

      id = R.id.itemSection;
      LinearLayout itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.itemHeaderSection;
      LinearLayout itemHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderSection == null) {
        break missingId;
      }

      id = R.id.itemHeaderIcon;
      ImageView itemHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderIcon == null) {
        break missingId;
      }

      id = R.id.itemTitleSection;
      LinearLayout itemTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleSection == null) {
        break missingId;
      }

      // The layout ID is complexFormItemTitle, while the local and field are named itemTitle.
      id = R.id.complexFormItemTitle;
      MaterialTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.headerSection;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.actionSection;
      LinearLayout actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      // Looked up under complexFormActionButton and stored as actionButton.
      id = R.id.complexFormActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      // Looked up under complexFormContainer and stored as container, a NestedScrollView.
      id = R.id.complexFormContainer;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.footerSection;
      LinearLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.headline;
      MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.footerAction;
      MaterialTextView footerAction = ViewBindings.findChildViewById(rootView, id);
      if (footerAction == null) {
        break missingId;
      }

      id = R.id.actionWrapper;
      MaterialCardView actionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionWrapper == null) {
        break missingId;
      }

      id = R.id.actionWrapperText;
      MaterialTextView actionWrapperText = ViewBindings.findChildViewById(rootView, id);
      if (actionWrapperText == null) {
        break missingId;
      }

      id = R.id.secondListSection;
      LinearLayout secondListSection = ViewBindings.findChildViewById(rootView, id);
      if (secondListSection == null) {
        break missingId;
      }

      id = R.id.secondListHeaderSection;
      LinearLayout secondListHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (secondListHeaderSection == null) {
        break missingId;
      }

      id = R.id.secondListIcon;
      ImageView secondListIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondListIcon == null) {
        break missingId;
      }

      id = R.id.secondListTitleSection;
      LinearLayout secondListTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (secondListTitleSection == null) {
        break missingId;
      }

      id = R.id.secondListContentSection;
      LinearLayout secondListContentSection = ViewBindings.findChildViewById(rootView, id);
      if (secondListContentSection == null) {
        break missingId;
      }

      id = R.id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.secondListTitle;
      MaterialTextView secondListTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondListTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userSection;
      LinearLayout userSection = ViewBindings.findChildViewById(rootView, id);
      if (userSection == null) {
        break missingId;
      }

      id = R.id.userStatus;
      CustomTextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.userImage;
      SimpleDraweeView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userImageIcon;
      ImageView userImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (userImageIcon == null) {
        break missingId;
      }

      id = R.id.decorIcon1;
      ImageView decorIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (decorIcon1 == null) {
        break missingId;
      }

      // Looked up under complexFormSubmitButton and stored as submitButton.
      id = R.id.complexFormSubmitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.decorIcon2;
      ImageView decorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (decorIcon2 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every local is non-null, which is what keeps
      // the constructor's @NonNull parameters and fields true.
      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups pass. A root of another type
      // therefore fails with a ClassCastException, not with the missing-view message.
      return new ComplexFormBinding((LinearLayout) rootView, valueEdit, valueLabel, valueSection,
          valueValue, valueDetail, itemSection, itemList, itemHeaderSection, itemHeaderIcon,
          itemTitleSection, itemTitle, headerSection, actionSection, actionButton, contentSection,
          container, headerIcon, footerSection, headline, footerAction, actionWrapper,
          actionWrapperText, secondListSection, secondListHeaderSection, secondListIcon,
          secondListTitleSection, secondListContentSection, secondList, secondListTitle, userName,
          userSection, userStatus, cardContainer, userImage, userImageIcon, decorIcon1,
          submitButton, decorIcon2, footerLayout);
    }
    // Reached only through a break. getResourceName gives the ID in package:type/entry form, so
    // the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and of both inflate overloads never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
