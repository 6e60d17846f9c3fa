/*
 * Holds typed references to the views of the activity_webview layout: a LinearLayout root, a
 * ProgressBar and a WebView. Callers get an instance in one of two ways: through inflate, which
 * builds the layout and then passes it to bind, or through bind directly on a view tree that
 * already exists. bind resolves each child by id once, so later access is a plain field read.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, because bind casts the root view instead of looking up an
   * id, so this field has no lookup that can fail.
   */
  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final ProgressBar pbWebView;

  @NonNull
  public final WebView wvWebView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWebView,
      @NonNull ProgressBar pbWebView, @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.llWebView = llWebView;
    this.pbWebView = pbWebView;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. The addView below does the attaching, so a true attachToParent with
    // a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      LinearLayout llWebView = (LinearLayout) rootView;

      id = R.id.pbWebView;
      ProgressBar pbWebView = rootView.findViewById(id);
      if (pbWebView == null) {
        break missingId;
      }

      id = R.id.wvWebView;
      WebView wvWebView = rootView.findViewById(id);
      if (wvWebView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, llWebView, pbWebView, wvWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
