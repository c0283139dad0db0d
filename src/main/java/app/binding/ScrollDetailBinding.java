/*
 * Binds the view_two_scrollview layout: a NestedScrollView root with a header text, an image,
 * three LinearLayout sections, a sub-header text and a footer text. inflate builds the tree
 * detached and optionally adds it to the parent. bind then resolves the seven children in a fixed
 * order into final public fields. Because the fields are fixed at bind time, a view removed from
 * the tree later still stays referenced here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so that getRoot returns the scroll container without callers needing
   * a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final SimpleDraweeView bannerImage;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final MaterialTextView footerText;

  private ScrollDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView headerText, @NonNull SimpleDraweeView bannerImage,
      @NonNull LinearLayout sectionOne, @NonNull MaterialTextView descriptionText,
      @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.bannerImage = bannerImage;
    this.sectionOne = sectionOne;
    this.descriptionText = descriptionText;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the scroll view itself; calling this with
    // attachToParent=true and a null parent throws at the addView call below.
    View root = inflater.inflate(R.layout.view_two_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. For example, if the header, image and first section exist
    // but the sub-header does not, id stays promotions_category_sub_header_text, and that name
    // appears in the exception.
    int id;
    missingId: {
      id = R.id.promotions_category_header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.promotions_category_icon_image;
      SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.promotions_category_view_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.promotions_category_sub_header_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.promotions_category_view_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.promotions_category_view_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.refund_footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All seven lookups have passed at this point; the root cast to NestedScrollView is the last
      // thing that can fail.
      return new ScrollDetailBinding((NestedScrollView) rootView, headerText, bannerImage,
          sectionOne, descriptionText, sectionTwo, sectionThree, footerText);
    }
    // getResourceName resolves the failing ID against the root's resources to give a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
