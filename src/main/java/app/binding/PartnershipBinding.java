/*
 * Wraps the fragment_partnership layout, giving access to a close ImageView and a RecyclerView
 * under a LinearLayout root. inflate inflates detached, adds the view to the parent only on
 * request, then calls bind. bind requires both children, checking the close image first, and
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

/**
 * Binding for the partnership list.
 */
public final class PartnershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor, used only by bind once both views are known to be non-null.
   */
  private PartnershipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnershipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root LayoutParams matching that parent without
    // adding it. Attachment is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_partnership, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnershipBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Order matters for the error: if both views are missing, the message names
    // R.id.partnershipClose, because the search stops there before the RecyclerView is looked up.
    missingId: {
      id = R.id.partnershipClose;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.partnershipRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PartnershipBinding((LinearLayout) rootView, closeImageView, recyclerView);
    }
    // getResourceName throws Resources.NotFoundException if the id is not defined in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
