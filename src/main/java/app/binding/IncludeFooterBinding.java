/*
 * Wraps an already-inflated footer view, a LinearLayout holding a list and two texts, in an object
 * with direct references to them. Callers pass the included root to bind, which looks up the list,
 * title and subtitle in that order. bind throws with the first id that has no matching view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a list with a title and a subtitle.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class IncludeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id footerList.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  private IncludeFooterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFooterBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Lookups stop at the first null, leaving id set to that view's id for the message; a missing
    // footerTitleText is reported even when footerSubtitleText is missing too.
    missingId: {
      id = R.id.footerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footerTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the included root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new IncludeFooterBinding((LinearLayout) rootView, list, titleText, subtitleText);
    }
    // getResourceName converts the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
