/*
 * Binds the item_header_text layout: a LinearLayout root with a button, a title, an included
 * section wrapped by IncludeFooterBinding, and a RecyclerView. inflate produces the tree, and bind
 * checks each required child in a fixed order. When several children are absent, the first one in
 * that order is the one named in the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final IncludeFooterBinding headerSection;

  @NonNull
  public final RecyclerView itemList;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton,
      @NonNull MaterialTextView titleText, @NonNull IncludeFooterBinding headerSection,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.headerSection = headerSection;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root, not the parent;
    // attaching happens afterwards through addView when requested.
    View root = inflater.inflate(R.layout.item_header_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.main_title_atv;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.salesReportFooter;
      // Looked up as a plain View because it is the root of an included layout; its own binding is
      // created only after it is known to exist.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is built before the RecyclerView is checked, so any failure inside
      // IncludeFooterBinding.bind surfaces before an absent list would.
      IncludeFooterBinding binding_salesReportFooter = IncludeFooterBinding.bind(headerSection);

      id = R.id.salesReportRecyclerView;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ListScreenBinding((LinearLayout) rootView, actionButton, titleText,
          binding_salesReportFooter, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
