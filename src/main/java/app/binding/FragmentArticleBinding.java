/*
 * Wraps the inflated article layout in an object whose fields point at its banner image and three
 * text views, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The root must be a NestedScrollView, because bind casts it to
 * that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for an article: banner, title, description and content.
 */
public final class FragmentArticleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the scroll view with its concrete
   * type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SimpleDraweeView bannerImageView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialTextView contentTextView;

  private FragmentArticleBinding(@NonNull NestedScrollView rootView,
      @NonNull SimpleDraweeView bannerImageView, @NonNull MaterialTextView titleTextView,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialTextView contentTextView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes produce no layout params, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate then returns the inflated root
    // itself rather than the parent, and bind needs that root; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the id of the lookup
    // that failed; if the banner is found but the title is not, id is R.id.titleTextView on exit.
    missingId: {
      id = R.id.bannerImageView;
      SimpleDraweeView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      MaterialTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new FragmentArticleBinding((NestedScrollView) rootView, bannerImageView,
          titleTextView, descriptionTextView, contentTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
