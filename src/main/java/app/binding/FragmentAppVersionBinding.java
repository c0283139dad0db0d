/*
 * Binds the app version dialog layout: title and message text, a progress group with a progress
 * bar and progress text, a download text, and download and cancel buttons. The inflate overloads
 * create the tree and pass its root to bind, which looks up the eight views by id in a fixed
 * order. bind returns the binding only if every view exists; otherwise it throws, naming the first
 * missing id. The root must be a LinearLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the update dialog.
 */
public final class FragmentAppVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only by the private constructor, from the cast bind performs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView messageTextView;

  /**
   * progressGroup is a LinearLayout bound separately from progressBar and progressTextView; each
   * of the three is found directly by its own id.
   */
  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView progressTextView;

  @NonNull
  public final MaterialTextView downloadTextView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Four parameters are MaterialTextView and two are MaterialButton, all passed by position;
   * swapping two of the same type compiles but mislabels them, so the call in bind must keep this
   * order.
   */
  private FragmentAppVersionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView titleTextView, @NonNull MaterialTextView messageTextView,
      @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView progressTextView, @NonNull MaterialTextView downloadTextView,
      @NonNull MaterialButton downloadButton, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.downloadTextView = downloadTextView;
    this.downloadButton = downloadButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog detached; no parent means no container layout params until the caller adds
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is the explicit addView step below, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_app_version, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVersionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Eight lookups run in declaration order and stop at the first miss; if the first five views
    // are found but downloadTextView is not, id stays R.id.downloadTextView and the two buttons
    // are never looked up.
    missingId: {
      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      MaterialTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      MaterialTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      MaterialTextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the arguments follow the constructor's
      // positional order.
      return new FragmentAppVersionBinding((LinearLayout) rootView, titleTextView, messageTextView,
          progressGroup, progressBar, progressTextView, downloadTextView, downloadButton,
          cancelButton);
    }
    // getResourceName gives the full package:id/entry form of the id that failed, which becomes
    // the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
