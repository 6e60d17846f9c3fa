/*
 * Binds one row of the friend-search results: an add button, an avatar and a name under a
 * RelativeLayout root, which is also exposed as mContainer. Unlike the friend-apply row it has no
 * status view. The inflate methods build the row and delegate to bind, which checks each child in
 * turn and throws a NullPointerException naming the first absent one.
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

public final class ActivityFriendSearchListItemBinding implements ViewBinding {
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

  private ActivityFriendSearchListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mAddBtn, @NonNull RCImageView mAvatar, @NonNull RelativeLayout mContainer,
      @NonNull TextView mName) {
    this.rootView = rootView;
    this.mAddBtn = mAddBtn;
    this.mAvatar = mAvatar;
    this.mContainer = mContainer;
    this.mName = mName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSearchListItemBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than by ID; the cast runs before the m_name lookup, so a wrong
      // root type surfaces as ClassCastException ahead of a missing name.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      return new ActivityFriendSearchListItemBinding((RelativeLayout) rootView, mAddBtn, mAvatar,
          mContainer, mName);
    }
    // Converts the int id to its resource name; for example, a missing name view yields a message
    // ending in the resource name for m_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
