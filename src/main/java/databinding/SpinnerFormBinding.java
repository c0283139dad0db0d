/*
 * Binds the activity_edit_profile layout, whose root is a RelativeLayout, to five
 * CustomSpinnerEditText fields and one MaterialButton. The inflate overloads inflate that layout
 * and pass its root to bind, the only caller of the private constructor. bind finds each child by
 * id in a fixed order and throws on the first one absent, so any instance holds all six views
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the edit-profile form; SpinnerFormBinding2 binds the same layout.
 */
public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field has the same name as its view id, for example nameField is R.id.nameField.
   */
  @NonNull
  public final CustomSpinnerEditText birthDateField;

  @NonNull
  public final CustomSpinnerEditText emailEditText;

  @NonNull
  public final CustomSpinnerEditText genderField;

  @NonNull
  public final CustomSpinnerEditText nameField;

  @NonNull
  public final CustomSpinnerEditText phoneField;

  @NonNull
  public final MaterialButton editProfileSubmitButton;

  private SpinnerFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSpinnerEditText birthDateField, @NonNull CustomSpinnerEditText emailEditText,
      @NonNull CustomSpinnerEditText genderField, @NonNull CustomSpinnerEditText nameField,
      @NonNull CustomSpinnerEditText phoneField, @NonNull MaterialButton editProfileSubmitButton) {
    this.rootView = rootView;
    this.birthDateField = birthDateField;
    this.emailEditText = emailEditText;
    this.genderField = genderField;
    this.nameField = nameField;
    this.phoneField = phoneField;
    this.editProfileSubmitButton = editProfileSubmitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the root's layout params while attaching
    // stays with the addView below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // A rootView that is not a ViewGroup has no children to search, so this first lookup fails
      // and the message names birthDateField.
      id = R.id.birthDateField;
      CustomSpinnerEditText birthDateField = ViewBindings.findChildViewById(rootView, id);
      if (birthDateField == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      CustomSpinnerEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.genderField;
      CustomSpinnerEditText genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.nameField;
      CustomSpinnerEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      CustomSpinnerEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.editProfileSubmitButton;
      // A view with this id that is not a MaterialButton throws ClassCastException on this
      // assignment rather than the missing-view error.
      MaterialButton editProfileSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSubmitButton == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all six children are found, so a root of another
      // type throws ClassCastException here.
      return new SpinnerFormBinding((RelativeLayout) rootView, birthDateField, emailEditText, genderField,
          nameField, phoneField, editProfileSubmitButton);
    }
    // Because id is reassigned before every lookup, it holds the one that failed; if phoneField is
    // absent, the message ends with the name of R.id.phoneField in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
