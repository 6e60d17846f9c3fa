/*
 * Binds the activity_user_reward_list_item layout, whose RelativeLayout root carries four
 * TextViews, into one holder with final, non-null fields. Both inflate overloads funnel into bind,
 * which is also the entry point for a root inflated elsewhere. An object exists only if every
 * looked-up view was found.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRewardListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mBtn;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mStatus;

  @NonNull
  public final TextView mTime;

  private ActivityUserRewardListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView mBtn,
      @NonNull RelativeLayout mContainer, @NonNull TextView mName, @NonNull TextView mStatus,
      @NonNull TextView mTime) {
    this.rootView = rootView;
    this.mBtn = mBtn;
    this.mContainer = mContainer;
    this.mName = mName;
    this.mStatus = mStatus;
    this.mTime = mTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRewardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be built for that parent. The
    // one-argument inflate passes null, so in that case the root gets no parent-derived params.
    View root = inflater.inflate(R.layout.activity_user_reward_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRewardListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_btn;
      TextView mBtn = rootView.findViewById(id);
      if (mBtn == null) {
        break missingId;
      }

      // mContainer is the same object as rootView, so it needs no lookup and no id. The cast sits
      // between lookups and runs only after m_btn was found.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_status;
      TextView mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      return new ActivityUserRewardListItemBinding((RelativeLayout) rootView, mBtn, mContainer,
          mName, mStatus, mTime);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
