/*
 * Holds typed references to the views of the activity_user_reward_express_item layout: a
 * FrameLayout root, one ImageView and three TextViews. Both inflate overloads end in bind, which
 * also accepts an already inflated root. bind finds each child by id and builds the holder, so
 * every public field is set once and is non-null.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRewardExpressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mCheckIcon;

  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final TextView mLine;

  @NonNull
  public final TextView mText;

  @NonNull
  public final TextView mTime;

  private ActivityUserRewardExpressItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mCheckIcon, @NonNull FrameLayout mContainer, @NonNull TextView mLine,
      @NonNull TextView mText, @NonNull TextView mTime) {
    this.rootView = rootView;
    this.mCheckIcon = mCheckIcon;
    this.mContainer = mContainer;
    this.mLine = mLine;
    this.mText = mText;
    this.mTime = mTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRewardExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRewardExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so parent only supplies layout
    // params. The addView below does the attaching, and attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_user_reward_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRewardExpressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so when a view is missing the break leaves id naming that
    // view. For example, a layout without m_line exits with id set to the m_line id.
    missingId: {
      id = R.id.m_check_icon;
      ImageView mCheckIcon = rootView.findViewById(id);
      if (mCheckIcon == null) {
        break missingId;
      }

      // The root itself serves as mContainer, so it needs no lookup. A root that is not a
      // FrameLayout throws ClassCastException here rather than the missing-view error.
      FrameLayout mContainer = (FrameLayout) rootView;

      id = R.id.m_line;
      TextView mLine = rootView.findViewById(id);
      if (mLine == null) {
        break missingId;
      }

      id = R.id.m_text;
      TextView mText = rootView.findViewById(id);
      if (mText == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      return new ActivityUserRewardExpressItemBinding((FrameLayout) rootView, mCheckIcon,
          mContainer, mLine, mText, mTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
