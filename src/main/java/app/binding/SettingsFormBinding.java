/*
 * Binds the fragment_register layout, whose root is a NestedScrollView, to typed fields covering a
 * card, two headings, seven CustomSpinnerEditText inputs, a button, an icon, a footer text and a
 * nested binding for an included section. Callers either use inflate, which creates the view tree
 * and then binds it, or call bind directly on a tree they already have. bind looks up fourteen
 * children in a fixed order and fails on the first absent one. The resulting object only stores
 * references and adds no behaviour of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView birthdayCardView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView hintTextView;

  @NonNull
  public final CustomSpinnerEditText nameEditText;

  @NonNull
  public final CustomSpinnerEditText emailEditText;

  @NonNull
  public final CustomSpinnerEditText firstNameEditText;

  @NonNull
  public final CustomSpinnerEditText lastNameEditText;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomSpinnerEditText mobileEditText;

  @NonNull
  public final CustomSpinnerEditText otpEditText;

  @NonNull
  public final CustomSpinnerEditText passwordEditText;

  /**
   * This is not a view but the binding built by IncludedSectionBinding.bind for the included
   * section, so that section's own children are reached through this field.
   */
  @NonNull
  public final IncludedSectionBinding socialLoginLayout;

  @NonNull
  public final MaterialTextView termAndConditionTextView;

  private SettingsFormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView birthdayCardView,
      @NonNull MaterialTextView titleTextView, @NonNull MaterialTextView hintTextView,
      @NonNull CustomSpinnerEditText nameEditText, @NonNull CustomSpinnerEditText emailEditText,
      @NonNull CustomSpinnerEditText firstNameEditText, @NonNull CustomSpinnerEditText lastNameEditText,
      @NonNull MaterialButton joinButton, @NonNull ImageView iconView,
      @NonNull CustomSpinnerEditText mobileEditText, @NonNull CustomSpinnerEditText otpEditText,
      @NonNull CustomSpinnerEditText passwordEditText, @NonNull IncludedSectionBinding socialLoginLayout,
      @NonNull MaterialTextView termAndConditionTextView) {
    this.rootView = rootView;
    this.birthdayCardView = birthdayCardView;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.joinButton = joinButton;
    this.iconView = iconView;
    this.mobileEditText = mobileEditText;
    this.otpEditText = otpEditText;
    this.passwordEditText = passwordEditText;
    this.socialLoginLayout = socialLoginLayout;
    this.termAndConditionTextView = termAndConditionTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so the root still receives layout
   * params generated for parent and is then added by hand. Inflating with true would return parent
   * instead of the new root, and bind would then search the wrong view. parent must be non-null
   * when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Seven inputs share the type CustomSpinnerEditText, so the constructor call below relies on
    // argument position alone; swapping two of them would still compile and would wire fields to
    // the wrong views.
    missingId: {
      id = R.id.birthdayCardView;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.settingsFormTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.settingsFormSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      CustomSpinnerEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      CustomSpinnerEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      CustomSpinnerEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      CustomSpinnerEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.joinButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.mobileEditText;
      CustomSpinnerEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      CustomSpinnerEditText sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.settingsFormPasswordEditText;
      CustomSpinnerEditText seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      // The included section is fetched as a plain View and then handed to
      // IncludedSectionBinding.bind. Anything that call throws leaves this method before the
      // footer text is looked up.
      id = R.id.socialLoginLayout;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      IncludedSectionBinding binding_includedSection = IncludedSectionBinding.bind(includedSection);

      id = R.id.termAndConditionTextView;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded; the cast requires the root to be
      // a NestedScrollView.
      return new SettingsFormBinding((NestedScrollView) rootView, card, titleText, subtitleText,
          firstInput, secondInput, thirdInput, fourthInput, submitButton, iconView, fifthInput,
          sixthInput, seventhInput, binding_includedSection, footerText);
    }
    // id still holds the first lookup that returned null, for example R.id.otpEditText when the
    // OTP input is absent, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
