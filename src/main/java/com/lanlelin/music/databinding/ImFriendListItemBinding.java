/*
 * Binds the im_friend_list_item layout: a RelativeLayout row with an avatar RCImageView and a name
 * TextView. The root itself serves as mContainer. Both inflate overloads end in bind, which looks
 * up the avatar and then the name, and throws a NullPointerException naming the first one not
 * found.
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
import com.lanlelin.music.view.RCImageView;

public final class ImFriendListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mName;

  private ImFriendListItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView mAvatar,
      @NonNull RelativeLayout mContainer, @NonNull TextView mName) {
    this.rootView = rootView;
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
  public static ImFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching; when requested, the addView below attaches the root, and
    // that case requires a non-null parent.
    View root = inflater.inflate(R.layout.im_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // mContainer is the root cast rather than a lookup, so getRoot and mContainer always return
      // the same view and no ID check applies to it.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      // rootView is cast again here, so both the root and mContainer fields hold one
      // RelativeLayout instance.
      return new ImFriendListItemBinding((RelativeLayout) rootView, mAvatar, mContainer, mName);
    }
    // Only m_avatar or m_name can be named here, because the container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
