/*
 * Gives typed access to the activity_common_rhythm_category_item layout, a FrameLayout root with a
 * LinearLayout and a TextView under it. inflate creates the view tree and hands it to bind. bind
 * finds both children by id and either builds the holder or throws an error naming the first
 * absent one.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityCommonRhythmCategoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mItemContainer;

  @NonNull
  public final TextView mName;

  private ActivityCommonRhythmCategoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mItemContainer, @NonNull TextView mName) {
    this.rootView = rootView;
    this.mItemContainer = mItemContainer;
    this.mName = mName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonRhythmCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ActivityCommonRhythmCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_rhythm_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRhythmCategoryItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Unlike in the rhythm list item binding, the container here is a child found by id rather
      // than the root, so it can be missing and has to be checked.
      id = R.id.m_item_container;
      LinearLayout mItemContainer = rootView.findViewById(id);
      if (mItemContainer == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      return new ActivityCommonRhythmCategoryItemBinding((FrameLayout) rootView, mItemContainer,
          mName);
    }
    // getResourceName turns the stored id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
