/*
 * Gives typed, final references to the views of the snippet_detail_content_section layout, whose
 * root is a NestedScrollView: a header image, nine LinearLayout rows and a footer text. inflate
 * builds the view tree and passes its root to bind, while callers that already hold the root call
 * bind directly. bind resolves all eleven child IDs in order, fails on the first missing one with
 * a NullPointerException that names it, and only then builds the instance. There is no
 * one-argument inflate, so every inflate caller supplies a parent, which may be null, and an
 * attach flag.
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

public final class DetailScrollBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   @NonNull
   public final SimpleDraweeView headerImage;
   @NonNull
   public final LinearLayout rowOne;
   @NonNull
   public final LinearLayout rowTwo;
   @NonNull
   public final LinearLayout rowThree;
   @NonNull
   public final LinearLayout rowFour;
   @NonNull
   public final LinearLayout rowFive;
   @NonNull
   public final LinearLayout rowSix;
   @NonNull
   public final LinearLayout rowSeven;
   @NonNull
   public final LinearLayout rowEight;
   @NonNull
   public final LinearLayout rowNine;
   @NonNull
   public final MaterialTextView footerText;

   private DetailScrollBinding(
      @NonNull NestedScrollView rootView,
      @NonNull SimpleDraweeView headerImage,
      @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive,
      @NonNull LinearLayout rowSix,
      @NonNull LinearLayout rowSeven,
      @NonNull LinearLayout rowEight,
      @NonNull LinearLayout rowNine,
      @NonNull MaterialTextView footerText
   ) {
      this.rootView = rootView;
      this.headerImage = headerImage;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.rowFour = rowFour;
      this.rowFive = rowFive;
      this.rowSix = rowSix;
      this.rowSeven = rowSeven;
      this.rowEight = rowEight;
      this.rowNine = rowNine;
      this.footerText = footerText;
   }

   @NonNull
   public static DetailScrollBinding bind(@NonNull View rootView) {
      // Updated before each lookup so that the failure path reports exactly the first ID not
      // found. For example, if rowFour is absent, id is R.id.rowFour at the break and rowFive
      // onward are never searched.
      int id;
      missingId: {
         id = R.id.headerImage;
         SimpleDraweeView _headerImage = ViewBindings.findChildViewById(rootView, id);
         if (_headerImage == null) {
            break missingId;
         }

         id = R.id.rowOne;
         LinearLayout _rowOne = ViewBindings.findChildViewById(rootView, id);
         if (_rowOne == null) {
            break missingId;
         }

         id = R.id.rowTwo;
         LinearLayout _rowTwo = ViewBindings.findChildViewById(rootView, id);
         if (_rowTwo == null) {
            break missingId;
         }

         id = R.id.rowThree;
         LinearLayout _rowThree = ViewBindings.findChildViewById(rootView, id);
         if (_rowThree == null) {
            break missingId;
         }

         id = R.id.rowFour;
         LinearLayout _rowFour = ViewBindings.findChildViewById(rootView, id);
         if (_rowFour == null) {
            break missingId;
         }

         id = R.id.rowFive;
         LinearLayout _rowFive = ViewBindings.findChildViewById(rootView, id);
         if (_rowFive == null) {
            break missingId;
         }

         id = R.id.rowSix;
         LinearLayout _rowSix = ViewBindings.findChildViewById(rootView, id);
         if (_rowSix == null) {
            break missingId;
         }

         id = R.id.rowSeven;
         LinearLayout _rowSeven = ViewBindings.findChildViewById(rootView, id);
         if (_rowSeven == null) {
            break missingId;
         }

         id = R.id.rowEight;
         LinearLayout _rowEight = ViewBindings.findChildViewById(rootView, id);
         if (_rowEight == null) {
            break missingId;
         }

         id = R.id.rowNine;
         LinearLayout _rowNine = ViewBindings.findChildViewById(rootView, id);
         if (_rowNine == null) {
            break missingId;
         }

         id = R.id.footerText;
         MaterialTextView _footerText = ViewBindings.findChildViewById(rootView, id);
         if (_footerText == null) {
            break missingId;
         }

         return new DetailScrollBinding((NestedScrollView) rootView, _headerImage, _rowOne, _rowTwo,
             _rowThree, _rowFour, _rowFive, _rowSix, _rowSeven, _rowEight, _rowNine, _footerText);
      }
      // Reached only through a break. It turns the numeric ID into its package:type/entry resource
      // name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so inflate returns the NestedScrollView itself rather than the
      // parent. The parent, if non-null, only supplies layout params.
      View root = inflater.inflate(R.layout.snippet_detail_content_section, parent, false);
      // Needs a non-null parent when true; addView then attaches the root as the parent's last
      // child.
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
