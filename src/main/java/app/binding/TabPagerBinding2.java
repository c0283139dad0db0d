/*
 * Binds the layout_tabpager layout, a LinearLayout root holding a TabLayout and a ViewPager2, to
 * typed final fields. inflate and inflateAndAttach inflate the layout and pass its root to bind.
 * bind finds both children by ID and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.perdana4d.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 pager;

   private TabPagerBinding2(
      @NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 pager
   ) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.pager = pager;
   }

   @NonNull
   public static TabPagerBinding2 bind(@NonNull View rootView) {
      // If the tab layout is absent, the break leaves id at R.id.tabLayout and the pager is never
      // searched.
      int id;
      missingId: {
         id = R.id.tabLayout;
         TabLayout _tabLayout = ViewBindings.findChildViewById(rootView, id);
         if (_tabLayout == null) {
            break missingId;
         }

         id = R.id.pager;
         ViewPager2 _pager = ViewBindings.findChildViewById(rootView, id);
         if (_pager == null) {
            break missingId;
         }

         return new TabPagerBinding2((LinearLayout) rootView, _tabLayout, _pager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflateAndAttach(inflater, null, false);
   }

   @NonNull
   public static TabPagerBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the LinearLayout root rather than the parent.
      View root = inflater.inflate(R.layout.layout_tabpager, parent, false);
      // Requires a non-null parent when true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
