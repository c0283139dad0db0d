/*
 * Gives typed access to the views of R.layout.activity_main. inflate builds the tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up 23 required children in a fixed
 * order, binding the included header through MainHeaderBinding.bind, and throws at the first one
 * that is missing. Only when all of them are found does it call the private constructor, so every
 * field of a built instance refers to a real view. The home, wallet, joinNow, login and setting
 * groups each get a layout, an icon, a label and a selected view, while liveChat gets only its
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the main screen: header, fragment container and the bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, and bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: the header's own views are reached through it, and its root is
   * the child found under R.id.mainHeader.
   */
  @NonNull
  public final MainHeaderBinding header;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final MaterialTextView homeTextView;

  /**
   * Typed as plain View, like the other SelectedView fields, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View homeSelectedView;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final ImageView walletImageView;

  @NonNull
  public final MaterialTextView walletTextView;

  @NonNull
  public final View walletSelectedView;

  /**
   * Unlike the other tab groups, only the layout is bound here; no icon, label or selected view is
   * looked up for it.
   */
  @NonNull
  public final LinearLayout liveChatLayout;

  @NonNull
  public final LinearLayout joinNowLayout;

  @NonNull
  public final ImageView joinNowImageView;

  @NonNull
  public final MaterialTextView joinNowTextView;

  @NonNull
  public final View joinNowSelectedView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView loginImageView;

  @NonNull
  public final MaterialTextView loginTextView;

  @NonNull
  public final View loginSelectedView;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final MaterialTextView settingTextView;

  @NonNull
  public final View settingSelectedView;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MainHeaderBinding header,
      @NonNull FrameLayout fragmentContainerView, @NonNull LinearLayout homeLayout,
      @NonNull ImageView homeImageView, @NonNull MaterialTextView homeTextView,
      @NonNull View homeSelectedView, @NonNull LinearLayout walletLayout,
      @NonNull ImageView walletImageView, @NonNull MaterialTextView walletTextView,
      @NonNull View walletSelectedView, @NonNull LinearLayout liveChatLayout,
      @NonNull LinearLayout joinNowLayout, @NonNull ImageView joinNowImageView,
      @NonNull MaterialTextView joinNowTextView, @NonNull View joinNowSelectedView,
      @NonNull LinearLayout loginLayout, @NonNull ImageView loginImageView,
      @NonNull MaterialTextView loginTextView, @NonNull View loginSelectedView,
      @NonNull LinearLayout settingLayout, @NonNull ImageView settingImageView,
      @NonNull MaterialTextView settingTextView, @NonNull View settingSelectedView) {
    // Many parameters share a type, so a swapped pair here or in the call from bind would still
    // compile while wiring the wrong views; keep both orders identical.
    this.rootView = rootView;
    this.header = header;
    this.fragmentContainerView = fragmentContainerView;
    this.homeLayout = homeLayout;
    this.homeImageView = homeImageView;
    this.homeTextView = homeTextView;
    this.homeSelectedView = homeSelectedView;
    this.walletLayout = walletLayout;
    this.walletImageView = walletImageView;
    this.walletTextView = walletTextView;
    this.walletSelectedView = walletSelectedView;
    this.liveChatLayout = liveChatLayout;
    this.joinNowLayout = joinNowLayout;
    this.joinNowImageView = joinNowImageView;
    this.joinNowTextView = joinNowTextView;
    this.joinNowSelectedView = joinNowSelectedView;
    this.loginLayout = loginLayout;
    this.loginImageView = loginImageView;
    this.loginTextView = loginTextView;
    this.loginSelectedView = loginSelectedView;
    this.settingLayout = settingLayout;
    this.settingImageView = settingImageView;
    this.settingTextView = settingTextView;
    this.settingSelectedView = settingSelectedView;
  }

  /**
   * Returns LinearLayout, narrowing the View return type of ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; a non-null
    // parent still supplies layout params, and any attaching is done next by addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere; the root must be a LinearLayout, or the cast below throws
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found; when several are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.mainHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding the header here checks its four children at once; if one is missing,
      // MainHeaderBinding.bind throws its own error naming that header child before any later id
      // is checked.
      MainHeaderBinding header = MainHeaderBinding.bind(headerView);

      id = R.id.fragmentContainerView;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException on assignment instead of taking the missing-id path.
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The home group is checked as layout, icon, label, then selected view; the wallet, joinNow,
      // login and setting groups follow the same four steps.
      id = R.id.homeLayout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.homeTextView;
      MaterialTextView homeTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTextView == null) {
        break missingId;
      }

      id = R.id.homeSelectedView;
      View homeSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectedView == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.walletImageView;
      ImageView walletImageView = ViewBindings.findChildViewById(rootView, id);
      if (walletImageView == null) {
        break missingId;
      }

      id = R.id.walletTextView;
      MaterialTextView walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      id = R.id.walletSelectedView;
      View walletSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (walletSelectedView == null) {
        break missingId;
      }

      id = R.id.liveChatLayout;
      LinearLayout liveChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatLayout == null) {
        break missingId;
      }

      id = R.id.joinNowLayout;
      LinearLayout joinNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinNowLayout == null) {
        break missingId;
      }

      id = R.id.joinNowImageView;
      ImageView joinNowImageView = ViewBindings.findChildViewById(rootView, id);
      if (joinNowImageView == null) {
        break missingId;
      }

      id = R.id.joinNowTextView;
      MaterialTextView joinNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (joinNowTextView == null) {
        break missingId;
      }

      id = R.id.joinNowSelectedView;
      View joinNowSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (joinNowSelectedView == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginImageView;
      ImageView loginImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginImageView == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      MaterialTextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.loginSelectedView;
      View loginSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectedView == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.settingImageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      id = R.id.settingTextView;
      MaterialTextView settingTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingTextView == null) {
        break missingId;
      }

      id = R.id.settingSelectedView;
      View settingSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (settingSelectedView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view; the argument order must match the
      // constructor's parameter list.
      return new ActivityMainBinding((LinearLayout) rootView, header, fragmentContainerView,
          homeLayout, homeImageView, homeTextView, homeSelectedView, walletLayout, walletImageView,
          walletTextView, walletSelectedView, liveChatLayout, joinNowLayout, joinNowImageView,
          joinNowTextView, joinNowSelectedView, loginLayout, loginImageView, loginTextView,
          loginSelectedView, settingLayout, settingImageView, settingTextView, settingSelectedView);
    }
    // Example: if walletTextView is absent, the lookups from mainHeader through walletImageView
    // pass, the break leaves id at R.id.walletTextView, and the message names it in the form
    // package:id/walletTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
