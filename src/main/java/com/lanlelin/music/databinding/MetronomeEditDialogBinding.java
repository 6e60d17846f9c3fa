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

/**
 * Gives typed access to every view of the metronome_edit_dialog layout, whose root is a
 * LinearLayout. The exposed views are a back image button, eight mFlag text views, two list
 * containers, two FrameLayout buttons, two action rows, and an add button, a subtract button and a
 * count view for the sub settings. Both inflate overloads hand the inflated tree to bind. bind
 * checks all eighteen children by id before building the holder. One failed lookup aborts the
 * whole binding, so callers never see a partly filled instance.
 */
public final class MetronomeEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  /**
   * The eight mFlag fields are plain TextViews that bind finds separately by their own ids.
   * Nothing here ties them together beyond their shared type.
   */
  @NonNull
  public final TextView mFlagD;

  @NonNull
  public final TextView mFlagF;

  @NonNull
  public final TextView mFlagK;

  @NonNull
  public final TextView mFlagL;

  @NonNull
  public final TextView mFlagR;

  @NonNull
  public final TextView mFlagT;

  @NonNull
  public final TextView mFlagU;

  @NonNull
  public final TextView mFlagY;

  /**
   * mPlayerList and mTrackList are LinearLayout containers. Callers fill them at run time, since
   * this binding adds no children to them.
   */
  @NonNull
  public final LinearLayout mPlayerList;

  @NonNull
  public final FrameLayout mSub2Btn;

  @NonNull
  public final FrameLayout mSub4Btn;

  @NonNull
  public final LinearLayout mSubAction0;

  @NonNull
  public final LinearLayout mSubAction1;

  @NonNull
  public final ImageView mSubAddBtn;

  @NonNull
  public final TextView mSubCountView;

  @NonNull
  public final ImageView mSubSubtractBtn;

  @NonNull
  public final LinearLayout mTrackList;

  /**
   * Arguments are positional and many share a type, such as the eight TextViews from mFlagD to
   * mFlagY. Swapping two in the call from bind would compile and silently bind the wrong views.
   */
  private MetronomeEditDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackBtn,
      @NonNull TextView mFlagD, @NonNull TextView mFlagF, @NonNull TextView mFlagK,
      @NonNull TextView mFlagL, @NonNull TextView mFlagR, @NonNull TextView mFlagT,
      @NonNull TextView mFlagU, @NonNull TextView mFlagY, @NonNull LinearLayout mPlayerList,
      @NonNull FrameLayout mSub2Btn, @NonNull FrameLayout mSub4Btn,
      @NonNull LinearLayout mSubAction0, @NonNull LinearLayout mSubAction1,
      @NonNull ImageView mSubAddBtn, @NonNull TextView mSubCountView,
      @NonNull ImageView mSubSubtractBtn, @NonNull LinearLayout mTrackList) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mFlagD = mFlagD;
    this.mFlagF = mFlagF;
    this.mFlagK = mFlagK;
    this.mFlagL = mFlagL;
    this.mFlagR = mFlagR;
    this.mFlagT = mFlagT;
    this.mFlagU = mFlagU;
    this.mFlagY = mFlagY;
    this.mPlayerList = mPlayerList;
    this.mSub2Btn = mSub2Btn;
    this.mSub4Btn = mSub4Btn;
    this.mSubAction0 = mSubAction0;
    this.mSubAction1 = mSubAction1;
    this.mSubAddBtn = mSubAddBtn;
    this.mSubCountView = mSubCountView;
    this.mSubSubtractBtn = mSubSubtractBtn;
    this.mTrackList = mTrackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the next lines so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.metronome_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step sets id before calling findViewById, so when a break fires, id holds the lookup
    // that failed. For example, if m_flag_k is missing, the message names m_flag_k even when later
    // views are also absent.
    missingId: {
      id = R.id.m_back_btn;
      ImageView mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      // Each call searches the root's whole subtree. They run once here, so later access through
      // the fields costs nothing.
      id = R.id.m_flag_d;
      TextView mFlagD = rootView.findViewById(id);
      if (mFlagD == null) {
        break missingId;
      }

      id = R.id.m_flag_f;
      TextView mFlagF = rootView.findViewById(id);
      if (mFlagF == null) {
        break missingId;
      }

      id = R.id.m_flag_k;
      TextView mFlagK = rootView.findViewById(id);
      if (mFlagK == null) {
        break missingId;
      }

      id = R.id.m_flag_l;
      TextView mFlagL = rootView.findViewById(id);
      if (mFlagL == null) {
        break missingId;
      }

      id = R.id.m_flag_r;
      TextView mFlagR = rootView.findViewById(id);
      if (mFlagR == null) {
        break missingId;
      }

      id = R.id.m_flag_t;
      TextView mFlagT = rootView.findViewById(id);
      if (mFlagT == null) {
        break missingId;
      }

      id = R.id.m_flag_u;
      TextView mFlagU = rootView.findViewById(id);
      if (mFlagU == null) {
        break missingId;
      }

      id = R.id.m_flag_y;
      TextView mFlagY = rootView.findViewById(id);
      if (mFlagY == null) {
        break missingId;
      }

      id = R.id.m_player_list;
      LinearLayout mPlayerList = rootView.findViewById(id);
      if (mPlayerList == null) {
        break missingId;
      }

      // These two buttons are FrameLayouts, not ImageViews, so a layout change to another view
      // class would raise ClassCastException at this assignment.
      id = R.id.m_sub_2_btn;
      FrameLayout mSub2Btn = rootView.findViewById(id);
      if (mSub2Btn == null) {
        break missingId;
      }

      id = R.id.m_sub_4_btn;
      FrameLayout mSub4Btn = rootView.findViewById(id);
      if (mSub4Btn == null) {
        break missingId;
      }

      id = R.id.m_sub_action_0;
      LinearLayout mSubAction0 = rootView.findViewById(id);
      if (mSubAction0 == null) {
        break missingId;
      }

      id = R.id.m_sub_action_1;
      LinearLayout mSubAction1 = rootView.findViewById(id);
      if (mSubAction1 == null) {
        break missingId;
      }

      id = R.id.m_sub_add_btn;
      ImageView mSubAddBtn = rootView.findViewById(id);
      if (mSubAddBtn == null) {
        break missingId;
      }

      id = R.id.m_sub_count_view;
      TextView mSubCountView = rootView.findViewById(id);
      if (mSubCountView == null) {
        break missingId;
      }

      id = R.id.m_sub_subtract_btn;
      ImageView mSubSubtractBtn = rootView.findViewById(id);
      if (mSubSubtractBtn == null) {
        break missingId;
      }

      id = R.id.m_track_list;
      LinearLayout mTrackList = rootView.findViewById(id);
      if (mTrackList == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout therefore shows up only after
      // all eighteen views have been found.
      return new MetronomeEditDialogBinding((LinearLayout) rootView, mBackBtn, mFlagD, mFlagF,
          mFlagK, mFlagL, mFlagR, mFlagT, mFlagU, mFlagY, mPlayerList, mSub2Btn, mSub4Btn,
          mSubAction0, mSubAction1, mSubAddBtn, mSubCountView, mSubSubtractBtn, mTrackList);
    }
    // This line is reached only through a break. The successful path returns above it, so the
    // throw is never skipped by a normal bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
