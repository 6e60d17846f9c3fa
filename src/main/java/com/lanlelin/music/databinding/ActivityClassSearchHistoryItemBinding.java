/*
 * Wraps the activity_class_search_history_item layout, whose whole content is a single TextView
 * root, so binding needs no id lookup.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityClassSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mText;

  private ActivityClassSearchHistoryItemBinding(@NonNull TextView rootView,
      @NonNull TextView mText) {
    this.rootView = rootView;
    this.mText = mText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassSearchHistoryItemBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because nothing else in this bind dereferences rootView,
    // and casting null would succeed and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so mText and getRoot() refer to one object; a root of any
    // other type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ActivityClassSearchHistoryItemBinding((TextView) rootView, textView);
  }
}
