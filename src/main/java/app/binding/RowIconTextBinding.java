/*
 * Holds typed references to a LinearLayout row of three icons and two text views, each found by id
 * under the root. bind is the only way to build one: it checks the five children one after another
 * and hands them with the root to the private constructor, and getRoot later returns that root.
 * Inflation happens elsewhere; this class only binds an existing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final ImageView thirdIcon;

  private RowIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull MaterialTextView firstText, @NonNull ImageView secondIcon,
      @NonNull MaterialTextView secondText, @NonNull ImageView thirdIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.thirdIcon = thirdIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout on success, so passing another view type fails with
   * ClassCastException once every child has been found.
   */
  @NonNull
  public static RowIconTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each null result breaks out of this block with id set to the failed lookup, so when several
    // children are missing only the first in this order is reported.
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.constraintRowTitleText;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      return new RowIconTextBinding((LinearLayout) rootView, firstIcon, firstText, secondIcon,
          secondText, thirdIcon);
    }
    // The message carries the resource name of that id rather than the raw integer, which points
    // straight at the child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
