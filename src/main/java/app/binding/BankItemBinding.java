/*
 * Holds typed references to a bank row: a card, a logo image and two text views under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds each child by id in the order
 * card, image, bank name, holder name, and throws on the first one missing. The one-argument
 * inflate uses no parent and never attaches.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a bank row: card, bank logo, bank name and holder name.
 */
public final class BankItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's outermost view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SimpleDraweeView bankImage;

  @NonNull
  public final MaterialTextView bankName;

  @NonNull
  public final MaterialTextView bankHolderName;

  private BankItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull SimpleDraweeView bankImage, @NonNull MaterialTextView bankName,
      @NonNull MaterialTextView bankHolderName) {
    this.rootView = rootView;
    this.card = card;
    this.bankImage = bankImage;
    this.bankName = bankName;
    this.bankHolderName = bankHolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the row's root rather than parent, because bind needs
    // that root.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.bankCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.bankImage;
      SimpleDraweeView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bankName;
      MaterialTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankHolderName;
      MaterialTextView bankHolderName = ViewBindings.findChildViewById(rootView, id);
      if (bankHolderName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast fails if the layout root is not a
      // LinearLayout.
      return new BankItemBinding((LinearLayout) rootView, card, bankImage, bankName,
          bankHolderName);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
