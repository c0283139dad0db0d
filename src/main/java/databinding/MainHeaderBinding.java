/*
 * Gives typed access to four header children found under a given root, in the order of the fields.
 * bind casts the root to LinearLayout and throws naming the first missing id.
 * ActivityMainBinding.bind calls it with the view found under R.id.mainHeader, so a missing header
 * child aborts the main binding as well.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the main screen header: refresh and profile icons and the balance.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final MaterialTextView balanceTextView;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field of an instance is
   * null.
   */
  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView refreshImageView,
      @NonNull ImageView profileImageView, @NonNull LinearLayout balanceLayout,
      @NonNull MaterialTextView balanceTextView) {
    this.rootView = rootView;
    this.refreshImageView = refreshImageView;
    this.profileImageView = profileImageView;
    this.balanceLayout = balanceLayout;
    this.balanceTextView = balanceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.refreshImageView;
      // A view of another class under this id fails with ClassCastException on assignment, not
      // through the missing-id path.
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      MaterialTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      return new MainHeaderBinding((LinearLayout) rootView, refreshImageView, profileImageView,
          balanceLayout, balanceTextView);
    }
    // Example: if balanceTextView is absent, the first three lookups pass, id holds
    // R.id.balanceTextView, and the message names that id; ActivityMainBinding never reaches its
    // fragmentContainerView lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
