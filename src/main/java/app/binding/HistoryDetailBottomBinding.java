/*
 * Binds the history detail layout, inflated from fragment_history_detail, to twenty-six public
 * fields named A and b through z. bind fills each field from the id with the matching letter
 * suffix, historyDetailA through historyDetailZ, in alphabetical order, and throws on the first
 * one that is absent; inflate only creates the view tree and delegates to bind. Fields typed as
 * plain View accept any view class in the layout, while the others carry the concrete widget type
 * that the lookup result is cast to. The root must be a LinearLayout.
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

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the history detail sheet.
 */
public final class HistoryDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under historyDetailA, typed as MaterialTextView, so text methods are
   * available without a cast.
   */
  @NonNull
  public final MaterialTextView A;

  @NonNull
  public final MaterialTextView b;

  @NonNull
  public final MaterialTextView c;

  /**
   * Declared as LinearLayout, so the view under historyDetailD must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout d;

  /**
   * Declared as plain View, so any widget under historyDetailE satisfies the lookup; callers must
   * cast it to use widget-specific methods.
   */
  @NonNull
  public final View e;

  @NonNull
  public final MaterialTextView f;

  /**
   * Holds a Fresco SimpleDraweeView found under historyDetailG.
   */
  @NonNull
  public final SimpleDraweeView g;

  /**
   * Like every field typed View here (e, h, i, k, m, n, p, r, t, v, x and z), this lookup can fail
   * only when the id is absent, never because of the view's class.
   */
  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final MaterialTextView j;

  @NonNull
  public final View k;

  @NonNull
  public final MaterialTextView l;

  @NonNull
  public final View m;

  @NonNull
  public final View n;

  @NonNull
  public final MaterialTextView o;

  @NonNull
  public final View p;

  @NonNull
  public final MaterialTextView q;

  @NonNull
  public final View r;

  @NonNull
  public final MaterialTextView s;

  @NonNull
  public final View t;

  @NonNull
  public final MaterialTextView u;

  @NonNull
  public final View v;

  @NonNull
  public final MaterialTextView w;

  @NonNull
  public final View x;

  @NonNull
  public final MaterialTextView y;

  @NonNull
  public final View z;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private HistoryDetailBottomBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView A,
      @NonNull MaterialTextView b, @NonNull MaterialTextView c, @NonNull LinearLayout d,
      @NonNull View e, @NonNull MaterialTextView f, @NonNull SimpleDraweeView g, @NonNull View h,
      @NonNull View i, @NonNull MaterialTextView j, @NonNull View k, @NonNull MaterialTextView l,
      @NonNull View m, @NonNull View n, @NonNull MaterialTextView o, @NonNull View p,
      @NonNull MaterialTextView q, @NonNull View r, @NonNull MaterialTextView s, @NonNull View t,
      @NonNull MaterialTextView u, @NonNull View v, @NonNull MaterialTextView w, @NonNull View x,
      @NonNull MaterialTextView y, @NonNull View z) {
    this.rootView = rootView;
    this.A = A;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, producing a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToRoot stays false so that
    // inflate returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDetailBottomBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Twenty-six lookups run from A to Z, and id is overwritten before each one, so a break
    // carries the id of the failed lookup; if A through F resolve and historyDetailG does not, id
    // equals R.id.historyDetailG.
    missingId: {
      id = R.id.historyDetailA;
      MaterialTextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.historyDetailB;
      MaterialTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.historyDetailC;
      MaterialTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.historyDetailD;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.historyDetailE;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.historyDetailF;
      MaterialTextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.historyDetailG;
      // A view of another class under historyDetailG throws ClassCastException on this assignment
      // instead of reaching the missing-view message.
      SimpleDraweeView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.historyDetailH;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.historyDetailI;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.historyDetailJ;
      MaterialTextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.historyDetailK;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.historyDetailL;
      MaterialTextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.historyDetailM;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.historyDetailN;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.historyDetailO;
      MaterialTextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.historyDetailP;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.historyDetailQ;
      MaterialTextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.historyDetailR;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.historyDetailS;
      MaterialTextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.historyDetailT;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.historyDetailU;
      MaterialTextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.historyDetailV;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.historyDetailW;
      MaterialTextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.historyDetailX;
      View x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.historyDetailY;
      MaterialTextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.historyDetailZ;
      View z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, A and then b through z; swapping two of the same
      // type would compile but bind the wrong views.
      return new HistoryDetailBottomBinding((LinearLayout) rootView, A, b, c, d, e, f, g, h, i, j,
          k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z);
    }
    // Only the first missing id is reported; once it is restored, the next missing one surfaces on
    // a later bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
