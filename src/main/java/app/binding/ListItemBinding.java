/*
 * Gives typed access to two icons, a title and a RecyclerView inside the layout_provider_keyboard
 * layout, whose root is a LinearLayout. Callers either inflate through the single inflate method
 * or bind an existing root. bind finds each child by ID and throws, naming the first ID it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final ImageView trailIcon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RecyclerView itemList;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadIcon,
      @NonNull ImageView trailIcon, @NonNull MaterialTextView titleText, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.leadIcon = leadIcon;
    this.trailIcon = trailIcon;
    this.titleText = titleText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pass the parent, or null, and the
   * attach flag explicitly. The flag set to true needs a non-null parent. attachToRoot stays false
   * so that the layout's own root is returned for bind.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_provider_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.leadIcon;
      // The local imageTrail is looked up under leadIcon and fills the leadIcon field. imageView
      // comes from trailIcon and fills trailIcon.
      ImageView imageTrail = ViewBindings.findChildViewById(rootView, id);
      if (imageTrail == null) {
        break missingId;
      }

      id = R.id.trailIcon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The IDs here are listItemTitleText and listItemItemList, while the fields they fill are
      // titleText and itemList.
      id = R.id.listItemTitleText;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.listItemItemList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Arguments follow constructor order: root, leadIcon, trailIcon, titleText, itemList. The
      // two ImageViews could be swapped and still compile.
      return new ListItemBinding((LinearLayout) rootView, imageTrail, imageView, text, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
