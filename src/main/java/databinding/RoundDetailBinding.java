/*
 * Holds typed references to the thirteen text views of the item_round_detail layout under a
 * LinearLayout root. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up every child by id in a fixed order and is the only caller of the private constructor. A
 * binding therefore exists only when every lookup succeeded; otherwise bind throws naming the
 * first id it could not find. The fields are final and set once, so a binding stays tied to the
 * views it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a round row of the order detail.
 */
public final class RoundDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the child whose id is the field name behind a round prefix, for example rv is
   * R.id.roundRv and abc is R.id.roundAbc.
   */
  @NonNull
  public final MaterialTextView number;

  @NonNull
  public final MaterialTextView rv;

  @NonNull
  public final MaterialTextView box;

  @NonNull
  public final MaterialTextView ibox;

  @NonNull
  public final MaterialTextView big;

  @NonNull
  public final MaterialTextView small;

  @NonNull
  public final MaterialTextView a1;

  @NonNull
  public final MaterialTextView a2;

  @NonNull
  public final MaterialTextView a3;

  @NonNull
  public final MaterialTextView a4;

  @NonNull
  public final MaterialTextView a5;

  @NonNull
  public final MaterialTextView a6;

  @NonNull
  public final MaterialTextView abc;

  /**
   * Parameter order matches the lookup order in bind; all thirteen children share one type, so
   * swapping two arguments would compile and bind the wrong views.
   */
  private RoundDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView number,
      @NonNull MaterialTextView rv, @NonNull MaterialTextView box, @NonNull MaterialTextView ibox,
      @NonNull MaterialTextView big, @NonNull MaterialTextView small, @NonNull MaterialTextView a1,
      @NonNull MaterialTextView a2, @NonNull MaterialTextView a3, @NonNull MaterialTextView a4,
      @NonNull MaterialTextView a5, @NonNull MaterialTextView a6, @NonNull MaterialTextView abc) {
    this.rootView = rootView;
    this.number = number;
    this.rv = rv;
    this.box = box;
    this.ibox = ibox;
    this.big = big;
    this.small = small;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
    this.a5 = a5;
    this.a6 = a6;
    this.abc = abc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent supply layout params for the root, while
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_round_detail, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so a rootView that is not a
    // ViewGroup fails the first lookup and the error names roundNumber.
    missingId: {
      id = R.id.roundNumber;
      // The result is cast to the declared type on assignment, so a view with this id of an
      // unrelated class throws ClassCastException instead of the missing-view error.
      MaterialTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.roundRv;
      MaterialTextView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.roundBox;
      MaterialTextView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.roundIbox;
      MaterialTextView ibox = ViewBindings.findChildViewById(rootView, id);
      if (ibox == null) {
        break missingId;
      }

      id = R.id.roundBig;
      MaterialTextView big = ViewBindings.findChildViewById(rootView, id);
      if (big == null) {
        break missingId;
      }

      id = R.id.roundSmall;
      MaterialTextView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.roundA1;
      MaterialTextView a1 = ViewBindings.findChildViewById(rootView, id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.roundA2;
      MaterialTextView a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.roundA3;
      MaterialTextView a3 = ViewBindings.findChildViewById(rootView, id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.roundA4;
      MaterialTextView a4 = ViewBindings.findChildViewById(rootView, id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.roundA5;
      MaterialTextView a5 = ViewBindings.findChildViewById(rootView, id);
      if (a5 == null) {
        break missingId;
      }

      id = R.id.roundA6;
      MaterialTextView a6 = ViewBindings.findChildViewById(rootView, id);
      if (a6 == null) {
        break missingId;
      }

      id = R.id.roundAbc;
      MaterialTextView abc = ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root of another type throws
      // ClassCastException here.
      return new RoundDetailBinding((LinearLayout) rootView, number, rv, box, ibox, big, small, a1,
          a2, a3, a4, a5, a6, abc);
    }
    // id still holds the last id tried, so it names exactly the view that was missing; if roundBox
    // is absent, the message carries the resource name of R.id.roundBox in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
