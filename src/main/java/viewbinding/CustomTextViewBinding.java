/*
 * Binds the view_custom_text_view layout, a LinearLayout root with a label text, a value text, a
 * suffix layout and a suffix image. inflate inflates it and passes the root to bind, which finds
 * the four children by id in order and then calls the private constructor. The first missing child
 * makes bind throw with that id's name, so an instance holds all four views non-null.
 */
package viewbinding;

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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a label and value with an optional suffix icon.
 */
public final class CustomTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three of the four ids carry a ctv prefix the fields drop, for example labelTextView is
   * R.id.ctvLabelTextView; suffixLayout keeps its own name.
   */
  @NonNull
  public final MaterialTextView labelTextView;

  @NonNull
  public final MaterialTextView valueTextView;

  @NonNull
  public final LinearLayout suffixLayout;

  @NonNull
  public final ImageView suffixImageView;

  private CustomTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView labelTextView, @NonNull MaterialTextView valueTextView,
      @NonNull LinearLayout suffixLayout, @NonNull ImageView suffixImageView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
    this.suffixLayout = suffixLayout;
    this.suffixImageView = suffixImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_custom_text_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this lookup fails and the
      // error names ctvLabelTextView.
      id = R.id.ctvLabelTextView;
      MaterialTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.ctvValueTextView;
      MaterialTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.suffixLayout;
      LinearLayout suffixLayout = ViewBindings.findChildViewById(rootView, id);
      if (suffixLayout == null) {
        break missingId;
      }

      id = R.id.ctvSuffixImageView;
      ImageView suffixImageView = ViewBindings.findChildViewById(rootView, id);
      if (suffixImageView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type throws ClassCastException
      // on this cast.
      return new CustomTextViewBinding((LinearLayout) rootView, labelTextView, valueTextView,
          suffixLayout, suffixImageView);
    }
    // id holds the last id tried, so if suffixLayout is absent the message ends with the name of
    // R.id.suffixLayout in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
