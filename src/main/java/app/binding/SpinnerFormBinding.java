/*
 * Binds R.layout.activity_change_password, a RelativeLayout root with three CustomSpinnerEditText
 * inputs, an image and a button. The inflate overloads create the tree and pass it to bind. bind
 * resolves the five children by id in a fixed order and throws on the first one absent. The fields
 * are named by position, and bind maps the ids onto them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with id bankSpinner.
   */
  @NonNull
  public final CustomSpinnerEditText spinnerFirst;

  /**
   * Holds the view with id bankTypeSpinner.
   */
  @NonNull
  public final CustomSpinnerEditText spinnerSecond;

  @NonNull
  public final ImageView togglePasswordImageView;

  /**
   * Holds the view with id paymentMethodSpinner.
   */
  @NonNull
  public final CustomSpinnerEditText spinnerThird;

  /**
   * Holds the view with id submitButton.
   */
  @NonNull
  public final MaterialButton updateButton;

  private SpinnerFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSpinnerEditText spinnerFirst,
      @NonNull CustomSpinnerEditText spinnerSecond,
      @NonNull ImageView togglePasswordImageView,
      @NonNull CustomSpinnerEditText spinnerThird,
      @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.togglePasswordImageView = togglePasswordImageView;
    this.spinnerThird = spinnerThird;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument overload never
    // calls addView on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // Lookup order is bankSpinner, bankTypeSpinner, togglePasswordImageView,
      // paymentMethodSpinner, submitButton; if both bankSpinner and submitButton are missing, only
      // bankSpinner is reported.
      id = R.id.bankSpinner;
      CustomSpinnerEditText bankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankSpinner == null) {
        break missingId;
      }

      id = R.id.bankTypeSpinner;
      CustomSpinnerEditText bankTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankTypeSpinner == null) {
        break missingId;
      }

      id = R.id.togglePasswordImageView;
      ImageView togglePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordImageView == null) {
        break missingId;
      }

      id = R.id.paymentMethodSpinner;
      CustomSpinnerEditText paymentMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSpinner == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Position alone maps ids to fields. Because the three spinners share one type, swapping
      // arguments here would still compile but bind the fields to different inputs.
      return new SpinnerFormBinding((RelativeLayout) rootView, bankSpinner, bankTypeSpinner,
          togglePasswordImageView, paymentMethodSpinner, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
