/*
 * Binds the user edit layout, a LinearLayout root whose bound children come in pairs: a
 * FrameLayout item and the TextView or ImageView that shows its value. Callers get an instance
 * through inflate, which inflates unattached, optionally adds the root to the parent and then
 * calls bind, or by calling bind on an existing root. bind resolves all fourteen child ids in a
 * fixed order and throws on the first that is missing, so the public final fields are never null
 * once a binding exists.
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

public final class ActivityUserEditBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; every other field is a view found by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each value field is paired with a FrameLayout ...Item field; the two members of a pair are
   * looked up independently, so neither is derived from the other.
   */
  @NonNull
  public final TextView mArea;

  @NonNull
  public final FrameLayout mAreaItem;

  @NonNull
  public final ImageView mAvatar;

  @NonNull
  public final FrameLayout mAvatarItem;

  @NonNull
  public final TextView mInventCode;

  @NonNull
  public final FrameLayout mInventCodeItem;

  @NonNull
  public final TextView mNickname;

  @NonNull
  public final FrameLayout mNicknameItem;

  @NonNull
  public final TextView mRealName;

  @NonNull
  public final FrameLayout mRealNameItem;

  @NonNull
  public final TextView mUsername;

  @NonNull
  public final FrameLayout mUsernameItem;

  @NonNull
  public final TextView mVipTime;

  @NonNull
  public final FrameLayout mVipTimeItem;

  /**
   * Only bind calls this private constructor, after checking every argument is non-null.
   */
  private ActivityUserEditBinding(@NonNull LinearLayout rootView, @NonNull TextView mArea,
      @NonNull FrameLayout mAreaItem, @NonNull ImageView mAvatar,
      @NonNull FrameLayout mAvatarItem, @NonNull TextView mInventCode,
      @NonNull FrameLayout mInventCodeItem, @NonNull TextView mNickname,
      @NonNull FrameLayout mNicknameItem, @NonNull TextView mRealName,
      @NonNull FrameLayout mRealNameItem, @NonNull TextView mUsername,
      @NonNull FrameLayout mUsernameItem, @NonNull TextView mVipTime,
      @NonNull FrameLayout mVipTimeItem) {
    this.rootView = rootView;
    this.mArea = mArea;
    this.mAreaItem = mAreaItem;
    this.mAvatar = mAvatar;
    this.mAvatarItem = mAvatarItem;
    this.mInventCode = mInventCode;
    this.mInventCodeItem = mInventCodeItem;
    this.mNickname = mNickname;
    this.mNicknameItem = mNicknameItem;
    this.mRealName = mRealName;
    this.mRealNameItem = mRealNameItem;
    this.mUsername = mUsername;
    this.mUsernameItem = mUsernameItem;
    this.mVipTime = mVipTime;
    this.mVipTimeItem = mVipTimeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only borrows the parent's layout parameters;
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, value view before its item. id is updated before each one,
    // so a break leaves the id of the first missing view: with both m_avatar and m_vip_time
    // absent, the error names m_avatar.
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
      // Typed as ImageView, unlike the other value views; a view with this id of another type
      // makes the assignment throw ClassCastException.
      ImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_avatar_item;
      FrameLayout mAvatarItem = rootView.findViewById(id);
      if (mAvatarItem == null) {
        break missingId;
      }

      id = R.id.m_invent_code;
      TextView mInventCode = rootView.findViewById(id);
      if (mInventCode == null) {
        break missingId;
      }

      id = R.id.m_invent_code_item;
      FrameLayout mInventCodeItem = rootView.findViewById(id);
      if (mInventCodeItem == null) {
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

      id = R.id.m_real_name;
      TextView mRealName = rootView.findViewById(id);
      if (mRealName == null) {
        break missingId;
      }

      id = R.id.m_real_name_item;
      FrameLayout mRealNameItem = rootView.findViewById(id);
      if (mRealNameItem == null) {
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

      id = R.id.m_vip_time;
      TextView mVipTime = rootView.findViewById(id);
      if (mVipTime == null) {
        break missingId;
      }

      id = R.id.m_vip_time_item;
      FrameLayout mVipTimeItem = rootView.findViewById(id);
      if (mVipTimeItem == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ActivityUserEditBinding((LinearLayout) rootView, mArea, mAreaItem, mAvatar,
          mAvatarItem, mInventCode, mInventCodeItem, mNickname, mNicknameItem, mRealName,
          mRealNameItem, mUsername, mUsernameItem, mVipTime, mVipTimeItem);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
