/*
 * Binds the friend-detail screen's LinearLayout root to eight views: four FrameLayout items plus
 * an area text, an avatar image, a nickname text and a username text. inflate builds the tree and
 * defers to bind, which resolves all eight in a fixed order. If any is absent, bind throws a
 * NullPointerException naming the first one not found, and no binding is created.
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

public final class ActivityFriendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mArea;

  @NonNull
  public final FrameLayout mAreaItem;

  /**
   * Typed as ImageView, whereas the friend-add and list-item bindings read the same m_avatar ID as
   * RCImageView; the ID is shared, but each lookup is resolved within its own layout tree.
   */
  @NonNull
  public final ImageView mAvatar;

  @NonNull
  public final FrameLayout mAvatarItem;

  @NonNull
  public final TextView mNickname;

  @NonNull
  public final FrameLayout mNicknameItem;

  @NonNull
  public final TextView mUsername;

  @NonNull
  public final FrameLayout mUsernameItem;

  private ActivityFriendDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView mArea,
      @NonNull FrameLayout mAreaItem, @NonNull ImageView mAvatar, @NonNull FrameLayout mAvatarItem,
      @NonNull TextView mNickname, @NonNull FrameLayout mNicknameItem, @NonNull TextView mUsername,
      @NonNull FrameLayout mUsernameItem) {
    this.rootView = rootView;
    this.mArea = mArea;
    this.mAreaItem = mAreaItem;
    this.mAvatar = mAvatar;
    this.mAvatarItem = mAvatarItem;
    this.mNickname = mNickname;
    this.mNicknameItem = mNicknameItem;
    this.mUsername = mUsername;
    this.mUsernameItem = mUsernameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; attaching happens through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, area first, so when several views are missing only the
    // earliest is reported; for example, with m_area present and m_area_item absent, the exception
    // names m_area_item.
    missingId: {
      id = R.id.m_area;
      TextView mArea = rootView.findViewById(id);
      if (mArea == null) {
        break missingId;
      }

      id = R.id.m_area_item;
      FrameLayout mAreaItem = rootView.findViewById(id);
      if (mAreaItem == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      ImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_avatar_item;
      FrameLayout mAvatarItem = rootView.findViewById(id);
      if (mAvatarItem == null) {
        break missingId;
      }

      id = R.id.m_nickname;
      TextView mNickname = rootView.findViewById(id);
      if (mNickname == null) {
        break missingId;
      }

      id = R.id.m_nickname_item;
      FrameLayout mNicknameItem = rootView.findViewById(id);
      if (mNicknameItem == null) {
        break missingId;
      }

      id = R.id.m_username;
      TextView mUsername = rootView.findViewById(id);
      if (mUsername == null) {
        break missingId;
      }

      id = R.id.m_username_item;
      FrameLayout mUsernameItem = rootView.findViewById(id);
      if (mUsernameItem == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityFriendDetailBinding((LinearLayout) rootView, mArea, mAreaItem, mAvatar,
          mAvatarItem, mNickname, mNicknameItem, mUsername, mUsernameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
