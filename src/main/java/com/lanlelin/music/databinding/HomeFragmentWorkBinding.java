/*
 * Binds the home_fragment_work layout, whose root view is itself the list. Unlike the ID-lookup
 * bindings, bind searches for nothing. It only rejects null and casts, so mList and getRoot return
 * the same LinearLayout.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class HomeFragmentWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mList;

  private HomeFragmentWorkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mList) {
    this.rootView = rootView;
    this.mList = mList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps a single path into bind for both
    // attach modes.
    View root = inflater.inflate(R.layout.home_fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentWorkBinding bind(@NonNull View rootView) {
    // A null argument would pass the cast without error and yield a binding full of nulls; this
    // check stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mList is the root view itself, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout mList = (LinearLayout) rootView;

    return new HomeFragmentWorkBinding((LinearLayout) rootView, mList);
  }
}
