/*
 * Binds the activity_common_rhythm_list_item layout, whose LinearLayout root also serves as the
 * item container and holds two TextViews. inflate builds the row and calls bind. bind takes the
 * root as mItemContainer and then looks up the two text views by id.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityCommonRhythmListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mItemContainer;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mTime;

  private ActivityCommonRhythmListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mItemContainer, @NonNull TextView mName, @NonNull TextView mTime) {
    this.rootView = rootView;
    this.mItemContainer = mItemContainer;
    this.mName = mName;
    this.mTime = mTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonRhythmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonRhythmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_rhythm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRhythmListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup, cannot be missing, and is the
      // same object getRoot() returns; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout mItemContainer = (LinearLayout) rootView;

      // id is first assigned here, and each break comes after an assignment, so the error path
      // always has a defined id.
      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      // This is reached once both text views are found; rootView and mItemContainer are passed as
      // the same reference.
      return new ActivityCommonRhythmListItemBinding((LinearLayout) rootView, mItemContainer, mName,
          mTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
