/*
 * Gives typed access to the form views of the activity_user_reward_receive layout: four EditTexts
 * and one Button under a LinearLayout root. Every path to an instance runs through bind. bind
 * checks the five ids in a fixed order and throws on the first one absent, so a returned binding
 * never holds a null view.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRewardReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mAddress;

  @NonNull
  public final EditText mArea;

  @NonNull
  public final EditText mMobile;

  @NonNull
  public final Button mSubmitBtn;

  @NonNull
  public final EditText mUser;

  private ActivityUserRewardReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mAddress, @NonNull EditText mArea, @NonNull EditText mMobile,
      @NonNull Button mSubmitBtn, @NonNull EditText mUser) {
    this.rootView = rootView;
    this.mAddress = mAddress;
    this.mArea = mArea;
    this.mMobile = mMobile;
    this.mSubmitBtn = mSubmitBtn;
    this.mUser = mUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRewardReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRewardReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching happens by addView. This way bind
    // sees the layout's own root rather than the parent, which inflate would return if
    // attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_user_reward_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRewardReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break skips the constructor call and falls through to the exception code
    // below, with id set by the step that failed.
    missingId: {
      id = R.id.m_address;
      EditText mAddress = rootView.findViewById(id);
      if (mAddress == null) {
        break missingId;
      }

      id = R.id.m_area;
      EditText mArea = rootView.findViewById(id);
      if (mArea == null) {
        break missingId;
      }

      id = R.id.m_mobile;
      EditText mMobile = rootView.findViewById(id);
      if (mMobile == null) {
        break missingId;
      }

      id = R.id.m_submit_btn;
      Button mSubmitBtn = rootView.findViewById(id);
      if (mSubmitBtn == null) {
        break missingId;
      }

      id = R.id.m_user;
      EditText mUser = rootView.findViewById(id);
      if (mUser == null) {
        break missingId;
      }

      // The root cast happens only here, after all five views were found. A root of the wrong type
      // therefore surfaces as ClassCastException only for otherwise complete layouts.
      return new ActivityUserRewardReceiveBinding((LinearLayout) rootView, mAddress, mArea, mMobile,
          mSubmitBtn, mUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
