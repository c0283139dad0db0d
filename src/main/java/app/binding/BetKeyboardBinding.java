/*
 * Holds typed references to the views of the layout_customkeyboard layout, whose root is a
 * RelativeLayout, plus a nested KeypadBinding for an included row. Callers get an instance in one
 * of two ways: inflate or inflateAndAttach inflate the layout and hand its root to bind, or a
 * caller passes an existing root straight to bind. bind looks up each required child by ID in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that ID. Only when all eleven lookups succeed is the private constructor called. Every
 * field is final, so an instance reflects the view tree as it was at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomBetTwoKeyboard;
import com.evneren.perdana4d.common.view.CustomProviderKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BetKeyboardBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final MaterialCardView cardView;
   @NonNull
   public final SwitchCompat switchView;
   @NonNull
   public final LinearLayout leftLayout;
   @NonNull
   public final CustomBetTwoKeyboard betKeyboard;
   @NonNull
   public final MaterialButton confirmButton;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final MaterialTextView titleText;
   @NonNull
   public final MaterialButton cancelButton;
   @NonNull
   public final CustomProviderKeyboard providerKeyboard;
   @NonNull
   public final LinearLayout bottomLayout;
   /**
    * This is not a view. It is the nested binding for the included row, built by
    * KeypadBinding.bind from the view under R.id.includedRow.
    */
   @NonNull
   public final KeypadBinding includedRow;

   private BetKeyboardBinding(
      @NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull SwitchCompat switchView,
      @NonNull LinearLayout leftLayout,
      @NonNull CustomBetTwoKeyboard betKeyboard,
      @NonNull MaterialButton confirmButton,
      @NonNull ImageView iconView,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialButton cancelButton,
      @NonNull CustomProviderKeyboard providerKeyboard,
      @NonNull LinearLayout bottomLayout,
      @NonNull KeypadBinding includedRow
   ) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.switchView = switchView;
      this.leftLayout = leftLayout;
      this.betKeyboard = betKeyboard;
      this.confirmButton = confirmButton;
      this.iconView = iconView;
      this.titleText = titleText;
      this.cancelButton = cancelButton;
      this.providerKeyboard = providerKeyboard;
      this.bottomLayout = bottomLayout;
      this.includedRow = includedRow;
   }

   @NonNull
   public static BetKeyboardBinding bind(@NonNull View rootView) {
      // Assigned before each lookup, so when a lookup fails and control breaks out of the block,
      // id still holds the ID that was not found; the message code after the block depends on
      // this.
      int id;
      // Breaking out of this labelled block is the only failure path. The block ends in a return,
      // so control never falls through to the throw after a successful run.
      missingId: {
         id = R.id.cardView;
         MaterialCardView _cardView = ViewBindings.findChildViewById(rootView, id);
         if (_cardView == null) {
            break missingId;
         }

         id = R.id.switchView;
         SwitchCompat _switchView = ViewBindings.findChildViewById(rootView, id);
         if (_switchView == null) {
            break missingId;
         }

         id = R.id.leftLayout;
         LinearLayout _leftLayout = ViewBindings.findChildViewById(rootView, id);
         if (_leftLayout == null) {
            break missingId;
         }

         id = R.id.betKeyboard;
         CustomBetTwoKeyboard _betKeyboard = ViewBindings.findChildViewById(rootView, id);
         if (_betKeyboard == null) {
            break missingId;
         }

         id = R.id.confirmButton;
         MaterialButton _confirmButton = ViewBindings.findChildViewById(rootView, id);
         if (_confirmButton == null) {
            break missingId;
         }

         id = R.id.iconView;
         ImageView _iconView = ViewBindings.findChildViewById(rootView, id);
         if (_iconView == null) {
            break missingId;
         }

         id = R.id.titleText;
         MaterialTextView _titleText = ViewBindings.findChildViewById(rootView, id);
         if (_titleText == null) {
            break missingId;
         }

         id = R.id.cancelButton;
         MaterialButton _cancelButton = ViewBindings.findChildViewById(rootView, id);
         if (_cancelButton == null) {
            break missingId;
         }

         id = R.id.providerKeyboard;
         CustomProviderKeyboard _providerKeyboard = ViewBindings.findChildViewById(rootView, id);
         if (_providerKeyboard == null) {
            break missingId;
         }

         id = R.id.bottomLayout;
         LinearLayout _bottomLayout = ViewBindings.findChildViewById(rootView, id);
         if (_bottomLayout == null) {
            break missingId;
         }

         // The include tag's ID is found as a plain View. Its children are resolved by
         // KeypadBinding.bind, and any failure there comes from that call, not from the
         // message below.
         id = R.id.includedRow;
         View includedRow = ViewBindings.findChildViewById(rootView, id);
         if (includedRow == null) {
            break missingId;
         }
         // Runs only after the include view is found. If this call throws, no BetKeyboardBinding
         // is built.
         KeypadBinding binding_includedRow = KeypadBinding.bind(includedRow);

         return new BetKeyboardBinding((RelativeLayout) rootView, _cardView, _switchView, _leftLayout,
             _betKeyboard, _confirmButton, _iconView, _titleText, _cancelButton, _providerKeyboard,
             _bottomLayout, binding_includedRow);
      }
      // getResourceName turns the numeric ID into its package:type/entry name. For example, a
      // missing switchView yields a message ending in the full name of R.id.switchView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static BetKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the root is left detached and gets no parent-derived layout params; the
      // caller must add it to a hierarchy.
      return inflateAndAttach(inflater, null, false);
   }

   @NonNull
   public static BetKeyboardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout's own RelativeLayout rather than
      // the parent, which is the view bind expects. A non-null parent still supplies layout
      // params.
      View root = inflater.inflate(R.layout.layout_customkeyboard, parent, false);
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }
}
