/*
 * Binds a layout inflated from R.layout.fragment_prize_summary whose root is a NestedScrollView,
 * exposing an image, four LinearLayouts and a text view. inflate builds the tree and passes it to
 * bind. bind resolves the six children by id in order and throws on the first one it cannot find.
 * Field names differ from the ids they hold; the mapping is fixed by argument order at the
 * constructor call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class NestedScrollImageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout orderListLayout;

  @NonNull
  public final MaterialTextView title;

  private NestedScrollImageBinding(@NonNull NestedScrollView rootView,
      @NonNull SimpleDraweeView image, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout orderListLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.orderListLayout = orderListLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent still supplies layout params, and
    // addView attaches only when requested.
    View root = inflater.inflate(R.layout.fragment_prize_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollImageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // First lookup, so a missing detailSplashImageView is reported ahead of every other missing
      // id.
      id = R.id.detailSplashImageView;
      SimpleDraweeView detailSplashImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailSplashImageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.orderListLayout;
      LinearLayout orderListLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderListLayout == null) {
        break missingId;
      }

      // The text view with id textLabel ends up in the title field.
      id = R.id.textLabel;
      MaterialTextView domainTextView = ViewBindings.findChildViewById(rootView, id);
      if (domainTextView == null) {
        break missingId;
      }

      // Maps detailSplashImageView to image, frameLayout to section1, infoLayout to section2,
      // linearLayout to section3 and textLabel to title. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new NestedScrollImageBinding((NestedScrollView) rootView, detailSplashImageView,
          frameLayout, infoLayout, linearLayout, orderListLayout, domainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
