/*
 * Binds R.layout.fragment_link_list, a LinearLayout root holding one RecyclerView with id
 * recyclerView, exposed as list. inflate creates the tree, and bind resolves that single child or
 * throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

public final class RecyclerLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private RecyclerLinearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinearBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_list, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added with the layout
    // params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinearBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerLinear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLinear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, whereas RelativeRecyclerBinding looks up the same
      // recyclerView id under a RelativeLayout root.
      return new RecyclerLinearBinding((LinearLayout) rootView, recyclerLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
