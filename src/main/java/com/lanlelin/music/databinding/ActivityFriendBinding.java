/*
 * Wraps the friend screen's ConstraintLayout root with no child references, so binding only checks
 * and casts the root view.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFriendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store a null root, so this explicit check is what
    // enforces the non-null root when there are no child lookups to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityFriendBinding((ConstraintLayout) rootView);
  }
}
