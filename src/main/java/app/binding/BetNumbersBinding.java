/*
 * Gives typed access to the bet numbers panel: a max-bet text view, the RecyclerView of numbers
 * and an empty-state layout under a LinearLayout root. bind takes an already inflated root, finds
 * the three children by id in that order, and throws NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the list of entered bet numbers.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class BetNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView maxBetTextView;

  @NonNull
  public final RecyclerView betNumberRecyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Private, so bind is the only way to build the binding.
   */
  private BetNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView maxBetTextView, @NonNull RecyclerView betNumberRecyclerView,
      @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.maxBetTextView = maxBetTextView;
    this.betNumberRecyclerView = betNumberRecyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is max-bet text, then list, then empty layout. Once one is missing, the later
   * views are not checked.
   */
  @NonNull
  public static BetNumbersBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.maxBetTextView;
      MaterialTextView maxBetTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxBetTextView == null) {
        break missingId;
      }

      id = R.id.betNumberRecyclerView;
      RecyclerView betNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (betNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.betNumbersEmptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BetNumbersBinding((LinearLayout) rootView, maxBetTextView, betNumberRecyclerView,
          emptyLayout);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
