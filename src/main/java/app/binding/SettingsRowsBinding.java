/*
 * Binds the fragment_settings layout, a LinearLayout root holding sixteen LinearLayout rows, a
 * SwitchCompat and a footer text, to one public field each. inflate builds the view tree and
 * passes its root to bind. bind finds the eighteen children by id in a fixed order and hands them
 * with the root to the private constructor. The fields are final, so a binding stays tied to the
 * one tree it was created from and has to be recreated whenever the layout is inflated again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field holds the LinearLayout whose id shares its name; none is optional, so a layout
   * missing any of them cannot be bound.
   */
  @NonNull
  public final LinearLayout aboutUsLinearLayout;

  @NonNull
  public final LinearLayout blogLinearLayout;

  @NonNull
  public final LinearLayout changeAppIconLayout;

  @NonNull
  public final LinearLayout changeDisplayLayout;

  @NonNull
  public final LinearLayout changeLanguageLinearLayout;

  @NonNull
  public final LinearLayout changePasswordLinearLayout;

  @NonNull
  public final LinearLayout clearCacheLinearLayout;

  @NonNull
  public final LinearLayout contactUsLinearLayout;

  @NonNull
  public final LinearLayout howToBuyLinearLayout;

  @NonNull
  public final LinearLayout howToEarnLinearLayout;

  @NonNull
  public final LinearLayout logoutLinearLayout;

  @NonNull
  public final LinearLayout notificationLinearLayout;

  @NonNull
  public final LinearLayout privacyPolicyLinearLayout;

  /**
   * This is the only toggle among the fields. It is found and passed between the privacy-policy
   * row and the terms row, and that position must match in both the lookup sequence and the
   * constructor.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LinearLayout termConditionLinearLayout;

  @NonNull
  public final LinearLayout troubleshootNotificationLinearLayout;

  @NonNull
  public final LinearLayout versionUpdateLinearLayout;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Parameters are positional and mostly of one type, so their order must follow the field order
   * exactly; a mismatched call would still compile.
   */
  private SettingsRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUsLinearLayout,
      @NonNull LinearLayout blogLinearLayout, @NonNull LinearLayout changeAppIconLayout, @NonNull LinearLayout changeDisplayLayout,
      @NonNull LinearLayout changeLanguageLinearLayout, @NonNull LinearLayout changePasswordLinearLayout, @NonNull LinearLayout clearCacheLinearLayout,
      @NonNull LinearLayout contactUsLinearLayout, @NonNull LinearLayout howToBuyLinearLayout, @NonNull LinearLayout howToEarnLinearLayout,
      @NonNull LinearLayout logoutLinearLayout, @NonNull LinearLayout notificationLinearLayout, @NonNull LinearLayout privacyPolicyLinearLayout,
      @NonNull SwitchCompat notificationSwitch, @NonNull LinearLayout termConditionLinearLayout,
      @NonNull LinearLayout troubleshootNotificationLinearLayout, @NonNull LinearLayout versionUpdateLinearLayout,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.aboutUsLinearLayout = aboutUsLinearLayout;
    this.blogLinearLayout = blogLinearLayout;
    this.changeAppIconLayout = changeAppIconLayout;
    this.changeDisplayLayout = changeDisplayLayout;
    this.changeLanguageLinearLayout = changeLanguageLinearLayout;
    this.changePasswordLinearLayout = changePasswordLinearLayout;
    this.clearCacheLinearLayout = clearCacheLinearLayout;
    this.contactUsLinearLayout = contactUsLinearLayout;
    this.howToBuyLinearLayout = howToBuyLinearLayout;
    this.howToEarnLinearLayout = howToEarnLinearLayout;
    this.logoutLinearLayout = logoutLinearLayout;
    this.notificationLinearLayout = notificationLinearLayout;
    this.privacyPolicyLinearLayout = privacyPolicyLinearLayout;
    this.notificationSwitch = notificationSwitch;
    this.termConditionLinearLayout = termConditionLinearLayout;
    this.troubleshootNotificationLinearLayout = troubleshootNotificationLinearLayout;
    this.versionUpdateLinearLayout = versionUpdateLinearLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always state a parent and whether to attach.
   * With attachToParent true, parent must be non-null since addView is invoked on it. The inflater
   * itself is told not to attach so that it returns the new root rather than parent.
   */
  @NonNull
  public static SettingsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, which is checked only by the cast after every child
   * has been found.
   */
  @NonNull
  public static SettingsRowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null from any lookup exits this block with id naming that child; for example, if both the
    // blog and logout rows were missing, only the blog row is reported, since it is looked up
    // earlier.
    missingId: {
      id = R.id.aboutUsLinearLayout;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.blogLinearLayout;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.changeAppIconLayout;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.changeDisplayLayout;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.changeLanguageLinearLayout;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.changePasswordLinearLayout;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.clearCacheLinearLayout;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.contactUsLinearLayout;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.howToBuyLinearLayout;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.howToEarnLinearLayout;
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = R.id.logoutLinearLayout;
      LinearLayout row11 = ViewBindings.findChildViewById(rootView, id);
      if (row11 == null) {
        break missingId;
      }

      id = R.id.notificationLinearLayout;
      LinearLayout row12 = ViewBindings.findChildViewById(rootView, id);
      if (row12 == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinearLayout;
      LinearLayout row13 = ViewBindings.findChildViewById(rootView, id);
      if (row13 == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.termConditionLinearLayout;
      LinearLayout row14 = ViewBindings.findChildViewById(rootView, id);
      if (row14 == null) {
        break missingId;
      }

      id = R.id.troubleshootNotificationLinearLayout;
      LinearLayout row15 = ViewBindings.findChildViewById(rootView, id);
      if (row15 == null) {
        break missingId;
      }

      id = R.id.versionUpdateLinearLayout;
      LinearLayout row16 = ViewBindings.findChildViewById(rootView, id);
      if (row16 == null) {
        break missingId;
      }

      id = R.id.settingsRowsFooterText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The rowN numbers follow lookup order, not field names, so row13 is the privacy-policy row
      // that precedes the switch and row14 the terms row that follows it.
      return new SettingsRowsBinding((LinearLayout) rootView, row1, row2, row3, row4, row5, row6,
          row7, row8, row9, row10, row11, row12, row13, notificationSwitch, row14, row15, row16,
          footerText);
    }
    // getResourceName yields the entry name of the failing id, so the message names the layout
    // child to add rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
