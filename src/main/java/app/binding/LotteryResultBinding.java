/*
 * Builds view handles for the fragment_lottery_result layout, whose root is a NestedScrollView
 * holding an image, a title, a date, three number texts and two RecyclerViews. inflate always
 * inflates detached, optionally adds the root to the parent, and then hands it to bind. bind
 * fetches all eight children by id in a fixed order. It either returns a binding holding them or
 * throws a NullPointerException naming the first missing id, so every public field is non-null
 * once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a lottery result: prizes and the two lists.
 */
public final class LotteryResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView number1;

  @NonNull
  public final MaterialTextView number2;

  @NonNull
  public final MaterialTextView number3;

  @NonNull
  public final RecyclerView participationList;

  @NonNull
  public final RecyclerView consolidationList;

  /**
   * Private constructor. Only bind calls it, after each of the eight views has been found.
   */
  private LotteryResultBinding(@NonNull NestedScrollView rootView, @NonNull SimpleDraweeView image,
      @NonNull MaterialTextView title, @NonNull MaterialTextView date,
      @NonNull MaterialTextView number1, @NonNull MaterialTextView number2,
      @NonNull MaterialTextView number3, @NonNull RecyclerView participationList,
      @NonNull RecyclerView consolidationList) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.date = date;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.participationList = participationList;
    this.consolidationList = consolidationList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied, and the view
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent without
    // adding the view. The conditional addView then decides attachment.
    View root = inflater.inflate(R.layout.fragment_lottery_result, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryResultBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Lookups stop at the first failure. If both number2 and consolidationList are absent, the
    // break happens with id set to R.id.number2, that name appears in the message, and
    // consolidationList is never searched.
    missingId: {
      // Field names differ from the ids they come from: image comes from resultImage, title from
      // resultTitle and date from resultDate. Search the layout by id, not by field name.
      id = R.id.resultImage;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.resultDate;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.number1;
      MaterialTextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      MaterialTextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      MaterialTextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      // The two lists are only located here. Adapters and layout managers are not set by this
      // binding and must be attached by the caller.
      id = R.id.participationList;
      RecyclerView participationList = ViewBindings.findChildViewById(rootView, id);
      if (participationList == null) {
        break missingId;
      }

      id = R.id.consolidationList;
      RecyclerView consolidationList = ViewBindings.findChildViewById(rootView, id);
      if (consolidationList == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type fails this cast with
      // ClassCastException.
      return new LotteryResultBinding((NestedScrollView) rootView, image, title, date, number1,
          number2, number3, participationList, consolidationList);
    }
    // Converts the failing numeric id into its resource name for the exception message. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
