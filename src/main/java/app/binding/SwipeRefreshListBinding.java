/*
 * Binds the fragment_user_list layout, whose root is a LottieAnimatorSwipeRefreshLayout holding
 * one RecyclerView. The inflate overloads inflate the layout and pass the root to bind. bind casts
 * that root and finds the list by ID, throwing if the list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeRefreshListBinding implements ViewBinding {
  @NonNull
  private final LottieAnimatorSwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, so layout and getRoot() can be used interchangeably.
   */
  @NonNull
  public final LottieAnimatorSwipeRefreshLayout layout;

  @NonNull
  public final RecyclerView itemList;

  private SwipeRefreshListBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull LottieAnimatorSwipeRefreshLayout layout, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.layout = layout;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LottieAnimatorSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the refresh layout itself is returned. Passing attachToParent
    // as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    // The root view itself serves as the refresh layout.
    LottieAnimatorSwipeRefreshLayout layout = (LottieAnimatorSwipeRefreshLayout) rootView;

    int id;
    missingId: {
      // Uses the same ID constant, listItemItemList, that ListItemBinding uses for its
      // RecyclerView.
      id = R.id.listItemItemList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // rootView is cast again, so the first two arguments are the same object.
      return new SwipeRefreshListBinding((LottieAnimatorSwipeRefreshLayout) rootView, layout,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
