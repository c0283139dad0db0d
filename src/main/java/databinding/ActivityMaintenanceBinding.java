/*
 * Gives typed access to R.layout.activity_maintenance, whose root must be a LinearLayout holding
 * one required MaterialTextView, maintenanceText. inflate builds the tree and optionally attaches
 * it. bind then looks up the text view and either builds the binding or throws, naming the missing
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the maintenance screen.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView maintenanceText;

  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView maintenanceText) {
    this.rootView = rootView;
    this.maintenanceText = maintenanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.maintenanceText;
      // A view under this id that is not a MaterialTextView fails with ClassCastException here,
      // not through the missing-id path.
      MaterialTextView maintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((LinearLayout) rootView, maintenanceText);
    }
    // With maintenanceText absent, id still holds R.id.maintenanceText, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
