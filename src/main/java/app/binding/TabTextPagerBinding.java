/*
 * Inflates the activity_how_to_bet_three layout, or wraps an existing view from it, and exposes a
 * skip MaterialTextView, a TabLayout and a ViewPager2 under a LinearLayout root. Each inflate
 * overload inflates detached, attaches only on request, and ends in bind. bind demands all three
 * children in the order skip text, tabs, pager. It throws a NullPointerException naming the first
 * absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.perdana4d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the how-to-bet pages for three digits.
 */
public final class TabTextPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView skipTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind constructs this, and only after each of the three views has been found.
   */
  private TabTextPagerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView skipTextView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.skipTextView = skipTextView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and the caller must attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies fitting LayoutParams, and addView
    // below performs any attachment.
    View root = inflater.inflate(R.layout.activity_how_to_bet_three, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextPagerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The first missing view ends the search. With the skip text and the pager both absent, the
    // message names R.id.betThreeSkipText, and neither later view is looked up.
    missingId: {
      // Field names differ from ids: skipTextView comes from betThreeSkipText, tabLayout from
      // betThreeTabLayout, and viewPager from betThreeViewPager.
      id = R.id.betThreeSkipText;
      MaterialTextView skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.betThreeTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.betThreeViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a LinearLayout.
      return new TabTextPagerBinding((LinearLayout) rootView, skipTextView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
