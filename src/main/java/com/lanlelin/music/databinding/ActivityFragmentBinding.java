/*
 * Binds the activity_fragment layout, a RelativeLayout root with a LinearLayout and a FrameLayout
 * inside it, exposed as content and contentFrame. inflate produces the tree and passes it to bind.
 * bind finds both children by id and, if one is absent, throws with its resource name.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.content = content;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent, so the caller must place getRoot() into a window
   * or container.
   */
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // content is checked before contentFrame, so if both are missing the error names content.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than looked up; it must be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new ActivityFragmentBinding((RelativeLayout) rootView, content, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
