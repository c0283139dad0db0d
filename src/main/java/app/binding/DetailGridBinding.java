/*
 * Holds typed references to twenty-one child views under a LinearLayout root: fifteen
 * MaterialTextViews, four ImageViews and two LinearLayouts, so callers read fields instead of
 * searching the tree. The class has no inflate method, so a caller inflates the layout itself and
 * passes its root to bind. bind looks up each child by id in a fixed order and stops at the first
 * one it cannot find. It then either builds the binding through the private constructor or throws
 * with that id's resource name. getRoot hands back the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class DetailGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView betAmountTextView;

  @NonNull
  public final MaterialTextView betIDTextView;

  @NonNull
  public final MaterialTextView betOnTextView;

  @NonNull
  public final MaterialTextView betTimeTextView;

  @NonNull
  public final MaterialTextView betTypeTextView;

  @NonNull
  public final MaterialTextView companyBetIDTextView;

  @NonNull
  public final MaterialTextView exchangeRateTextView;

  @NonNull
  public final MaterialTextView matchLabelTextView;

  @NonNull
  public final MaterialTextView payOutsTextView;

  /**
   * Filled from the view with id stakeMYRTextView, whose casing differs from this field name.
   */
  @NonNull
  public final MaterialTextView stakeMyrTextView;

  @NonNull
  public final ImageView detailMatchImageView;

  /**
   * A LinearLayout container found under id detailMatchName, not a text view despite sitting among
   * them.
   */
  @NonNull
  public final LinearLayout detailMatchName;

  @NonNull
  public final MaterialTextView detailMatchTypeTextView;

  @NonNull
  public final MaterialTextView leagueNameTextView;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final ImageView matchTypeImageView;

  @NonNull
  public final ImageView scoreTypeImageView;

  @NonNull
  public final MaterialTextView matchNameTextView;

  @NonNull
  public final MaterialTextView scoreTextView;

  @NonNull
  public final MaterialTextView matchTimeTextView;

  /**
   * Checked last in bind, so it is reported as missing only when every earlier view was found.
   */
  @NonNull
  public final LinearLayout scoreView;

  private DetailGridBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView betAmountTextView, @NonNull MaterialTextView betIDTextView,
      @NonNull MaterialTextView betOnTextView, @NonNull MaterialTextView betTimeTextView,
      @NonNull MaterialTextView betTypeTextView, @NonNull MaterialTextView companyBetIDTextView,
      @NonNull MaterialTextView exchangeRateTextView, @NonNull MaterialTextView matchLabelTextView,
      @NonNull MaterialTextView payOutsTextView, @NonNull MaterialTextView stakeMyrTextView,
      @NonNull ImageView detailMatchImageView, @NonNull LinearLayout detailMatchName,
      @NonNull MaterialTextView detailMatchTypeTextView,
      @NonNull MaterialTextView leagueNameTextView, @NonNull ImageView leagueImageView,
      @NonNull ImageView matchTypeImageView, @NonNull ImageView scoreTypeImageView,
      @NonNull MaterialTextView matchNameTextView, @NonNull MaterialTextView scoreTextView,
      @NonNull MaterialTextView matchTimeTextView, @NonNull LinearLayout scoreView) {
    this.rootView = rootView;
    this.betAmountTextView = betAmountTextView;
    this.betIDTextView = betIDTextView;
    this.betOnTextView = betOnTextView;
    this.betTimeTextView = betTimeTextView;
    this.betTypeTextView = betTypeTextView;
    this.companyBetIDTextView = companyBetIDTextView;
    this.exchangeRateTextView = exchangeRateTextView;
    this.matchLabelTextView = matchLabelTextView;
    this.payOutsTextView = payOutsTextView;
    this.stakeMyrTextView = stakeMyrTextView;
    this.detailMatchImageView = detailMatchImageView;
    this.detailMatchName = detailMatchName;
    this.detailMatchTypeTextView = detailMatchTypeTextView;
    this.leagueNameTextView = leagueNameTextView;
    this.leagueImageView = leagueImageView;
    this.matchTypeImageView = matchTypeImageView;
    this.scoreTypeImageView = scoreTypeImageView;
    this.matchNameTextView = matchNameTextView;
    this.scoreTextView = scoreTextView;
    this.matchTimeTextView = matchTimeTextView;
    this.scoreView = scoreView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to hold all twenty-one ids somewhere beneath it. A root that is not a
   * LinearLayout passes every lookup and then fails with ClassCastException at the cast in the
   * return.
   */
  @NonNull
  public static DetailGridBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Checks run top to bottom, so when several views are missing only the first in this order is
    // reported. For example, if both betIDTextView and scoreView are absent, the message names
    // betIDTextView.
    missingId: {
      id = R.id.betAmountTextView;
      MaterialTextView betAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (betAmountTextView == null) {
        break missingId;
      }

      id = R.id.betIDTextView;
      MaterialTextView betIDTextView = ViewBindings.findChildViewById(rootView, id);
      if (betIDTextView == null) {
        break missingId;
      }

      id = R.id.betOnTextView;
      MaterialTextView betOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (betOnTextView == null) {
        break missingId;
      }

      id = R.id.betTimeTextView;
      MaterialTextView betTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (betTimeTextView == null) {
        break missingId;
      }

      id = R.id.betTypeTextView;
      MaterialTextView betTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (betTypeTextView == null) {
        break missingId;
      }

      id = R.id.companyBetIDTextView;
      MaterialTextView companyBetIDTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyBetIDTextView == null) {
        break missingId;
      }

      id = R.id.exchangeRateTextView;
      MaterialTextView exchangeRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateTextView == null) {
        break missingId;
      }

      id = R.id.matchLabelTextView;
      MaterialTextView matchLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchLabelTextView == null) {
        break missingId;
      }

      id = R.id.payOutsTextView;
      MaterialTextView payOutsTextView = ViewBindings.findChildViewById(rootView, id);
      if (payOutsTextView == null) {
        break missingId;
      }

      // The id is stakeMYRTextView while the local variable and field use stakeMyr; a rename on
      // either side must keep the id matching the layout.
      id = R.id.stakeMYRTextView;
      MaterialTextView stakeMyrTextView = ViewBindings.findChildViewById(rootView, id);
      if (stakeMyrTextView == null) {
        break missingId;
      }

      id = R.id.detailMatchImageView;
      ImageView detailMatchImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailMatchImageView == null) {
        break missingId;
      }

      id = R.id.detailMatchName;
      LinearLayout detailMatchName = ViewBindings.findChildViewById(rootView, id);
      if (detailMatchName == null) {
        break missingId;
      }

      id = R.id.detailMatchTypeTextView;
      MaterialTextView detailMatchTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailMatchTypeTextView == null) {
        break missingId;
      }

      id = R.id.leagueNameTextView;
      MaterialTextView leagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTextView == null) {
        break missingId;
      }

      id = R.id.leagueImageView;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      id = R.id.matchTypeImageView;
      ImageView matchTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (matchTypeImageView == null) {
        break missingId;
      }

      id = R.id.scoreTypeImageView;
      ImageView scoreTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTypeImageView == null) {
        break missingId;
      }

      id = R.id.matchNameTextView;
      MaterialTextView matchNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchNameTextView == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      MaterialTextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.matchTimeTextView;
      MaterialTextView matchTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeTextView == null) {
        break missingId;
      }

      id = R.id.scoreView;
      LinearLayout scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // The children were checked one by one, but the root's own type is checked only by this
      // cast.
      return new DetailGridBinding((LinearLayout) rootView, betAmountTextView, betIDTextView,
          betOnTextView, betTimeTextView, betTypeTextView, companyBetIDTextView,
          exchangeRateTextView, matchLabelTextView, payOutsTextView, stakeMyrTextView,
          detailMatchImageView, detailMatchName, detailMatchTypeTextView, leagueNameTextView,
          leagueImageView, matchTypeImageView, scoreTypeImageView, matchNameTextView,
          scoreTextView, matchTimeTextView, scoreView);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a layout that is out of step with this class
    // fails at bind time, not at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
