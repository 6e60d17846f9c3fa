/*
 * Binds one row of the friend-apply list: an add button, an avatar, a name and a status text under
 * a RelativeLayout root, which is also exposed as mContainer. The inflate overloads create the row
 * and hand its root to bind. bind looks up the four children in order, stops at the first one
 * absent and throws a NullPointerException naming it; each successful call yields a new binding
 * over the given root.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class ActivityFriendApplyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mAddBtn;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mStatus;

  private ActivityFriendApplyListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mAddBtn, @NonNull RCImageView mAvatar, @NonNull RelativeLayout mContainer,
      @NonNull TextView mName, @NonNull TextView mStatus) {
    this.rootView = rootView;
    this.mAddBtn = mAddBtn;
    this.mAvatar = mAvatar;
    this.mContainer = mContainer;
    this.mName = mName;
    this.mStatus = mStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendApplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to generate layout parameters from, so the
    // root's layout_ attributes are dropped until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendApplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_apply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendApplyListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_add_btn;
      Button mAddBtn = rootView.findViewById(id);
      if (mAddBtn == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // The container is the row root itself; the cast runs before the remaining lookups, so a
      // non-RelativeLayout root fails with ClassCastException even if later views are missing.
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

      return new ActivityFriendApplyListItemBinding((RelativeLayout) rootView, mAddBtn, mAvatar,
          mContainer, mName, mStatus);
    }
    // id still holds the failed lookup; for example, if m_add_btn is found but m_avatar is not,
    // the message carries the resource name for m_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
