/*
 * Binds the snippet_recycler_list layout, a ConstraintLayout holding two divider views and a
 * RecyclerView, so callers reach those views as typed fields. inflate and inflateAndAttach inflate
 * the layout and pass its root to bind. bind resolves three child IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

public final class RecyclerListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Holds the view found under R.id.topDivider; the field name does not match that ID.
    */
   @NonNull
   public final View providerOuterView;
   @NonNull
   public final View bottomDivider;
   @NonNull
   public final RecyclerView listView;

   private RecyclerListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View providerOuterView,
      @NonNull View bottomDivider,
      @NonNull RecyclerView listView
   ) {
      this.rootView = rootView;
      this.providerOuterView = providerOuterView;
      this.bottomDivider = bottomDivider;
      this.listView = listView;
   }

   @NonNull
   public static RecyclerListBinding bind(@NonNull View rootView) {
      // Set before each lookup. If the top divider is missing, the break leaves id at
      // R.id.topDivider and neither of the other two lookups runs.
      int id;
      missingId: {
         id = R.id.topDivider;
         View _topDivider = ViewBindings.findChildViewById(rootView, id);
         if (_topDivider == null) {
            break missingId;
         }

         id = R.id.bottomDivider;
         View _bottomDivider = ViewBindings.findChildViewById(rootView, id);
         if (_bottomDivider == null) {
            break missingId;
         }

         id = R.id.listView;
         RecyclerView _listView = ViewBindings.findChildViewById(rootView, id);
         if (_listView == null) {
            break missingId;
         }

         return new RecyclerListBinding((ConstraintLayout) rootView, _topDivider, _bottomDivider,
             _listView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent, so the root stays detached and receives no layout params from a
      // parent.
      return inflateAndAttach(inflater, null, false);
   }

   @NonNull
   public static RecyclerListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the ConstraintLayout root, which bind casts,
      // instead of the parent.
      View root = inflater.inflate(R.layout.snippet_recycler_list, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
