/*
 * Gives typed access to the bet keypad views: a row container, digit buttons 0 to 9, plus, delete,
 * roll, next and add buttons, a collapse image, and a footer with back, clear and save buttons.
 * bind is the only way to build it. It takes an already inflated root, looks up each of the
 * twenty-one children by id in a fixed order, and throws NullPointerException naming the first one
 * absent. Otherwise it casts the root to LinearLayout and passes all the views to the private
 * constructor in the same order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the bet number keypad.
 * Only bind is offered: the view comes from an include in the parent layout.
 */
public final class BetKeypadBinding implements ViewBinding {
  /**
   * The keypad's root view, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by keypadRowContainer, the first id that bind looks up.
   */
  @NonNull
  public final LinearLayout rowContainer;

  /**
   * The digit buttons keypad0 to keypad9 each map to the id of the same name.
   */
  @NonNull
  public final MaterialButton keypad0;

  @NonNull
  public final MaterialButton keypad1;

  @NonNull
  public final MaterialButton keypad2;

  @NonNull
  public final MaterialButton keypad3;

  @NonNull
  public final MaterialButton keypad4;

  @NonNull
  public final MaterialButton keypad5;

  @NonNull
  public final MaterialButton keypad6;

  @NonNull
  public final MaterialButton keypad7;

  @NonNull
  public final MaterialButton keypad8;

  @NonNull
  public final MaterialButton keypad9;

  /**
   * The action buttons plus, delete, roll, next and add are looked up after all ten digits.
   */
  @NonNull
  public final MaterialButton keypadPlus;

  @NonNull
  public final MaterialButton keypadDelete;

  @NonNull
  public final MaterialButton keypadRoll;

  @NonNull
  public final MaterialButton keypadNext;

  @NonNull
  public final MaterialButton keypadAdd;

  /**
   * The only ImageView the keypad holds; its id matches the field name.
   */
  @NonNull
  public final ImageView keypadCollapseKeyboardImageView;

  /**
   * Found by keypadFooter; the back, clear and save buttons are looked up after it.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final MaterialButton keypadBack;

  @NonNull
  public final MaterialButton keypadClear;

  @NonNull
  public final MaterialButton keypadSave;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BetKeypadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowContainer,
      @NonNull MaterialButton keypad0, @NonNull MaterialButton keypad1,
      @NonNull MaterialButton keypad2, @NonNull MaterialButton keypad3,
      @NonNull MaterialButton keypad4, @NonNull MaterialButton keypad5,
      @NonNull MaterialButton keypad6, @NonNull MaterialButton keypad7,
      @NonNull MaterialButton keypad8, @NonNull MaterialButton keypad9,
      @NonNull MaterialButton keypadPlus, @NonNull MaterialButton keypadDelete,
      @NonNull MaterialButton keypadRoll, @NonNull MaterialButton keypadNext,
      @NonNull MaterialButton keypadAdd, @NonNull ImageView keypadCollapseKeyboardImageView,
      @NonNull LinearLayout footer, @NonNull MaterialButton keypadBack,
      @NonNull MaterialButton keypadClear, @NonNull MaterialButton keypadSave) {
    // Each field is final and assigned exactly once here, so the references stay fixed for the
    // binding's life.
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.keypad0 = keypad0;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadPlus = keypadPlus;
    this.keypadDelete = keypadDelete;
    this.keypadRoll = keypadRoll;
    this.keypadNext = keypadNext;
    this.keypadAdd = keypadAdd;
    this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
    this.footer = footer;
    this.keypadBack = keypadBack;
    this.keypadClear = keypadClear;
    this.keypadSave = keypadSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout.
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so on failure id names the view that was not found. A
   * root with none of these descendants fails first on keypadRowContainer.
   */
  @NonNull
  public static BetKeypadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.keypadRowContainer;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // The ten digit lookups run from 0 to 9, and a missing digit stops the chain before any
      // action button is checked.
      id = R.id.keypad0;
      MaterialButton keypad0 = ViewBindings.findChildViewById(rootView, id);
      if (keypad0 == null) {
        break missingId;
      }

      id = R.id.keypad1;
      MaterialButton keypad1 = ViewBindings.findChildViewById(rootView, id);
      if (keypad1 == null) {
        break missingId;
      }

      id = R.id.keypad2;
      MaterialButton keypad2 = ViewBindings.findChildViewById(rootView, id);
      if (keypad2 == null) {
        break missingId;
      }

      id = R.id.keypad3;
      MaterialButton keypad3 = ViewBindings.findChildViewById(rootView, id);
      if (keypad3 == null) {
        break missingId;
      }

      id = R.id.keypad4;
      MaterialButton keypad4 = ViewBindings.findChildViewById(rootView, id);
      if (keypad4 == null) {
        break missingId;
      }

      id = R.id.keypad5;
      MaterialButton keypad5 = ViewBindings.findChildViewById(rootView, id);
      if (keypad5 == null) {
        break missingId;
      }

      id = R.id.keypad6;
      MaterialButton keypad6 = ViewBindings.findChildViewById(rootView, id);
      if (keypad6 == null) {
        break missingId;
      }

      id = R.id.keypad7;
      MaterialButton keypad7 = ViewBindings.findChildViewById(rootView, id);
      if (keypad7 == null) {
        break missingId;
      }

      id = R.id.keypad8;
      MaterialButton keypad8 = ViewBindings.findChildViewById(rootView, id);
      if (keypad8 == null) {
        break missingId;
      }

      id = R.id.keypad9;
      MaterialButton keypad9 = ViewBindings.findChildViewById(rootView, id);
      if (keypad9 == null) {
        break missingId;
      }

      // The action buttons follow in the order plus, delete, roll, next, add.
      id = R.id.keypadPlus;
      MaterialButton keypadPlus = ViewBindings.findChildViewById(rootView, id);
      if (keypadPlus == null) {
        break missingId;
      }

      id = R.id.keypadDelete;
      MaterialButton keypadDelete = ViewBindings.findChildViewById(rootView, id);
      if (keypadDelete == null) {
        break missingId;
      }

      id = R.id.keypadRoll;
      MaterialButton keypadRoll = ViewBindings.findChildViewById(rootView, id);
      if (keypadRoll == null) {
        break missingId;
      }

      id = R.id.keypadNext;
      MaterialButton keypadNext = ViewBindings.findChildViewById(rootView, id);
      if (keypadNext == null) {
        break missingId;
      }

      id = R.id.keypadAdd;
      MaterialButton keypadAdd = ViewBindings.findChildViewById(rootView, id);
      if (keypadAdd == null) {
        break missingId;
      }

      // The collapse control is looked up as an ImageView, unlike the buttons around it.
      id = R.id.keypadCollapseKeyboardImageView;
      ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keypadCollapseKeyboardImageView == null) {
        break missingId;
      }

      // The footer and its three buttons are the last four lookups.
      id = R.id.keypadFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.keypadBack;
      MaterialButton keypadBack = ViewBindings.findChildViewById(rootView, id);
      if (keypadBack == null) {
        break missingId;
      }

      id = R.id.keypadClear;
      MaterialButton keypadClear = ViewBindings.findChildViewById(rootView, id);
      if (keypadClear == null) {
        break missingId;
      }

      id = R.id.keypadSave;
      MaterialButton keypadSave = ViewBindings.findChildViewById(rootView, id);
      if (keypadSave == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two buttons, would compile but bind the wrong views.
      return new BetKeypadBinding((LinearLayout) rootView, rowContainer, keypad0, keypad1, keypad2,
          keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9, keypadPlus, keypadDelete,
          keypadRoll, keypadNext, keypadAdd, keypadCollapseKeyboardImageView, footer, keypadBack,
          keypadClear, keypadSave);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps the @NonNull return
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
