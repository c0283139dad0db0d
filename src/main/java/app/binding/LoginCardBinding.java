/*
 * Wraps an already-inflated LinearLayout and looks up four required children: two
 * MaterialCardViews, a LoginButton and a footer LinearLayout. It exposes them as final fields.
 * bind is the only way in. It checks each id in turn, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the social sign-in cards under the login form.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class LoginCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView whatsappCardView;

  @NonNull
  public final MaterialCardView googleCardView;

  @NonNull
  public final LoginButton facebookCardView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LoginCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView whatsappCardView, @NonNull MaterialCardView googleCardView,
      @NonNull LoginButton facebookCardView, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.whatsappCardView = whatsappCardView;
    this.googleCardView = googleCardView;
    this.facebookCardView = facebookCardView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The lookups run in field order, so when several views are absent only the first one is
    // reported. For example, if googleCardView is absent, id still holds R.id.googleCardView at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.whatsappCardView;
      MaterialCardView whatsappCardView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCardView == null) {
        break missingId;
      }

      id = R.id.googleCardView;
      MaterialCardView googleCardView = ViewBindings.findChildViewById(rootView, id);
      if (googleCardView == null) {
        break missingId;
      }

      id = R.id.facebookCardView;
      LoginButton facebookCardView = ViewBindings.findChildViewById(rootView, id);
      if (facebookCardView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout, even when all
      // four children were found.
      return new LoginCardBinding((LinearLayout) rootView, whatsappCardView, googleCardView,
          facebookCardView, footerLayout);
    }
    // getResourceName turns the numeric id into a "package:type/name" string. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
