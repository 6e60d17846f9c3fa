/*
 * Binds the user_fragment layout, whose root is a ScrollView, to twenty-seven typed child views.
 * inflate builds the view tree and hands it to bind. bind looks the children up one at a time in
 * the order written, stops at the first absent id and throws; otherwise it passes every view it
 * found to the private constructor. Because of this all-or-nothing check, each public field is
 * non-null for the life of the binding. The layout file and this class must keep the same ids and
 * compatible view types.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;
import com.joanzapata.iconify.widget.IconTextView;

public final class UserFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot(), which is typed as ScrollView so callers get
   * the concrete root class without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout mAboutBtn;

  /**
   * mAvatar uses the project's RCImageView rather than a plain ImageView, so the element with id
   * m_avatar must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final LinearLayout mCacheBtn;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ImageView mCsBtn;

  @NonNull
  public final LinearLayout mLogined;

  @NonNull
  public final TextView mMoneyText;

  @NonNull
  public final ImageView mMsgBtn;

  @NonNull
  public final ImageView mMsgCount;

  @NonNull
  public final TextView mNickname;

  @NonNull
  public final LinearLayout mPasswordBtn;

  @NonNull
  public final TextView mPointText;

  @NonNull
  public final LinearLayout mPosterBtn;

  @NonNull
  public final LinearLayout mPushBtn;

  @NonNull
  public final LinearLayout mRewardBtn;

  @NonNull
  public final LinearLayout mRhythmBtn;

  @NonNull
  public final ImageView mRoleLabel;

  @NonNull
  public final ImageView mSettingBtn;

  @NonNull
  public final LinearLayout mUnLogin;

  @NonNull
  public final LinearLayout mUpdateBtn;

  @NonNull
  public final LinearLayout mUserContainer;

  /**
   * mVipArrow is an IconTextView from the Iconify widget library; like every other field, its id
   * must resolve to a view of that type.
   */
  @NonNull
  public final IconTextView mVipArrow;

  /**
   * mVipBtn is the only RelativeLayout among the children, so changing the container type used for
   * m_vip_btn in the layout must be mirrored here.
   */
  @NonNull
  public final RelativeLayout mVipBtn;

  @NonNull
  public final ImageView mVipIcon;

  @NonNull
  public final ImageView mVipLabel;

  @NonNull
  public final LinearLayout mWalletBtn;

  /**
   * The constructor only stores references; it is private so that bind, which has already checked
   * every argument for null, is the only way to build an instance.
   */
  private UserFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout mAboutBtn,
      @NonNull RCImageView mAvatar, @NonNull ImageView mBackBtn, @NonNull LinearLayout mCacheBtn,
      @NonNull LinearLayout mContainer, @NonNull ImageView mCsBtn, @NonNull LinearLayout mLogined,
      @NonNull TextView mMoneyText, @NonNull ImageView mMsgBtn, @NonNull ImageView mMsgCount,
      @NonNull TextView mNickname, @NonNull LinearLayout mPasswordBtn,
      @NonNull TextView mPointText, @NonNull LinearLayout mPosterBtn,
      @NonNull LinearLayout mPushBtn, @NonNull LinearLayout mRewardBtn,
      @NonNull LinearLayout mRhythmBtn, @NonNull ImageView mRoleLabel,
      @NonNull ImageView mSettingBtn, @NonNull LinearLayout mUnLogin,
      @NonNull LinearLayout mUpdateBtn, @NonNull LinearLayout mUserContainer,
      @NonNull IconTextView mVipArrow, @NonNull RelativeLayout mVipBtn,
      @NonNull ImageView mVipIcon, @NonNull ImageView mVipLabel,
      @NonNull LinearLayout mWalletBtn) {
    this.rootView = rootView;
    this.mAboutBtn = mAboutBtn;
    this.mAvatar = mAvatar;
    this.mBackBtn = mBackBtn;
    this.mCacheBtn = mCacheBtn;
    this.mContainer = mContainer;
    this.mCsBtn = mCsBtn;
    this.mLogined = mLogined;
    this.mMoneyText = mMoneyText;
    this.mMsgBtn = mMsgBtn;
    this.mMsgCount = mMsgCount;
    this.mNickname = mNickname;
    this.mPasswordBtn = mPasswordBtn;
    this.mPointText = mPointText;
    this.mPosterBtn = mPosterBtn;
    this.mPushBtn = mPushBtn;
    this.mRewardBtn = mRewardBtn;
    this.mRhythmBtn = mRhythmBtn;
    this.mRoleLabel = mRoleLabel;
    this.mSettingBtn = mSettingBtn;
    this.mUnLogin = mUnLogin;
    this.mUpdateBtn = mUpdateBtn;
    this.mUserContainer = mUserContainer;
    this.mVipArrow = mVipArrow;
    this.mVipBtn = mVipBtn;
    this.mVipIcon = mVipIcon;
    this.mVipLabel = mVipLabel;
    this.mWalletBtn = mWalletBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not resolve the root's layout_ attributes against any
    // container, and the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false builds layout params for the parent's type and
    // still returns the inflated root. Inflating with attach true would return parent instead,
    // which bind would then try to cast to ScrollView.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block, so after a break it still holds the id of the lookup
    // that failed, and the throw below reports it.
    int id;
    // Each break leaves the block, skips the constructor call and lands on the throw. Lookups run
    // in the written order, so if both m_avatar and m_wallet_btn were missing, the error would
    // name m_avatar.
    missingId: {
      id = R.id.m_about_btn;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicated id resolves to whichever view the traversal reaches first.
      LinearLayout mAboutBtn = rootView.findViewById(id);
      if (mAboutBtn == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_back_btn;
      ImageView mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.m_cache_btn;
      LinearLayout mCacheBtn = rootView.findViewById(id);
      if (mCacheBtn == null) {
        break missingId;
      }

      id = R.id.m_container;
      LinearLayout mContainer = rootView.findViewById(id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.m_cs_btn;
      ImageView mCsBtn = rootView.findViewById(id);
      if (mCsBtn == null) {
        break missingId;
      }

      id = R.id.m_logined;
      LinearLayout mLogined = rootView.findViewById(id);
      if (mLogined == null) {
        break missingId;
      }

      id = R.id.m_money_text;
      TextView mMoneyText = rootView.findViewById(id);
      if (mMoneyText == null) {
        break missingId;
      }

      id = R.id.m_msg_btn;
      ImageView mMsgBtn = rootView.findViewById(id);
      if (mMsgBtn == null) {
        break missingId;
      }

      id = R.id.m_msg_count;
      ImageView mMsgCount = rootView.findViewById(id);
      if (mMsgCount == null) {
        break missingId;
      }

      id = R.id.m_nickname;
      TextView mNickname = rootView.findViewById(id);
      if (mNickname == null) {
        break missingId;
      }

      id = R.id.m_password_btn;
      LinearLayout mPasswordBtn = rootView.findViewById(id);
      if (mPasswordBtn == null) {
        break missingId;
      }

      id = R.id.m_point_text;
      TextView mPointText = rootView.findViewById(id);
      if (mPointText == null) {
        break missingId;
      }

      id = R.id.m_poster_btn;
      LinearLayout mPosterBtn = rootView.findViewById(id);
      if (mPosterBtn == null) {
        break missingId;
      }

      id = R.id.m_push_btn;
      LinearLayout mPushBtn = rootView.findViewById(id);
      if (mPushBtn == null) {
        break missingId;
      }

      id = R.id.m_reward_btn;
      LinearLayout mRewardBtn = rootView.findViewById(id);
      if (mRewardBtn == null) {
        break missingId;
      }

      id = R.id.m_rhythm_btn;
      LinearLayout mRhythmBtn = rootView.findViewById(id);
      if (mRhythmBtn == null) {
        break missingId;
      }

      id = R.id.m_role_label;
      ImageView mRoleLabel = rootView.findViewById(id);
      if (mRoleLabel == null) {
        break missingId;
      }

      id = R.id.m_setting_btn;
      ImageView mSettingBtn = rootView.findViewById(id);
      if (mSettingBtn == null) {
        break missingId;
      }

      id = R.id.m_un_login;
      LinearLayout mUnLogin = rootView.findViewById(id);
      if (mUnLogin == null) {
        break missingId;
      }

      id = R.id.m_update_btn;
      LinearLayout mUpdateBtn = rootView.findViewById(id);
      if (mUpdateBtn == null) {
        break missingId;
      }

      id = R.id.m_user_container;
      LinearLayout mUserContainer = rootView.findViewById(id);
      if (mUserContainer == null) {
        break missingId;
      }

      id = R.id.m_vip_arrow;
      IconTextView mVipArrow = rootView.findViewById(id);
      if (mVipArrow == null) {
        break missingId;
      }

      id = R.id.m_vip_btn;
      RelativeLayout mVipBtn = rootView.findViewById(id);
      if (mVipBtn == null) {
        break missingId;
      }

      id = R.id.m_vip_icon;
      ImageView mVipIcon = rootView.findViewById(id);
      if (mVipIcon == null) {
        break missingId;
      }

      id = R.id.m_vip_label;
      ImageView mVipLabel = rootView.findViewById(id);
      if (mVipLabel == null) {
        break missingId;
      }

      id = R.id.m_wallet_btn;
      LinearLayout mWalletBtn = rootView.findViewById(id);
      if (mWalletBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the cast throws
      // ClassCastException if the view given to bind is not a ScrollView.
      return new UserFragmentBinding((ScrollView) rootView, mAboutBtn, mAvatar, mBackBtn,
          mCacheBtn, mContainer, mCsBtn, mLogined, mMoneyText, mMsgBtn, mMsgCount, mNickname,
          mPasswordBtn, mPointText, mPosterBtn, mPushBtn, mRewardBtn, mRhythmBtn, mRoleLabel,
          mSettingBtn, mUnLogin, mUpdateBtn, mUserContainer, mVipArrow, mVipBtn, mVipIcon,
          mVipLabel, mWalletBtn);
    }
    // getResourceName converts the numeric id into a full name of the form package:id/m_cache_btn,
    // so the exception names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
