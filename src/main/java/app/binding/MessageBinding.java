/*
 * Creates or wraps the fragment_message layout and exposes its title text, body text and one
 * MaterialButton beside the LinearLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and finish in bind. bind is where all three children are
 * required and the root type is enforced.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a message with one button.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private MessageBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title,
      @NonNull MaterialTextView message, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped; the caller supplies layout
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so that addView below performs the
    // single attachment.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The three lookups run title, body, then button. With both body and button absent, id holds
    // R.id.messageBodyText at the break, and only that name reaches the message.
    missingId: {
      // Field names do not match ids: title comes from messageTitleText, message from
      // messageBodyText, and positiveButton from messagePositiveButton.
      id = R.id.messageTitleText;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.messageBodyText;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messagePositiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view's root is not a LinearLayout.
      return new MessageBinding((LinearLayout) rootView, title, message, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
