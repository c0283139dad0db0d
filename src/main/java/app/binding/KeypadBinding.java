/*
 * Exposes the toolbar include's three icon views and two text views as typed fields. bind resolves
 * them from the included root in field order and throws with the first missing id. The root must
 * be a LinearLayout. Two title texts are kept, toolbarTitleResText and toolbarTitleText, and the
 * binding sets neither one's text nor its visibility.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the bet toolbar include: three icons and two texts.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class KeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView howToBetImageView;

  @NonNull
  public final ImageView toolbarRefreshImageView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Kept separate from toolbarTitleText; both are required, so a layout without either one fails
   * bind.
   */
  @NonNull
  public final MaterialTextView toolbarTitleResText;

  @NonNull
  public final MaterialTextView toolbarTitleText;

  private KeypadBinding(@NonNull LinearLayout rootView, @NonNull ImageView howToBetImageView,
      @NonNull ImageView toolbarRefreshImageView, @NonNull ImageView backImageView,
      @NonNull MaterialTextView toolbarTitleResText, @NonNull MaterialTextView toolbarTitleText) {
    this.rootView = rootView;
    this.howToBetImageView = howToBetImageView;
    this.toolbarRefreshImageView = toolbarRefreshImageView;
    this.backImageView = backImageView;
    this.toolbarTitleResText = toolbarTitleResText;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The order is how-to-bet, refresh, back, then the two titles; if refresh and back are both
    // absent, id is toolbarRefreshImageView when the block is left.
    missingId: {
      id = R.id.howToBetImageView;
      ImageView howToBetImageView = ViewBindings.findChildViewById(rootView, id);
      if (howToBetImageView == null) {
        break missingId;
      }

      id = R.id.toolbarRefreshImageView;
      ImageView toolbarRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefreshImageView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.toolbarTitleResText;
      MaterialTextView toolbarTitleResText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleResText == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      MaterialTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // Arguments follow constructor order; the three ImageView arguments share a type, so a swap
      // would compile yet bind icons to the wrong fields.
      return new KeypadBinding((LinearLayout) rootView, howToBetImageView, toolbarRefreshImageView,
          backImageView, toolbarTitleResText, toolbarTitleText);
    }
    // getResourceName converts the int id into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
