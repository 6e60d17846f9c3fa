/*
 * Binds the small activity_user_rhythm_category_item layout: a FrameLayout root and a single
 * TextView found by id in bind. The root is kept privately for getRoot and also exposed publicly
 * as mContainer.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRhythmCategoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final TextView mText;

  private ActivityUserRhythmCategoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mContainer, @NonNull TextView mText) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mText = mText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRhythmCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRhythmCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate overloads arrive here. When attachToParent is true, parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_user_rhythm_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRhythmCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is assigned before this cast. That is legal because the only break below follows the
      // id assignment, so the exception path always has an id to name.
      FrameLayout mContainer = (FrameLayout) rootView;

      id = R.id.m_text;
      TextView mText = rootView.findViewById(id);
      if (mText == null) {
        break missingId;
      }

      return new ActivityUserRhythmCategoryItemBinding((FrameLayout) rootView, mContainer, mText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the resource name. For example, a layout lacking
    // m_text reports the m_text resource name after the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
