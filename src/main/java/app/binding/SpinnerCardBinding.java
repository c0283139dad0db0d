/*
 * Wraps an already-inflated LinearLayout that holds two CustomSpinnerEditText date fields and two
 * MaterialButtons. bind finds all four by id in field order. It returns a binding only when every
 * one exists, and otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a date-range filter: two date fields, search and reset.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class SpinnerCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinnerEditText fromDateEditText;

  @NonNull
  public final CustomSpinnerEditText toDateEditText;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * Private, so the four views come only from bind after each has been checked for null.
   */
  private SpinnerCardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinnerEditText fromDateEditText,
      @NonNull CustomSpinnerEditText toDateEditText, @NonNull MaterialButton searchButton,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.fromDateEditText = fromDateEditText;
    this.toDateEditText = toDateEditText;
    this.searchButton = searchButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Checks run from date, to date, search, then reset. If toDateEditText and resetButton are
    // both missing, id equals R.id.toDateEditText at the break, so the message names only that
    // one.
    missingId: {
      id = R.id.fromDateEditText;
      CustomSpinnerEditText fromDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateEditText == null) {
        break missingId;
      }

      id = R.id.toDateEditText;
      CustomSpinnerEditText toDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (toDateEditText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout, even after all four
      // lookups succeed.
      return new SpinnerCardBinding((LinearLayout) rootView, fromDateEditText, toDateEditText,
          searchButton, resetButton);
    }
    // Turns the failing numeric id into its resource name. It throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
