/*
 * Binds the layout_slider layout, rooted at a LinearLayout, to final fields for two sliders,
 * several icon views, a logo, a title, a save button and a message text. inflate calls
 * inflateAndAttach with no parent, and inflateAndAttach inflates the layout and hands its root to
 * bind. bind resolves eleven child IDs in order, throws a NullPointerException naming the first
 * one missing, and only then builds the instance. Several fields are filled from IDs with other
 * names, so the mapping in bind, not the field names, shows which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SliderPanelBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Holds the view under R.id.leftIcon.
    */
   @NonNull
   public final ImageView decreaseFontImageView;
   /**
    * Holds the view under R.id.rightIcon.
    */
   @NonNull
   public final ImageView increaseFontImageView;
   /**
    * Holds the Slider under R.id.volumeSlider.
    */
   @NonNull
   public final Slider fontSlider;
   /**
    * Holds the Slider under R.id.brightnessSlider.
    */
   @NonNull
   public final Slider displaySlider;
   @NonNull
   public final ImageView minIcon;
   @NonNull
   public final SimpleDraweeView logoView;
   /**
    * Holds the view under R.id.maxIcon.
    */
   @NonNull
   public final ImageView increaseDisplayImageView;
   /**
    * Holds the view under R.id.closeIcon.
    */
   @NonNull
   public final ImageView decreaseDisplayImageView;
   /**
    * Holds the text view under R.id.panelTitle.
    */
   @NonNull
   public final MaterialTextView titleText;
   @NonNull
   public final MaterialButton saveButton;
   @NonNull
   public final MaterialTextView messageText;

   private SliderPanelBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView decreaseFontImageView,
      @NonNull ImageView increaseFontImageView,
      @NonNull Slider fontSlider,
      @NonNull Slider displaySlider,
      @NonNull ImageView minIcon,
      @NonNull SimpleDraweeView logoView,
      @NonNull ImageView increaseDisplayImageView,
      @NonNull ImageView decreaseDisplayImageView,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialButton saveButton,
      @NonNull MaterialTextView messageText
   ) {
      this.rootView = rootView;
      this.decreaseFontImageView = decreaseFontImageView;
      this.increaseFontImageView = increaseFontImageView;
      this.fontSlider = fontSlider;
      this.displaySlider = displaySlider;
      this.minIcon = minIcon;
      this.logoView = logoView;
      this.increaseDisplayImageView = increaseDisplayImageView;
      this.decreaseDisplayImageView = decreaseDisplayImageView;
      this.titleText = titleText;
      this.saveButton = saveButton;
      this.messageText = messageText;
   }

   @NonNull
   public static SliderPanelBinding bind(@NonNull View rootView) {
      // Set before each of the eleven lookups so that a break leaves it at the first ID not found.
      // For example, if closeIcon is absent, panelTitle, saveButton and messageText are never
      // searched.
      int id;
      missingId: {
         id = R.id.leftIcon;
         ImageView _leftIcon = ViewBindings.findChildViewById(rootView, id);
         if (_leftIcon == null) {
            break missingId;
         }

         id = R.id.rightIcon;
         ImageView _rightIcon = ViewBindings.findChildViewById(rootView, id);
         if (_rightIcon == null) {
            break missingId;
         }

         id = R.id.volumeSlider;
         Slider _volumeSlider = ViewBindings.findChildViewById(rootView, id);
         if (_volumeSlider == null) {
            break missingId;
         }

         id = R.id.brightnessSlider;
         Slider _brightnessSlider = ViewBindings.findChildViewById(rootView, id);
         if (_brightnessSlider == null) {
            break missingId;
         }

         id = R.id.minIcon;
         ImageView _minIcon = ViewBindings.findChildViewById(rootView, id);
         if (_minIcon == null) {
            break missingId;
         }

         id = R.id.logoView;
         SimpleDraweeView _logoView = ViewBindings.findChildViewById(rootView, id);
         if (_logoView == null) {
            break missingId;
         }

         id = R.id.maxIcon;
         ImageView _maxIcon = ViewBindings.findChildViewById(rootView, id);
         if (_maxIcon == null) {
            break missingId;
         }

         id = R.id.closeIcon;
         ImageView _closeIcon = ViewBindings.findChildViewById(rootView, id);
         if (_closeIcon == null) {
            break missingId;
         }

         id = R.id.panelTitle;
         MaterialTextView _titleText = ViewBindings.findChildViewById(rootView, id);
         if (_titleText == null) {
            break missingId;
         }

         id = R.id.saveButton;
         MaterialButton _saveButton = ViewBindings.findChildViewById(rootView, id);
         if (_saveButton == null) {
            break missingId;
         }

         id = R.id.messageText;
         MaterialTextView _messageText = ViewBindings.findChildViewById(rootView, id);
         if (_messageText == null) {
            break missingId;
         }

         return new SliderPanelBinding((LinearLayout) rootView, _leftIcon, _rightIcon, _volumeSlider,
             _brightnessSlider, _minIcon, _logoView, _maxIcon, _closeIcon, _titleText, _saveButton,
             _messageText);
      }
      // Reached only through a break. It turns the stored ID into its package:type/entry name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static SliderPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root is returned detached and without parent-derived layout
      // params.
      return inflateAndAttach(inflater, null, false);
   }

   @NonNull
   public static SliderPanelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the LinearLayout root that bind casts, not
      // the parent.
      View root = inflater.inflate(R.layout.layout_slider, parent, false);
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
