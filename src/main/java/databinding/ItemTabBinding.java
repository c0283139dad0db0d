/*
 * Gives typed access to R.layout.item_tab: a LinearLayout root holding a MaterialTextView tabTitle
 * and a LinearLayout tabIndicator. bind looks these up in that order and throws naming the first
 * missing id. inflate builds the tree, optionally attaches it, then binds.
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
 * Binding for a tab: title and indicator. The root is public as rootView, the tab's custom view.
 */
public final class ItemTabBinding implements ViewBinding {
  /**
   * Public and final, so callers can read it directly; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tabTitle;

  /**
   * Typed as LinearLayout, not View, so LinearLayout methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayout tabIndicator;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tabTitle,
      @NonNull LinearLayout tabIndicator) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the tab root itself; a non-null parent only supplies its layout params
    // until addView below.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // If both children are absent, only tabTitle is reported, since it is checked first.
    missingId: {
      id = R.id.tabTitle;
      MaterialTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      LinearLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, tabTitle, tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
