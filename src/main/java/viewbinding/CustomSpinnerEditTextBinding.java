/*
 * Binds the view_custom_spinner_edit_text layout, a LinearLayout root whose fourteen children
 * include label, prefix, input, suffix and validation views. inflate inflates that layout and
 * passes the root to bind, the only caller of the private constructor. bind looks up the children
 * by id in a fixed order and stops at the first missing one, throwing with that id's resource
 * name. An instance therefore holds every child non-null, each typed as declared.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the labelled input of CustomSpinnerEditText.
 */
public final class CustomSpinnerEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Except cardView, whose id is R.id.inputCardView, each field has the same name as its view id.
   */
  @NonNull
  public final LinearLayout labelLayout;

  /**
   * Typed as a Fresco SimpleDraweeView, so the view with this id in the layout must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView labelImageView;

  @NonNull
  public final MaterialTextView labelTextView;

  @NonNull
  public final MaterialTextView imageLabelTextView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout prefixLayout;

  @NonNull
  public final ImageView prefixImageView;

  @NonNull
  public final MaterialTextView prefixTextView;

  @NonNull
  public final LinearLayout mobilePrefixLayout;

  @NonNull
  public final EditText customEditText;

  @NonNull
  public final ImageView suffixImageView;

  @NonNull
  public final MaterialButton extraButton;

  /**
   * Declared as plain View, so any view class carrying R.id.recentView satisfies the lookup.
   */
  @NonNull
  public final View recentView;

  @NonNull
  public final MaterialTextView validateLabelTextView;

  /**
   * Arguments arrive in the lookup order of bind; several share a type, so a swap would compile
   * and bind the wrong views.
   */
  private CustomSpinnerEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelLayout, @NonNull SimpleDraweeView labelImageView,
      @NonNull MaterialTextView labelTextView, @NonNull MaterialTextView imageLabelTextView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout prefixLayout,
      @NonNull ImageView prefixImageView, @NonNull MaterialTextView prefixTextView,
      @NonNull LinearLayout mobilePrefixLayout, @NonNull EditText customEditText,
      @NonNull ImageView suffixImageView, @NonNull MaterialButton extraButton,
      @NonNull View recentView, @NonNull MaterialTextView validateLabelTextView) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.labelImageView = labelImageView;
    this.labelTextView = labelTextView;
    this.imageLabelTextView = imageLabelTextView;
    this.cardView = cardView;
    this.prefixLayout = prefixLayout;
    this.prefixImageView = prefixImageView;
    this.prefixTextView = prefixTextView;
    this.mobilePrefixLayout = mobilePrefixLayout;
    this.customEditText = customEditText;
    this.suffixImageView = suffixImageView;
    this.extraButton = extraButton;
    this.recentView = recentView;
    this.validateLabelTextView = validateLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's own layout attributes are not applied and the caller
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so it can supply layout params, while attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_custom_spinner_edit_text, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerEditTextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so a root that is not a ViewGroup fails
      // this first lookup and the message names labelLayout.
      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.labelImageView;
      SimpleDraweeView labelImageView = ViewBindings.findChildViewById(rootView, id);
      if (labelImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      MaterialTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.imageLabelTextView;
      MaterialTextView imageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelTextView == null) {
        break missingId;
      }

      // The only id here that differs from its field name; renaming the id in the layout means
      // changing this line, not the field.
      id = R.id.inputCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.prefixLayout;
      LinearLayout prefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixLayout == null) {
        break missingId;
      }

      id = R.id.prefixImageView;
      ImageView prefixImageView = ViewBindings.findChildViewById(rootView, id);
      if (prefixImageView == null) {
        break missingId;
      }

      id = R.id.prefixTextView;
      MaterialTextView prefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (prefixTextView == null) {
        break missingId;
      }

      id = R.id.mobilePrefixLayout;
      LinearLayout mobilePrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefixLayout == null) {
        break missingId;
      }

      id = R.id.customEditText;
      // The assignment casts to EditText, so a view with this id of an unrelated class throws
      // ClassCastException here rather than the missing-view error; subclasses pass.
      EditText customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = R.id.suffixImageView;
      ImageView suffixImageView = ViewBindings.findChildViewById(rootView, id);
      if (suffixImageView == null) {
        break missingId;
      }

      id = R.id.extraButton;
      MaterialButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.recentView;
      View recentView = ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      id = R.id.validateLabelTextView;
      MaterialTextView validateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (validateLabelTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new CustomSpinnerEditTextBinding((LinearLayout) rootView, labelLayout, labelImageView,
          labelTextView, imageLabelTextView, cardView, prefixLayout, prefixImageView,
          prefixTextView, mobilePrefixLayout, customEditText, suffixImageView, extraButton,
          recentView, validateLabelTextView);
    }
    // id is reassigned before each lookup, so it holds the failing one; if extraButton is absent,
    // the message ends with the name of R.id.extraButton in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
