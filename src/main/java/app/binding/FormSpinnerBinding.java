/*
 * Binds a layout inflated from R.layout.fragment_login: a LinearLayout root with a button, two
 * CustomSpinnerEditText inputs, an image, a text view, and an included child wrapped in its own
 * LoginCardBinding. The inflate overloads create the view tree and hand it to bind. bind resolves
 * each child by id and throws naming the first id it cannot find. Several fields receive views
 * whose ids differ from the field names, fixed by argument order at the constructor call.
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
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FormSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final CustomSpinnerEditText secondInput;

  /**
   * Nested binding built by LoginCardBinding.bind from the child found under id register_layout.
   */
  @NonNull
  public final LoginCardBinding panel;

  @NonNull
  public final ImageView togglePasswordImageView;

  @NonNull
  public final MaterialTextView forgetPasswordTextView;

  @NonNull
  public final CustomSpinnerEditText firstInput;

  private FormSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginButton,
      @NonNull CustomSpinnerEditText secondInput,
      @NonNull LoginCardBinding panel,
      @NonNull ImageView togglePasswordImageView,
      @NonNull MaterialTextView forgetPasswordTextView,
      @NonNull CustomSpinnerEditText firstInput) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.secondInput = secondInput;
    this.panel = panel;
    this.togglePasswordImageView = togglePasswordImageView;
    this.forgetPasswordTextView = forgetPasswordTextView;
    this.firstInput = firstInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater reads parent only for layout params. Attaching, when asked,
    // is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // Checked first, so a missing userCodeTextView is reported ahead of any other missing view.
      id = R.id.userCodeTextView;
      MaterialTextView userCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCodeTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.togglePasswordImageView;
      ImageView togglePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordImageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      CustomSpinnerEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.userNameEditText;
      CustomSpinnerEditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      // The included layout is located as a plain View and then handed to LoginCardBinding.bind,
      // where any checks on its own children take place.
      id = R.id.register_layout;
      View registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }
      LoginCardBinding binding_registerLayout = LoginCardBinding.bind(registerLayout);

      // Argument order maps ids to fields: passwordEditText becomes secondInput, userCodeTextView
      // becomes forgetPasswordTextView, and userNameEditText becomes firstInput.
      return new FormSpinnerBinding((LinearLayout) rootView, loginButton, passwordEditText,
          binding_registerLayout, togglePasswordImageView, userCodeTextView, userNameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
