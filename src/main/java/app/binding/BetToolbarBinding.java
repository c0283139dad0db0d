/*
 * Gives typed access to the bet screen toolbar: back, how-to and refresh images and the title and
 * minimum-bet text views under a LinearLayout root. bind receives an already inflated root, looks
 * up the five children by id in a fixed order, and throws NullPointerException naming the first
 * one it cannot find.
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
 * Binding for the bet screen toolbar.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class BetToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id betBackImageView.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final MaterialTextView toolbarTitleTextView;

  @NonNull
  public final MaterialTextView minBetTextView;

  /**
   * Field names differ from their ids here: howToBetImageView comes from betHowToImageView, and
   * toolbarRefreshImageView from betRefreshImageView.
   */
  @NonNull
  public final ImageView howToBetImageView;

  @NonNull
  public final ImageView toolbarRefreshImageView;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private BetToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImageView,
      @NonNull MaterialTextView toolbarTitleTextView, @NonNull MaterialTextView minBetTextView,
      @NonNull ImageView howToBetImageView, @NonNull ImageView toolbarRefreshImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.minBetTextView = minBetTextView;
    this.howToBetImageView = howToBetImageView;
    this.toolbarRefreshImageView = toolbarRefreshImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is back image, title, minimum bet, how-to image, refresh image, and the first
   * absent view ends the search.
   */
  @NonNull
  public static BetToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.betBackImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      MaterialTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.minBetTextView;
      MaterialTextView minBetTextView = ViewBindings.findChildViewById(rootView, id);
      if (minBetTextView == null) {
        break missingId;
      }

      id = R.id.betHowToImageView;
      ImageView howToBetImageView = ViewBindings.findChildViewById(rootView, id);
      if (howToBetImageView == null) {
        break missingId;
      }

      id = R.id.betRefreshImageView;
      ImageView toolbarRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefreshImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the included layout's root is not a
      // LinearLayout.
      return new BetToolbarBinding((LinearLayout) rootView, backImageView, toolbarTitleTextView,
          minBetTextView, howToBetImageView, toolbarRefreshImageView);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind's return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
