/*
 * Binds the views of the snippet_profile_content_section layout, rooted at a NestedScrollView,
 * into final fields: an avatar image, six LinearLayout sections and a footer text. inflate builds
 * the tree and delegates to bind. bind resolves eight child IDs in order and throws a
 * NullPointerException naming the first one missing. The fields are filled from IDs whose names
 * differ from the field names, so any change to the layout must follow the mapping in bind rather
 * than the field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileScrollBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   @NonNull
   public final SimpleDraweeView avatarView;
   @NonNull
   public final LinearLayout sectionOne;
   @NonNull
   public final LinearLayout sectionTwo;
   @NonNull
   public final LinearLayout sectionThree;
   @NonNull
   public final LinearLayout sectionFour;
   @NonNull
   public final LinearLayout sectionFive;
   @NonNull
   public final LinearLayout sectionSix;
   @NonNull
   public final MaterialTextView footerText;

   private ProfileScrollBinding(
      @NonNull NestedScrollView rootView,
      @NonNull SimpleDraweeView avatarView,
      @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree,
      @NonNull LinearLayout sectionFour,
      @NonNull LinearLayout sectionFive,
      @NonNull LinearLayout sectionSix,
      @NonNull MaterialTextView footerText
   ) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.sectionOne = sectionOne;
      this.sectionTwo = sectionTwo;
      this.sectionThree = sectionThree;
      this.sectionFour = sectionFour;
      this.sectionFive = sectionFive;
      this.sectionSix = sectionSix;
      this.footerText = footerText;
   }

   @NonNull
   public static ProfileScrollBinding bind(@NonNull View rootView) {
      // Holds the ID of whichever lookup broke out. For example, it is R.id.rowFive when the view
      // for sectionThree is absent.
      int id;
      missingId: {
         id = R.id.headerImage;
         SimpleDraweeView _avatarView = ViewBindings.findChildViewById(rootView, id);
         if (_avatarView == null) {
            break missingId;
         }

         id = R.id.rowTwo;
         LinearLayout _sectionOne = ViewBindings.findChildViewById(rootView, id);
         if (_sectionOne == null) {
            break missingId;
         }

         id = R.id.rowThree;
         LinearLayout _sectionTwo = ViewBindings.findChildViewById(rootView, id);
         if (_sectionTwo == null) {
            break missingId;
         }

         id = R.id.rowFive;
         LinearLayout _sectionThree = ViewBindings.findChildViewById(rootView, id);
         if (_sectionThree == null) {
            break missingId;
         }

         id = R.id.rowSeven;
         LinearLayout _sectionFour = ViewBindings.findChildViewById(rootView, id);
         if (_sectionFour == null) {
            break missingId;
         }

         id = R.id.rowEight;
         LinearLayout _sectionFive = ViewBindings.findChildViewById(rootView, id);
         if (_sectionFive == null) {
            break missingId;
         }

         id = R.id.rowNine;
         LinearLayout _sectionSix = ViewBindings.findChildViewById(rootView, id);
         if (_sectionSix == null) {
            break missingId;
         }

         id = R.id.footerText;
         MaterialTextView _footerText = ViewBindings.findChildViewById(rootView, id);
         if (_footerText == null) {
            break missingId;
         }

         return new ProfileScrollBinding((NestedScrollView) rootView, _avatarView, _sectionOne,
             _sectionTwo, _sectionThree, _sectionFour, _sectionFive, _sectionSix, _footerText);
      }
      // Reached only through a break. It converts the ID into its full resource name for the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ProfileScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the NestedScrollView root that bind casts,
      // not the parent.
      View root = inflater.inflate(R.layout.snippet_profile_content_section, parent, false);
      // parent must be non-null when this is true, or addView throws a NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public NestedScrollView getRoot() {
      return rootView;
   }
}
