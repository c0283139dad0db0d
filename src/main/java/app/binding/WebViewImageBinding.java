/*
 * Binds the view_two layout: a FrameLayout root holding two WebViews, an image view, a content
 * LinearLayout and a ProgressBar. inflate builds the tree, and bind checks each child by ID before
 * calling the private constructor. The container field is not a child but the root itself, so
 * getRoot() and container return the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class WebViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final SimpleDraweeView announcementImageView;

  @NonNull
  public final WebView videoWebView;

  /**
   * Filled from the root cast in bind, so it always equals rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  private WebViewImageBinding(@NonNull FrameLayout rootView, @NonNull WebView contentWebView,
      @NonNull SimpleDraweeView announcementImageView, @NonNull WebView videoWebView,
      @NonNull FrameLayout container, @NonNull LinearLayout containerLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.announcementImageView = announcementImageView;
    this.videoWebView = videoWebView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root that bind expects; attachment
    // follows only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_web_view;
      // A failed lookup breaks with id still set to its ID, here main_web_view, which the
      // exception then reports by name.
      WebView firstWebView = ViewBindings.findChildViewById(rootView, id);
      if (firstWebView == null) {
        break missingId;
      }

      id = R.id.main_avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.main_overlay_web_view;
      WebView secondWebView = ViewBindings.findChildViewById(rootView, id);
      if (secondWebView == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot trigger the missing-view exception; it throws
      // ClassCastException if the root is not a FrameLayout, before the content layout and
      // progress bar are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.main_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new WebViewImageBinding((FrameLayout) rootView, firstWebView, avatarImage,
          secondWebView, container, contentLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
