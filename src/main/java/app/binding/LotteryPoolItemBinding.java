/*
 * Inflates the item_lottery_pool layout, or wraps a view already built from it, and locates its
 * single SimpleDraweeView. Both inflate overloads end in bind, so the null check on the image and
 * the LinearLayout cast of the root happen on every path.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a lottery pool logo.
 */
public final class LotteryPoolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  private LotteryPoolItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the XML root, so the caller
    // must supply layout params when it later adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryPoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still makes the inflater generate
    // matching LayoutParams for the root. Actual attachment happens only through the addView call
    // below.
    View root = inflater.inflate(R.layout.item_lottery_pool, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPoolItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.poolImage;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new LotteryPoolItemBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
