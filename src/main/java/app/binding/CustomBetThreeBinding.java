/*
 * Binds the three-digit bet keyboard: digit-labelled buttons, several lettered and symbol buttons,
 * enter, delete and paste buttons, and a collapse image. The layout is merged straight into a
 * caller-supplied parent, so inflate needs a non-null container and bind then searches that same
 * container for each of the 22 views by id. The parent itself becomes the binding's root, and bind
 * either returns a binding with every view present or throws, naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the three-digit bet keyboard, merged into its parent. The layout is a merge: inflate always attaches its views to
 * the parent, which is also the root.
 */
public final class CustomBetThreeBinding implements ViewBinding {
  /**
   * After inflate this is the caller's own container, not a view created by the layout, because a
   * merge layout contributes only children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * key0 through key9 hold the buttons found under ids key_0 through key_9 respectively.
   */
  @NonNull
  public final MaterialButton key0;

  @NonNull
  public final MaterialButton key1;

  @NonNull
  public final MaterialButton key2;

  @NonNull
  public final MaterialButton key3;

  @NonNull
  public final MaterialButton key4;

  @NonNull
  public final MaterialButton key5;

  @NonNull
  public final MaterialButton key6;

  @NonNull
  public final MaterialButton key7;

  @NonNull
  public final MaterialButton key8;

  @NonNull
  public final MaterialButton key9;

  /**
   * keyD, keyG, keyP, keyQ and keyY come from ids key_d, key_g, key_p, key_q and key_y; this
   * keyboard has keyY, which the two-digit keyboard binding lacks.
   */
  @NonNull
  public final MaterialButton keyD;

  @NonNull
  public final MaterialButton keyG;

  @NonNull
  public final MaterialButton keyP;

  @NonNull
  public final MaterialButton keyQ;

  @NonNull
  public final MaterialButton keyY;

  /**
   * keyHash, keyAsterisk and keyPlus are looked up right after keyY and before the enter, delete
   * and paste keys.
   */
  @NonNull
  public final MaterialButton keyHash;

  @NonNull
  public final MaterialButton keyAsterisk;

  @NonNull
  public final MaterialButton keyPlus;

  @NonNull
  public final MaterialButton keyEnter;

  @NonNull
  public final MaterialButton keyDelete;

  @NonNull
  public final MaterialButton keyPaste;

  /**
   * The only field that is not a MaterialButton, and the last view bind checks, so it is reached
   * only when all 21 buttons were found.
   */
  @NonNull
  public final ImageView keypadCollapseKeyboardImageView;

  /**
   * Receives 22 views in a fixed positional order that bind must match exactly; 21 of them share
   * the MaterialButton type, so two swapped arguments still compile but wire keys to the wrong
   * fields.
   */
  private CustomBetThreeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton key0,
      @NonNull MaterialButton key1, @NonNull MaterialButton key2, @NonNull MaterialButton key3,
      @NonNull MaterialButton key4, @NonNull MaterialButton key5, @NonNull MaterialButton key6,
      @NonNull MaterialButton key7, @NonNull MaterialButton key8, @NonNull MaterialButton key9,
      @NonNull MaterialButton keyD, @NonNull MaterialButton keyG, @NonNull MaterialButton keyP,
      @NonNull MaterialButton keyQ, @NonNull MaterialButton keyY, @NonNull MaterialButton keyHash,
      @NonNull MaterialButton keyAsterisk, @NonNull MaterialButton keyPlus, @NonNull MaterialButton keyEnter,
      @NonNull MaterialButton keyDelete, @NonNull MaterialButton keyPaste,
      @NonNull ImageView keypadCollapseKeyboardImageView) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyD = keyD;
    this.keyG = keyG;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyY = keyY;
    this.keyHash = keyHash;
    this.keyAsterisk = keyAsterisk;
    this.keyPlus = keyPlus;
    this.keyEnter = keyEnter;
    this.keyDelete = keyDelete;
    this.keyPaste = keyPaste;
    this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
  }

  /**
   * Returns the parent that was passed to inflate, or the view passed to bind, cast to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: parent must be non-null and must be
   * a LinearLayout, since bind casts it, and the keyboard's children are always appended to it.
   */
  @NonNull
  public static CustomBetThreeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so its views always go into parent.
    inflater.inflate(R.layout.layout_bet_three_keyboard, parent);
    // bind searches the whole parent; inflating twice into the same parent appends a second
    // keyboard, and lookup then returns the first copy's keys, since the earliest match in child
    // order wins.
    return bind(parent);
  }

  @NonNull
  public static CustomBetThreeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // 22 lookups run in this fixed order; for example, if only key_paste is absent, the 20 earlier
    // buttons are found, id is left at R.id.key_paste, and the exception names that id.
    missingId: {
      id = R.id.key_0;
      MaterialButton key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      MaterialButton key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      MaterialButton key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      MaterialButton key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      MaterialButton key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      MaterialButton key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      MaterialButton key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      MaterialButton key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      MaterialButton key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      MaterialButton key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_d;
      MaterialButton keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.key_g;
      MaterialButton keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_p;
      MaterialButton keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      MaterialButton keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_y;
      MaterialButton keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.key_hash;
      MaterialButton keyHash = ViewBindings.findChildViewById(rootView, id);
      if (keyHash == null) {
        break missingId;
      }

      id = R.id.key_asterisk;
      MaterialButton keyAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (keyAsterisk == null) {
        break missingId;
      }

      id = R.id.key_plus;
      MaterialButton keyPlus = ViewBindings.findChildViewById(rootView, id);
      if (keyPlus == null) {
        break missingId;
      }

      id = R.id.key_enter;
      MaterialButton keyEnter = ViewBindings.findChildViewById(rootView, id);
      if (keyEnter == null) {
        break missingId;
      }

      id = R.id.key_delete;
      MaterialButton keyDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.key_paste;
      MaterialButton keyPaste = ViewBindings.findChildViewById(rootView, id);
      if (keyPaste == null) {
        break missingId;
      }

      id = R.id.keypad_collapse_keyboard_image_view;
      ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keypadCollapseKeyboardImageView == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the argument order follows the constructor, not
      // the lookup order.
      return new CustomBetThreeBinding((LinearLayout) rootView, key0, key1, key2, key3, key4, key5, key6, key7,
          key8, key9, keyD, keyG, keyP, keyQ, keyY, keyHash, keyAsterisk, keyPlus, keyEnter, keyDelete, keyPaste,
          keypadCollapseKeyboardImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
