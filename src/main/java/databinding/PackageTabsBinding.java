/*
 * Gives typed access to R.layout.fragment_package_tabs: a LinearLayout root with a title
 * MaterialTextView, a TabLayout and a ViewPager2. bind looks up packageTitleText, packageTabLayout
 * and packageViewPager in that order, exposes them as titleText, tabLayout and viewPager, and
 * throws at the first one missing. inflate builds the tree, optionally attaches it, then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.perdana4d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for package tabs with a title.
 */
public final class PackageTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The TabLayout and ViewPager2 are only exposed here; nothing in this class links them, so
   * pairing them is left to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private PackageTabsBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a non-null parent only lends
    // layout params before addView.
    View root = inflater.inflate(R.layout.fragment_package_tabs, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageTabsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // The ids carry a package prefix while the fields do not, so a search by field name will not
      // find the id.
      id = R.id.packageTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.packageTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.packageViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PackageTabsBinding((LinearLayout) rootView, titleText, tabLayout, viewPager);
    }
    // If packageTabLayout is absent, titleText was found, id holds R.id.packageTabLayout, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
