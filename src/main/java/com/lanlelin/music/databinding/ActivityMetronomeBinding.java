/*
 * Binds the metronome layout: a RelativeLayout root and 28 required child views, among them action
 * texts and containers, image buttons, a seek bar with its text, and custom sign, needle and
 * rhythm views. The constructor is private and is called only from bind, so every instance has
 * passed bind's lookups. bind checks the children one at a time in a fixed order and builds the
 * binding only if all are found. Holders of an instance can therefore use every public field
 * without null checks, and the fields are final, so they keep pointing at the views present at
 * bind time.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.view.PlayerSelectedSignView;
import com.lanlelin.music.ui.metronome.view.PlayerSignView;
import com.lanlelin.music.view.RCImageView;
import com.lanlelin.music.view.rhythm.NeedleSkippingView;
import com.lanlelin.music.view.rhythm.RhythmBeatView;

public final class ActivityMetronomeBinding implements ViewBinding {
  /**
   * Holds the view given to bind, narrowed to RelativeLayout by the cast there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mActionContainer;

  @NonNull
  public final TextView mActionNew;

  @NonNull
  public final TextView mActionSave;

  @NonNull
  public final TextView mActionSaveAs;

  @NonNull
  public final LinearLayout mActionSaveAsDeliver;

  @NonNull
  public final LinearLayout mActionSaveDeliver;

  @NonNull
  public final ImageView mAddBtn;

  /**
   * findViewById's result is cast to RCImageView on assignment in bind, so the layout must declare
   * that class, or a subclass, under this id.
   */
  @NonNull
  public final RCImageView mAvatarBtn;

  @NonNull
  public final FrameLayout mBody;

  @NonNull
  public final ImageView mBodyBg;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final ImageView mEdit;

  @NonNull
  public final ImageView mEditBtn;

  @NonNull
  public final RelativeLayout mHeader;

  @NonNull
  public final ImageView mHeaderBg;

  @NonNull
  public final ImageView mMusicBtn;

  @NonNull
  public final NeedleSkippingView mNeedleSkipping;

  @NonNull
  public final ImageView mPlayBtn;

  @NonNull
  public final PlayerSignView mPlaySign;

  @NonNull
  public final PlayerSelectedSignView mPlaySignSelected;

  /**
   * mRhythmStaff1 and mRhythmStaff2 share a type but are bound to separate ids, so each refers to
   * its own view.
   */
  @NonNull
  public final RhythmBeatView mRhythmStaff1;

  @NonNull
  public final RhythmBeatView mRhythmStaff2;

  @NonNull
  public final ImageView mShareBtn;

  /**
   * mSpeedSlider and mSpeedSliderM are separate views found under separate ids; the first is a
   * SeekBar, the second a FrameLayout.
   */
  @NonNull
  public final SeekBar mSpeedSlider;

  @NonNull
  public final FrameLayout mSpeedSliderM;

  @NonNull
  public final TextView mSpeedText;

  @NonNull
  public final ImageView mSubBtn;

  @NonNull
  public final ImageView mUsersBtn;

  /**
   * Only stores views that bind has already found. Many parameters share a type, so the order in
   * which bind passes them is what ties each view to its field.
   */
  private ActivityMetronomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mActionContainer, @NonNull TextView mActionNew,
      @NonNull TextView mActionSave, @NonNull TextView mActionSaveAs,
      @NonNull LinearLayout mActionSaveAsDeliver, @NonNull LinearLayout mActionSaveDeliver,
      @NonNull ImageView mAddBtn, @NonNull RCImageView mAvatarBtn, @NonNull FrameLayout mBody,
      @NonNull ImageView mBodyBg, @NonNull ImageView mCloseBtn, @NonNull ImageView mEdit,
      @NonNull ImageView mEditBtn, @NonNull RelativeLayout mHeader, @NonNull ImageView mHeaderBg,
      @NonNull ImageView mMusicBtn, @NonNull NeedleSkippingView mNeedleSkipping,
      @NonNull ImageView mPlayBtn, @NonNull PlayerSignView mPlaySign,
      @NonNull PlayerSelectedSignView mPlaySignSelected, @NonNull RhythmBeatView mRhythmStaff1,
      @NonNull RhythmBeatView mRhythmStaff2, @NonNull ImageView mShareBtn,
      @NonNull SeekBar mSpeedSlider, @NonNull FrameLayout mSpeedSliderM,
      @NonNull TextView mSpeedText, @NonNull ImageView mSubBtn, @NonNull ImageView mUsersBtn) {
    this.rootView = rootView;
    this.mActionContainer = mActionContainer;
    this.mActionNew = mActionNew;
    this.mActionSave = mActionSave;
    this.mActionSaveAs = mActionSaveAs;
    this.mActionSaveAsDeliver = mActionSaveAsDeliver;
    this.mActionSaveDeliver = mActionSaveDeliver;
    this.mAddBtn = mAddBtn;
    this.mAvatarBtn = mAvatarBtn;
    this.mBody = mBody;
    this.mBodyBg = mBodyBg;
    this.mCloseBtn = mCloseBtn;
    this.mEdit = mEdit;
    this.mEditBtn = mEditBtn;
    this.mHeader = mHeader;
    this.mHeaderBg = mHeaderBg;
    this.mMusicBtn = mMusicBtn;
    this.mNeedleSkipping = mNeedleSkipping;
    this.mPlayBtn = mPlayBtn;
    this.mPlaySign = mPlaySign;
    this.mPlaySignSelected = mPlaySignSelected;
    this.mRhythmStaff1 = mRhythmStaff1;
    this.mRhythmStaff2 = mRhythmStaff2;
    this.mShareBtn = mShareBtn;
    this.mSpeedSlider = mSpeedSlider;
    this.mSpeedSliderM = mSpeedSliderM;
    this.mSpeedText = mSpeedText;
    this.mSubBtn = mSubBtn;
    this.mUsersBtn = mUsersBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetronomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetronomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets parent supply layout parameters, while inflate still
    // returns the new root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_metronome, parent, false);
    if (attachToParent) {
      // Attachment happens here instead, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetronomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // The checks run in this order and stop at the first absent view, so if both m_body and
      // m_users_btn are missing, only m_body is reported.
      id = R.id.m_action_container;
      // findViewById searches rootView and its descendants. A view of another class under this id
      // fails the assignment with ClassCastException instead of reaching the break.
      FrameLayout mActionContainer = rootView.findViewById(id);
      if (mActionContainer == null) {
        break missingId;
      }

      id = R.id.m_action_new;
      TextView mActionNew = rootView.findViewById(id);
      if (mActionNew == null) {
        break missingId;
      }

      id = R.id.m_action_save;
      TextView mActionSave = rootView.findViewById(id);
      if (mActionSave == null) {
        break missingId;
      }

      id = R.id.m_action_save_as;
      TextView mActionSaveAs = rootView.findViewById(id);
      if (mActionSaveAs == null) {
        break missingId;
      }

      id = R.id.m_action_save_as_deliver;
      LinearLayout mActionSaveAsDeliver = rootView.findViewById(id);
      if (mActionSaveAsDeliver == null) {
        break missingId;
      }

      id = R.id.m_action_save_deliver;
      LinearLayout mActionSaveDeliver = rootView.findViewById(id);
      if (mActionSaveDeliver == null) {
        break missingId;
      }

      id = R.id.m_add_btn;
      ImageView mAddBtn = rootView.findViewById(id);
      if (mAddBtn == null) {
        break missingId;
      }

      id = R.id.m_avatar_btn;
      RCImageView mAvatarBtn = rootView.findViewById(id);
      if (mAvatarBtn == null) {
        break missingId;
      }

      id = R.id.m_body;
      FrameLayout mBody = rootView.findViewById(id);
      if (mBody == null) {
        break missingId;
      }

      id = R.id.m_body_bg;
      ImageView mBodyBg = rootView.findViewById(id);
      if (mBodyBg == null) {
        break missingId;
      }

      id = R.id.m_close_btn;
      ImageView mCloseBtn = rootView.findViewById(id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.m_edit;
      ImageView mEdit = rootView.findViewById(id);
      if (mEdit == null) {
        break missingId;
      }

      id = R.id.m_edit_btn;
      ImageView mEditBtn = rootView.findViewById(id);
      if (mEditBtn == null) {
        break missingId;
      }

      id = R.id.m_header;
      RelativeLayout mHeader = rootView.findViewById(id);
      if (mHeader == null) {
        break missingId;
      }

      id = R.id.m_header_bg;
      ImageView mHeaderBg = rootView.findViewById(id);
      if (mHeaderBg == null) {
        break missingId;
      }

      id = R.id.m_music_btn;
      ImageView mMusicBtn = rootView.findViewById(id);
      if (mMusicBtn == null) {
        break missingId;
      }

      id = R.id.m_needleSkipping;
      // The layout must declare NeedleSkippingView or a subclass under m_needleSkipping, since the
      // lookup result is cast to that type.
      NeedleSkippingView mNeedleSkipping = rootView.findViewById(id);
      if (mNeedleSkipping == null) {
        break missingId;
      }

      id = R.id.m_play_btn;
      ImageView mPlayBtn = rootView.findViewById(id);
      if (mPlayBtn == null) {
        break missingId;
      }

      id = R.id.m_play_sign;
      PlayerSignView mPlaySign = rootView.findViewById(id);
      if (mPlaySign == null) {
        break missingId;
      }

      id = R.id.m_play_sign_selected;
      // mPlaySign and mPlaySignSelected have different view types, so each id must map to a view
      // of its own declared class.
      PlayerSelectedSignView mPlaySignSelected = rootView.findViewById(id);
      if (mPlaySignSelected == null) {
        break missingId;
      }

      id = R.id.m_rhythm_staff1;
      RhythmBeatView mRhythmStaff1 = rootView.findViewById(id);
      if (mRhythmStaff1 == null) {
        break missingId;
      }

      id = R.id.m_rhythm_staff2;
      RhythmBeatView mRhythmStaff2 = rootView.findViewById(id);
      if (mRhythmStaff2 == null) {
        break missingId;
      }

      id = R.id.m_share_btn;
      ImageView mShareBtn = rootView.findViewById(id);
      if (mShareBtn == null) {
        break missingId;
      }

      id = R.id.m_speed_slider;
      SeekBar mSpeedSlider = rootView.findViewById(id);
      if (mSpeedSlider == null) {
        break missingId;
      }

      id = R.id.m_speed_slider_m;
      FrameLayout mSpeedSliderM = rootView.findViewById(id);
      if (mSpeedSliderM == null) {
        break missingId;
      }

      id = R.id.m_speed_text;
      TextView mSpeedText = rootView.findViewById(id);
      if (mSpeedText == null) {
        break missingId;
      }

      id = R.id.m_sub_btn;
      ImageView mSubBtn = rootView.findViewById(id);
      if (mSubBtn == null) {
        break missingId;
      }

      // As the last lookup, a miss here means every other view was found, and the message then
      // names m_users_btn.
      id = R.id.m_users_btn;
      ImageView mUsersBtn = rootView.findViewById(id);
      if (mUsersBtn == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityMetronomeBinding((RelativeLayout) rootView, mActionContainer, mActionNew,
          mActionSave, mActionSaveAs, mActionSaveAsDeliver, mActionSaveDeliver, mAddBtn,
          mAvatarBtn, mBody, mBodyBg, mCloseBtn, mEdit, mEditBtn, mHeader, mHeaderBg, mMusicBtn,
          mNeedleSkipping, mPlayBtn, mPlaySign, mPlaySignSelected, mRhythmStaff1, mRhythmStaff2,
          mShareBtn, mSpeedSlider, mSpeedSliderM, mSpeedText, mSubBtn, mUsersBtn);
    }
    // getResourceName gives the full name, for example com.lanlelin.music:id/m_users_btn, so the
    // message names the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as this NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
