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
public final class ViewState implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton keyB;

  @NonNull
  public final MaterialButton keyC;

  @NonNull
  public final MaterialButton keyD;

  @NonNull
  public final MaterialButton keyE;

  @NonNull
  public final MaterialButton keyF;

  @NonNull
  public final MaterialButton keyG;

  @NonNull
  public final MaterialButton keyH;

  @NonNull
  public final MaterialButton keyI;

  @NonNull
  public final MaterialButton keyJ;

  @NonNull
  public final MaterialButton keyK;

  @NonNull
  public final MaterialButton keyL;

  @NonNull
  public final MaterialButton keyO;

  @NonNull
  public final MaterialButton keyP;

  @NonNull
  public final MaterialButton keyQ;

  @NonNull
  public final MaterialButton keyR;

  @NonNull
  public final MaterialButton keyS;

  @NonNull
  public final MaterialButton keyT;

  @NonNull
  public final MaterialButton keyU;

  @NonNull
  public final MaterialButton keyV;

  @NonNull
  public final MaterialButton keyW;

  @NonNull
  public final MaterialButton keyX;

  @NonNull
  public final ImageView keypadCollapseKeyboardImageView;

  private ViewState(@NonNull LinearLayout rootView, @NonNull MaterialButton keyB,
      @NonNull MaterialButton keyC, @NonNull MaterialButton keyD, @NonNull MaterialButton keyE,
      @NonNull MaterialButton keyF, @NonNull MaterialButton keyG, @NonNull MaterialButton keyH,
      @NonNull MaterialButton keyI, @NonNull MaterialButton keyJ, @NonNull MaterialButton keyK,
      @NonNull MaterialButton keyL, @NonNull MaterialButton keyO, @NonNull MaterialButton keyP,
      @NonNull MaterialButton keyQ, @NonNull MaterialButton keyR, @NonNull MaterialButton keyS,
      @NonNull MaterialButton keyT, @NonNull MaterialButton keyU, @NonNull MaterialButton keyV,
      @NonNull MaterialButton keyW, @NonNull MaterialButton keyX,
      @NonNull ImageView keypadCollapseKeyboardImageView) {
    this.rootView = rootView;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewState inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so its views always go into parent.
    inflater.inflate(R.layout.layout_bet_three_keyboard, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewState bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.key_0;
      MaterialButton keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_1;
      MaterialButton keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_2;
      MaterialButton keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.key_3;
      MaterialButton keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_4;
      MaterialButton keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_5;
      MaterialButton keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_6;
      MaterialButton keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_7;
      MaterialButton keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_8;
      MaterialButton keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_9;
      MaterialButton keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_d;
      MaterialButton keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_g;
      MaterialButton keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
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
      MaterialButton keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_hash;
      MaterialButton keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.key_asterisk;
      MaterialButton keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_plus;
      MaterialButton keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.key_enter;
      MaterialButton keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.key_delete;
      MaterialButton keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.key_paste;
      MaterialButton keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.keypad_collapse_keyboard_image_view;
      ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keypadCollapseKeyboardImageView == null) {
        break missingId;
      }

      return new ViewState((LinearLayout) rootView, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI,
          keyJ, keyK, keyL, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX,
          keypadCollapseKeyboardImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
