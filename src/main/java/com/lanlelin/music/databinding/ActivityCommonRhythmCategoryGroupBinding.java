/*
 * Binds the activity_common_rhythm_category_group layout, a FrameLayout root containing two
 * ImageViews, two LinearLayouts and a TextView. bind finds each child by id in alphabetical field
 * order and throws at the first one that is missing. inflate is a thin wrapper that inflates the
 * layout, optionally adds it to a parent and then calls bind.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityCommonRhythmCategoryGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mArrow;

  @NonNull
  public final LinearLayout mBorder;

  @NonNull
  public final ImageView mIcon;

  @NonNull
  public final LinearLayout mItemContainer;

  @NonNull
  public final TextView mName;

  private ActivityCommonRhythmCategoryGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mArrow, @NonNull LinearLayout mBorder, @NonNull ImageView mIcon,
      @NonNull LinearLayout mItemContainer, @NonNull TextView mName) {
    this.rootView = rootView;
    this.mArrow = mArrow;
    this.mBorder = mBorder;
    this.mIcon = mIcon;
    this.mItemContainer = mItemContainer;
    this.mName = mName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonRhythmCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonRhythmCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_common_rhythm_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRhythmCategoryGroupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.m_arrow;
      ImageView mArrow = rootView.findViewById(id);
      if (mArrow == null) {
        break missingId;
      }

      id = R.id.m_border;
      // mBorder and mItemContainer are both LinearLayouts, so a layout that swapped their ids
      // would still bind without error.
      LinearLayout mBorder = rootView.findViewById(id);
      if (mBorder == null) {
        break missingId;
      }

      id = R.id.m_icon;
      ImageView mIcon = rootView.findViewById(id);
      if (mIcon == null) {
        break missingId;
      }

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

      // All five views are present at this point; the FrameLayout cast throws ClassCastException
      // if the layout root has another type.
      return new ActivityCommonRhythmCategoryGroupBinding((FrameLayout) rootView, mArrow, mBorder,
          mIcon, mItemContainer, mName);
    }
    // For example, with m_icon missing, the arrow and border checks pass, id is R.id.m_icon, and
    // that name appears in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
