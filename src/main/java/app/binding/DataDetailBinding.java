/*
 * Inflates the data detail layout, or binds a view already inflated from it, exposing an inner
 * content LinearLayout and an OK button. bind finds both by id and returns the binding only if
 * both exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a list of detail rows and an OK button.
 */
public final class DataDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout separate from rootView; lookup searches the root's children, so a view found
   * under id contentLayout is a descendant, not the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton okButton;

  private DataDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root has no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_data_detail, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // contentLayout is checked before okButton, so if both are missing the exception names
    // contentLayout.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DataDetailBinding((LinearLayout) rootView, contentLayout, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
