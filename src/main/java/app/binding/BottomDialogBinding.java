/*
 * Inflates the bottom dialog layout, or takes a view already inflated from it, and looks up its
 * close icon, progress bar, web view and check box by id so callers get them as typed fields. Both
 * inflate overloads end in bind, which either returns a binding holding all four views or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for a bottom-sheet web page with a close icon, progress bar and a do-not-show-again box.
 */
public final class BottomDialogBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the view it is
   * given to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialCheckBox checkBox;

  private BottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.progressBar = progressBar;
    this.webView = webView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built detached and gets no layout params from a container, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The id variable always holds the last id tried, so a break reports the first missing view in
    // this order; for example, with the close icon found but no progress bar, the message ends in
    // ":id/progressBar" and the web view is never looked up.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new BottomDialogBinding((LinearLayout) rootView, closeImageView, progressBar, webView,
          checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
