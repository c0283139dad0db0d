/*
 * Binds the view_one layout, whose root is a LottieAnimatorSwipeRefreshLayout. It wraps three
 * panels, a side panel, two RecyclerViews with an empty-state layout, two labels, a TabLayout,
 * left and right panels, and a ViewPager2. inflate produces the tree and passes its root to bind.
 * bind checks thirteen children one by one and hands them, with the root, to the private
 * constructor. The root is exposed twice, through getRoot and the public refreshLayout field, and
 * both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and non-null once constructed, and bind is the only source of instances.
 */
public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final LottieAnimatorSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout betOneLinearLayout;

  @NonNull
  public final LinearLayout betTwoLinearLayout;

  @NonNull
  public final LinearLayout betThreeLinearLayout;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView firstLabel;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final LottieAnimatorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ViewPager2 pager;

  private TabbedPagerBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull LinearLayout betOneLinearLayout, @NonNull LinearLayout betTwoLinearLayout,
      @NonNull LinearLayout betThreeLinearLayout, @NonNull LinearLayout sideLayout,
      @NonNull RecyclerView firstList, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView secondList, @NonNull TextView firstLabel,
      @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout, @NonNull TextView secondLabel,
      @NonNull TabLayout tabBar, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.betOneLinearLayout = betOneLinearLayout;
    this.betTwoLinearLayout = betTwoLinearLayout;
    this.betThreeLinearLayout = betThreeLinearLayout;
    this.sideLayout = sideLayout;
    this.firstList = firstList;
    this.emptyLayout = emptyLayout;
    this.secondList = secondList;
    this.firstLabel = firstLabel;
    this.refreshLayout = refreshLayout;
    this.secondLabel = secondLabel;
    this.tabBar = tabBar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LottieAnimatorSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root, which bind casts
    // to the refresh layout; attaching to the parent happens separately.
    View root = inflater.inflate(R.layout.view_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Holds the ID under test. For example, if both RecyclerViews exist but grid_first_panel_txt
    // does not, the break leaves id equal to that ID and the exception names it.
    int id;
    missingId: {
      id = R.id.grid_first_panel;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.grid_second_panel;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.grid_third_panel;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.grid_first_side_panel;
      LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.first_recyclerView;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.first_tab_empty_lo;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.second_recyclerView;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.grid_first_panel_txt;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // Sits between lookups but is not a lookup: it cannot break out, and it throws
      // ClassCastException at once if the root is another type, before the remaining children are
      // checked.
      LottieAnimatorSwipeRefreshLayout refreshLayout = (LottieAnimatorSwipeRefreshLayout) rootView;

      id = R.id.grid_second_panel_txt;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.homeEventTabLayout;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.left_lo;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_lo;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The pager is checked last, so it is reported only when every earlier view is present.
      id = R.id.pager_chat_vp;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; the earlier cast has already
      // succeeded by now, so this one cannot fail.
      return new TabbedPagerBinding((LottieAnimatorSwipeRefreshLayout) rootView, topLayout,
          middleLayout, bottomLayout, sideLayout, firstList, emptyLayout, secondList, firstLabel,
          refreshLayout, secondLabel, tabBar, leftPanel, rightPanel, pager);
    }
    // Reached only through a break, so id always names a child that could not be found in the
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
