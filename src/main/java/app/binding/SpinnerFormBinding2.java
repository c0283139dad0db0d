/*
 * Gives typed access to the activity_edit_profile layout: five CustomSpinnerEditText fields and
 * one MaterialButton under a RelativeLayout root. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds each view by ID and returns a binding only when all six are
 * present, otherwise it throws naming the missing ID.
 */
package app.binding;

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

public final class SpinnerFormBinding2 implements ViewBinding {
  /**
   * Named rootLayout rather than rootView, but it plays the same role: bind stores the root it
   * received here, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * fieldA through fieldE are filled, in that order, from the IDs birthDateField, emailEditText,
   * genderField, nameField and phoneField. The field names do not reveal which input each one is.
   */
  @NonNull
  public final CustomSpinnerEditText fieldA;

  @NonNull
  public final CustomSpinnerEditText fieldB;

  @NonNull
  public final CustomSpinnerEditText fieldC;

  @NonNull
  public final CustomSpinnerEditText fieldD;

  @NonNull
  public final CustomSpinnerEditText fieldE;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * All five field parameters share one type. If two positions are exchanged in bind's constructor
   * call, the code still compiles but binds the wrong inputs.
   */
  private SpinnerFormBinding2(@NonNull RelativeLayout rootLayout,
      @NonNull CustomSpinnerEditText fieldA, @NonNull CustomSpinnerEditText fieldB,
      @NonNull CustomSpinnerEditText fieldC, @NonNull CustomSpinnerEditText fieldD,
      @NonNull CustomSpinnerEditText fieldE, @NonNull MaterialButton sendButton) {
    this.rootLayout = rootLayout;
    this.fieldA = fieldA;
    this.fieldB = fieldB;
    this.fieldC = fieldC;
    this.fieldD = fieldD;
    this.fieldE = fieldE;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpinnerFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back for bind. The parent, if given,
    // only supplies layout parameters. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // Lookups stop at the first null. If birthDateField and phoneField are both absent, only
      // birthDateField is named in the exception.
      id = R.id.birthDateField;
      CustomSpinnerEditText fieldA = ViewBindings.findChildViewById(rootView, id);
      if (fieldA == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      CustomSpinnerEditText fieldB = ViewBindings.findChildViewById(rootView, id);
      if (fieldB == null) {
        break missingId;
      }

      id = R.id.genderField;
      CustomSpinnerEditText fieldC = ViewBindings.findChildViewById(rootView, id);
      if (fieldC == null) {
        break missingId;
      }

      id = R.id.nameField;
      CustomSpinnerEditText fieldD = ViewBindings.findChildViewById(rootView, id);
      if (fieldD == null) {
        break missingId;
      }

      id = R.id.phoneField;
      CustomSpinnerEditText fieldE = ViewBindings.findChildViewById(rootView, id);
      if (fieldE == null) {
        break missingId;
      }

      // The button's layout ID is editProfileSubmitButton, while its field is sendButton.
      id = R.id.editProfileSubmitButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all six lookups, so a root of another type throws a
      // ClassCastException only once every child has been found.
      return new SpinnerFormBinding2((RelativeLayout) rootView, fieldA, fieldB, fieldC, fieldD,
          fieldE, sendButton);
    }
    // Reached only through a break, with id holding the last ID tried. Its resource name becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
