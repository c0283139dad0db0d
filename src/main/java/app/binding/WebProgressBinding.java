/*
 * Wraps an inflated web_progress layout: a LinearLayout root holding a ProgressBar and a WebView.
 * Either inflate overload hands the root to bind, which finds the progress bar and then the
 * WebView by ID. bind throws NullPointerException naming the first absent one and casts the root
 * to LinearLayout last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;

public final class WebProgressBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    private WebProgressBinding(@NonNull LinearLayout root,
                               @NonNull ProgressBar progressBar,
                               @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent until the caller adds
        // it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebProgressBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false, so bind receives the layout's own root; addView runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.web_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebProgressBinding bind(@NonNull View root) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.progressBar));
        }
        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.webView));
        }
        // The LinearLayout cast runs after both lookups, so a root of another type fails with
        // ClassCastException only once both children have been found.
        return new WebProgressBinding((LinearLayout) root, progressBar, webView);
    }

}
