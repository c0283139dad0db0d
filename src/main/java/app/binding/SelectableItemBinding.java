/*
 * Binds the snippet_selectable_item layout, whose root is a MaterialCardView, to final fields for
 * its icons, text views, photo, layouts and radio button. inflate builds the tree and passes the
 * root to bind. bind resolves ten child IDs in a fixed order, stops with a NullPointerException
 * naming the first missing one, and only then calls the constructor. Two fields take IDs with
 * different names: iconView is filled from R.id.itemIcon and titleText from R.id.itemTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class SelectableItemBinding implements ViewBinding {
   @NonNull
   private final MaterialCardView rootView;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final FrameLayout containerFrame;
   @NonNull
   public final MaterialTextView titleText;
   @NonNull
   public final MaterialTextView subtitleText;
   @NonNull
   public final SimpleDraweeView photoView;
   @NonNull
   public final MaterialTextView priceText;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final LinearLayout actionLayout;
   @NonNull
   public final ImageView checkIcon;
   @NonNull
   public final MaterialRadioButton radioButton;

   private SelectableItemBinding(
      @NonNull MaterialCardView rootView,
      @NonNull ImageView iconView,
      @NonNull FrameLayout containerFrame,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText,
      @NonNull SimpleDraweeView photoView,
      @NonNull MaterialTextView priceText,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout actionLayout,
      @NonNull ImageView checkIcon,
      @NonNull MaterialRadioButton radioButton
   ) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.containerFrame = containerFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.photoView = photoView;
      this.priceText = priceText;
      this.contentLayout = contentLayout;
      this.actionLayout = actionLayout;
      this.checkIcon = checkIcon;
      this.radioButton = radioButton;
   }

   @NonNull
   public static SelectableItemBinding bind(@NonNull View rootView) {
      // Tracks the current lookup. If the layout has no photoView, id is R.id.photoView at the
      // break, and priceText onward are never looked up.
      int id;
      missingId: {
         id = R.id.itemIcon;
         ImageView _iconView = ViewBindings.findChildViewById(rootView, id);
         if (_iconView == null) {
            break missingId;
         }

         id = R.id.containerFrame;
         FrameLayout _containerFrame = ViewBindings.findChildViewById(rootView, id);
         if (_containerFrame == null) {
            break missingId;
         }

         id = R.id.itemTitle;
         MaterialTextView _titleText = ViewBindings.findChildViewById(rootView, id);
         if (_titleText == null) {
            break missingId;
         }

         id = R.id.subtitleText;
         MaterialTextView _subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (_subtitleText == null) {
            break missingId;
         }

         id = R.id.photoView;
         SimpleDraweeView _photoView = ViewBindings.findChildViewById(rootView, id);
         if (_photoView == null) {
            break missingId;
         }

         id = R.id.priceText;
         MaterialTextView _priceText = ViewBindings.findChildViewById(rootView, id);
         if (_priceText == null) {
            break missingId;
         }

         id = R.id.contentLayout;
         ConstraintLayout _contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (_contentLayout == null) {
            break missingId;
         }

         id = R.id.actionLayout;
         LinearLayout _actionLayout = ViewBindings.findChildViewById(rootView, id);
         if (_actionLayout == null) {
            break missingId;
         }

         id = R.id.checkIcon;
         ImageView _checkIcon = ViewBindings.findChildViewById(rootView, id);
         if (_checkIcon == null) {
            break missingId;
         }

         id = R.id.radioButton;
         MaterialRadioButton _radioButton = ViewBindings.findChildViewById(rootView, id);
         if (_radioButton == null) {
            break missingId;
         }

         return new SelectableItemBinding((MaterialCardView) rootView, _iconView, _containerFrame,
             _titleText, _subtitleText, _photoView, _priceText, _contentLayout, _actionLayout,
             _checkIcon, _radioButton);
      }
      // Builds the exception message from the resource name of the ID left in id by the failed
      // lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the MaterialCardView root rather than the parent.
      View root = inflater.inflate(R.layout.snippet_selectable_item, parent, false);
      // Requires a non-null parent; otherwise addView throws a NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return rootView;
   }
}
