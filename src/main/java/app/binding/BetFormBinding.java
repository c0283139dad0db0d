/*
 * Holds direct references to the views of the dialog_remark layout, so callers can reach them
 * without repeated lookups. Instances come only from the static factories. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by ID, wraps the included
 * keypad subtree in its own KeypadBinding, and passes everything to the private constructor. Every
 * field is final and set once, and a view that cannot be found aborts construction with an
 * exception instead of leaving a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BetFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView absCardView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final EditText betThreeInputEditText;

  @NonNull
  public final CustomBetThreeKeyboard betThreeKeyboard;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView checkOrderImageView;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Wraps the included keypad subtree rather than holding a plain view, so its children are
   * reached through this nested binding.
   */
  @NonNull
  public final KeypadBinding keypadSection;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null.
   */
  private BetFormBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView absCardView,
      @NonNull SwitchCompat toggleSwitch, @NonNull EditText betThreeInputEditText,
      @NonNull CustomBetThreeKeyboard betThreeKeyboard, @NonNull MaterialButton buyButton,
      @NonNull ImageView checkOrderImageView, @NonNull MaterialTextView statusText,
      @NonNull MaterialButton clearButton, @NonNull LinearLayout footerLayout,
      @NonNull KeypadBinding keypadSection) {
    this.rootView = rootView;
    this.absCardView = absCardView;
    this.toggleSwitch = toggleSwitch;
    this.betThreeInputEditText = betThreeInputEditText;
    this.betThreeKeyboard = betThreeKeyboard;
    this.buyButton = buyButton;
    this.checkOrderImageView = checkOrderImageView;
    this.statusText = statusText;
    this.clearButton = clearButton;
    this.footerLayout = footerLayout;
    this.keypadSection = keypadSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout's own root rather than the
    // parent, which bind needs for its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_remark, parent, false);
    // parent is marked nullable, but calling this with true and a null parent throws here, so
    // attachToParent=true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetFormBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup fails the error message
    // can name exactly that view.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below; control never
    // falls off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.container_cv;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.keypad_sw;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.amount_et;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_cv;
      CustomBetThreeKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.home_icon_iv;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.home_segmented_group_mb;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.home_sport_event_ms;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.home_top_header_lo;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.kioskPinPad;
      View keypadSection = ViewBindings.findChildViewById(rootView, id);
      if (keypadSection == null) {
        break missingId;
      }
      // The keypad view is bound only after its presence is confirmed, so an absent include is
      // reported under kioskPinPad before KeypadBinding.bind is ever called.
      KeypadBinding binding_kioskPinPad = KeypadBinding.bind(keypadSection);

      // The cast assumes the layout root is a RelativeLayout; binding a view of any other type
      // throws ClassCastException here, after all lookups have passed.
      return new BetFormBinding((RelativeLayout) rootView, cardView, toggleSwitch, amountInput,
          keyboard, confirmButton, iconImage, statusText, cancelButton, footerLayout,
          binding_kioskPinPad);
    }
    // Turns the numeric ID into its resource name, of the form package:id/amount_et when the
    // EditText is absent, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
