/*
 * Gives typed access to the four child views of the fragment_referral layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by ID and either builds the binding or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evneren.perdana4d.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView shareImageView;

  /**
   * Arguments are matched by position. Three parameters are ImageView, so swapping them in bind's
   * call would compile but bind the wrong views.
   */
  private ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView copyButton,
      @NonNull ImageView rightIcon, @NonNull TextView messageText,
      @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, comes back. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.copyButton;
      // The locals carry different names from the fields they fill. iconView becomes copyButton,
      // badgeImagePanel becomes rightIcon, messageTitle becomes messageText and endIconImage
      // becomes shareImageView, following the constructor's parameter order.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageTextRightIcon;
      ImageView badgeImagePanel = ViewBindings.findChildViewById(rootView, id);
      if (badgeImagePanel == null) {
        break missingId;
      }

      id = R.id.imageTextMessageText;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView endIconImage = ViewBindings.findChildViewById(rootView, id);
      if (endIconImage == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws a ClassCastException here.
      return new ImageTextBinding((RelativeLayout) rootView, iconView, badgeImagePanel,
          messageTitle, endIconImage);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
