/*
 * Wraps an already inflated ConstraintLayout row and holds typed references to its header, title
 * text, three icons and a Group, so callers reach them through fields instead of repeated lookups.
 * Only bind creates an instance: it looks up each child by id in a fixed order, then passes all
 * six children and the root to the private constructor. getRoot hands back that same root view.
 * There is no inflate method here, so the layout must be inflated elsewhere before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class ConstraintRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final Group group;

  private ConstraintRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull MaterialTextView titleText, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull Group group) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a ConstraintLayout, because it is cast at the end; any other type
   * raises ClassCastException, and only after all six lookups have succeeded.
   */
  @NonNull
  public static ConstraintRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the lookup
    // that failed; for example, a missing title leaves id at R.id.constraintRowTitleText, so that
    // is the name reported.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.constraintRowTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new ConstraintRowBinding((ConstraintLayout) rootView, header, titleText, iconOne,
          iconTwo, iconThree, group);
    }
    // getResourceName turns the int id into its package:type/name text, so the message names the
    // absent child instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
