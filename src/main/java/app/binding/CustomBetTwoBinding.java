package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the two-digit bet keyboard.
 */
public final class CustomBetTwoBinding implements ViewBinding {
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
  public final MaterialButton keyN;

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
  public final ImageView keyT;

  /** The "#", "*" and "+" keys. */
  @NonNull
  public final MaterialButton keyA, keyM, keyU;

  private CustomBetTwoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton keyB,
      @NonNull MaterialButton keyC, @NonNull MaterialButton keyD, @NonNull MaterialButton keyE,
      @NonNull MaterialButton keyF, @NonNull MaterialButton keyG, @NonNull MaterialButton keyH,
      @NonNull MaterialButton keyI, @NonNull MaterialButton keyJ, @NonNull MaterialButton keyK,
      @NonNull MaterialButton keyL, @NonNull MaterialButton keyN, @NonNull MaterialButton keyO,
      @NonNull MaterialButton keyP, @NonNull MaterialButton keyQ, @NonNull MaterialButton keyR,
      @NonNull MaterialButton keyS, @NonNull ImageView keyT, @NonNull MaterialButton keyA,
      @NonNull MaterialButton keyM, @NonNull MaterialButton keyU) {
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
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keyT = keyT;
    this.keyA = keyA;
    this.keyM = keyM;
    this.keyU = keyU;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBetTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBetTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bet_two_keyboard, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBetTwoBinding bind(@NonNull View rootView) {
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
      MaterialButton keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_p;
      MaterialButton keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_q;
      MaterialButton keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_delete;
      MaterialButton keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_enter;
      MaterialButton keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_paste;
      MaterialButton keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.keypad_collapse_keyboard_image_view;
      ImageView keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_hash;
      MaterialButton keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_asterisk;
      MaterialButton keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_plus;
      MaterialButton keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      return new CustomBetTwoBinding((LinearLayout) rootView, keyB, keyC, keyD, keyE, keyF, keyG,
          keyH, keyI, keyJ, keyK, keyL, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyA, keyM, keyU);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
