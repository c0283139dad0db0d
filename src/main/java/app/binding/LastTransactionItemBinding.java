/*
 * Binds a last-transaction row from item_last_transaction to its title, date, type and amount
 * texts. inflate builds the row, attaching it only on request, and delegates to bind. bind finds
 * the four texts in that order under the root and either returns the binding or throws with the
 * first missing id. A LinearLayout root is required by the cast.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a last-transaction row.
 */
public final class LastTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView typeText;

  @NonNull
  public final MaterialTextView amountText;

  private LastTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView typeText, @NonNull MaterialTextView amountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; with no parent, the row's root layout attributes yield no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflate then returns the row
    // root itself, which bind needs; attaching is done by addView.
    View root = inflater.inflate(R.layout.item_last_transaction, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastTransactionItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The date lookup comes before the type lookup, so a missing lastDateText is reported before a
    // missing lastTypeText.
    missingId: {
      id = R.id.lastTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lastDateText;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.lastTypeText;
      MaterialTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.lastAmountText;
      MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LastTransactionItemBinding((LinearLayout) rootView, titleText, dateText, typeText,
          amountText);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
