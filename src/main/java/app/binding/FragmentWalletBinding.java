/*
 * Holds direct references to the wallet screen's views: a balance text, two icons, four action
 * rows, a loading container and a list. The one-argument inflate delegates to the three-argument
 * inflate, which hands the new root to bind. bind resolves nine children by id in constructor
 * order and either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find. The fields are final, so a binding reflects the view tree as it stood at bind
 * time, and views replaced later are not picked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the wallet: balance, actions and recent transactions.
 */
public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view whose id is balanceText.
   */
  @NonNull
  public final MaterialTextView title;

  /**
   * Declared as ImageView, so the view under balanceVisibilityImageView must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView balanceVisibilityImageView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final LinearLayout depositLinearLayout;

  @NonNull
  public final LinearLayout withdrawLinearLayout;

  @NonNull
  public final LinearLayout transferLinearLayout;

  @NonNull
  public final LinearLayout historyLinearLayout;

  /**
   * Bound to the view with id walletLoadingView, which must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout loadingView;

  /**
   * Bound to the view with id walletRecyclerView; the binding holds only the view reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title,
      @NonNull ImageView balanceVisibilityImageView, @NonNull ImageView refreshImageView,
      @NonNull LinearLayout depositLinearLayout, @NonNull LinearLayout withdrawLinearLayout,
      @NonNull LinearLayout transferLinearLayout, @NonNull LinearLayout historyLinearLayout,
      @NonNull RelativeLayout loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.balanceVisibilityImageView = balanceVisibilityImageView;
    this.refreshImageView = refreshImageView;
    this.depositLinearLayout = depositLinearLayout;
    this.withdrawLinearLayout = withdrawLinearLayout;
    this.transferLinearLayout = transferLinearLayout;
    this.historyLinearLayout = historyLinearLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is a detached tree whose root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type, and still makes inflate return the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Lookups run in the same order as the constructor's parameters, and the first null stops the
    // search; with both the deposit and history rows missing, only depositLinearLayout is
    // reported.
    missingId: {
      id = R.id.balanceText;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.balanceVisibilityImageView;
      ImageView balanceVisibilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (balanceVisibilityImageView == null) {
        break missingId;
      }

      id = R.id.refreshImageView;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = R.id.depositLinearLayout;
      // The four action rows are all declared as LinearLayout, so each matching view must be a
      // LinearLayout, not just any ViewGroup.
      LinearLayout depositLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLinearLayout == null) {
        break missingId;
      }

      id = R.id.withdrawLinearLayout;
      LinearLayout withdrawLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLinearLayout == null) {
        break missingId;
      }

      id = R.id.transferLinearLayout;
      LinearLayout transferLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLinearLayout == null) {
        break missingId;
      }

      id = R.id.historyLinearLayout;
      LinearLayout historyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLinearLayout == null) {
        break missingId;
      }

      id = R.id.walletLoadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.walletRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise it throws
      // ClassCastException; getRoot then returns the root with that type.
      return new FragmentWalletBinding((LinearLayout) rootView, title, balanceVisibilityImageView,
          refreshImageView, depositLinearLayout, withdrawLinearLayout, transferLinearLayout,
          historyLinearLayout, loadingView, recyclerView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
